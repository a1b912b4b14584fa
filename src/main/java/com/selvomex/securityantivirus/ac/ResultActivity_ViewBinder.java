/*
 * Connects ButterKnife's binding step for ResultActivity to ResultActivityBinder, which gets the
 * activity, finder and source and is returned as the Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ResultActivityBinder;

public final class ResultActivity_ViewBinder implements ViewBinder<ResultActivity> {
  @Override
  public Unbinder bind(Finder finder, ResultActivity target, Object source) {
    return new ResultActivityBinder<>(target, finder, source);
  }

}
