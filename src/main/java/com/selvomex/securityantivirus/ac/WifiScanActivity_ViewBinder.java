/*
 * ButterKnife view binder for WifiScanActivity: bind gives target, finder and source to
 * WifiScanActivityBinder, whose instance is the returned Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WifiScanActivityBinder;

public final class WifiScanActivity_ViewBinder implements ViewBinder<WifiScanActivity> {
  @Override
  public Unbinder bind(Finder finder, WifiScanActivity target, Object source) {
    return new WifiScanActivityBinder<>(target, finder, source);
  }
}
