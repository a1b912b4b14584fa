package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashActivityBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    // ButterKnife calls this to wire the target's annotated views and click handler.
    return new SplashActivityBinder<>(target, finder, source);
  }
}
