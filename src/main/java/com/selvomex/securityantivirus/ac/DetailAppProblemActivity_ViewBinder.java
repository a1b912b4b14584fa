/*
 * Hands Butter Knife the binder for DetailAppProblemActivity: each bind call returns a new
 * DetailAppProblemBinding built from the target, finder and source.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DetailAppProblemBinding;

public final class DetailAppProblemActivity_ViewBinder implements ViewBinder<DetailAppProblemActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailAppProblemActivity target, Object source) {
    return new DetailAppProblemBinding<>(target, finder, source);
  }
}
