package com.selvomex.securityantivirus.toolbox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdViewHolderBinding;

/**
 * ButterKnife looks a binder up by the bound class's binary name plus _ViewBinder, so the nested
 * AdAdapter.AdViewHolder is bound by this class.
 */
public final class AdAdapter$AdViewHolder_ViewBinder implements ViewBinder<AdAdapter.AdViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdAdapter.AdViewHolder target, Object source) {
    return new AdViewHolderBinding<>(target, finder, source);
  }
}
