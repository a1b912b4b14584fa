/*
 * ButterKnife view binder for DeepScanActicity: bind passes target, finder and source to
 * DeepScanBinding and returns it as the Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DeepScanBinding;

public final class DeepScanActicity_ViewBinder implements ViewBinder<DeepScanActicity> {
  @Override
  public Unbinder bind(Finder finder, DeepScanActicity target, Object source) {
    return new DeepScanBinding<>(target, finder, source);
  }
}
