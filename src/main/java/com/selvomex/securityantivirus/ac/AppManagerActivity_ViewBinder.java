/*
 * ButterKnife view binder for AppManagerActivity: bind hands the target, finder and source to
 * AppManagerBinding, whose instance is the returned Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppManagerBinding;

public final class AppManagerActivity_ViewBinder implements ViewBinder<AppManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, AppManagerActivity target, Object source) {
    return new AppManagerBinding<>(target, finder, source);
  }
}
