/*
 * ButterKnife finds this binder by the activity's name plus _ViewBinder; bind passes the target,
 * finder and source to PrivacyPolicyActivityBinding and returns it as the Unbinder.
 */
package com.selvomex.securityantivirus.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivacyPolicyActivityBinding;

public final class PrivacyPolicyActivity_ViewBinder implements ViewBinder<PrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivacyPolicyActivity target, Object source) {
    return new PrivacyPolicyActivityBinding<>(target, finder, source);
  }
}
