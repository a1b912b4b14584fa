/*
 * Connects ButterKnife's binding step for OptimizationActivity to OptimizationBinding, which gets
 * the activity, finder and source and is returned as the Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OptimizationBinding;

public final class OptimizationActivity_ViewBinder implements ViewBinder<OptimizationActivity> {
  @Override
  public Unbinder bind(Finder finder, OptimizationActivity target, Object source) {
    return new OptimizationBinding<>(target, finder, source);
  }

}
