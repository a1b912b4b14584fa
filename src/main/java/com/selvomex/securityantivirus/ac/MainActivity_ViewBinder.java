/*
 * Hands Butter Knife the binder for MainActivity: each bind call returns a new MainBinding built
 * from the target, finder and source.
 */
package com.selvomex.securityantivirus.ac;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainBinding;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainBinding<>(target, finder, source);
  }
}
