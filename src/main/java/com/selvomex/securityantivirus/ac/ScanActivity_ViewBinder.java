/*
 * ButterKnife view binder for ScanActivity: bind passes target, finder and source to
 * ScanActivityBinder and returns it as the Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ScanActivityBinder;

public final class ScanActivity_ViewBinder implements ViewBinder<ScanActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanActivity target, Object source) {
    return new ScanActivityBinder<>(target, finder, source);
  }
}
