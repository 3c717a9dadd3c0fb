package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list row from the parent's context: the static helper the list adapters call under
 * this name.
 */
public final class i_2 {
  private i_2() {}

  public static View a(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
    return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
  }
}
