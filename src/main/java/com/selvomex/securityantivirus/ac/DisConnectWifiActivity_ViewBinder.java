/*
 * Hands Butter Knife the binder for DisConnectWifiActivity: each bind call returns a new
 * DisConnectWifiBinding built from the target, finder and source.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DisConnectWifiBinding;

public final class DisConnectWifiActivity_ViewBinder implements ViewBinder<DisConnectWifiActivity> {
  @Override
  public Unbinder bind(Finder finder, DisConnectWifiActivity target, Object source) {
    return new DisConnectWifiBinding<>(target, finder, source);
  }
}
