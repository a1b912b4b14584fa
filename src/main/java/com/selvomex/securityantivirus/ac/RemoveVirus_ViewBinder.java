/*
 * Connects ButterKnife's binding step for RemoveVirus to RemoveVirusBinding, which gets the
 * activity, finder and source and is returned as the Unbinder.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RemoveVirusBinding;

public final class RemoveVirus_ViewBinder implements ViewBinder<RemoveVirus> {
  @Override
  public Unbinder bind(Finder finder, RemoveVirus target, Object source) {
    return new RemoveVirusBinding<>(target, finder, source);
  }

}
