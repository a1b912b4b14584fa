/*
 * ButterKnife finds this binder by the activity's name plus _ViewBinder; bind returns a
 * ToolBoxActivityBinding built from the target, finder and source.
 */
package com.selvomex.securityantivirus.toolbox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ToolBoxActivityBinding;

public final class ToolBoxActivity_ViewBinder implements ViewBinder<ToolBoxActivity> {
  @Override
  public Unbinder bind(Finder finder, ToolBoxActivity target, Object source) {
    return new ToolBoxActivityBinding<>(target, finder, source);
  }
}
