/*
 * Binds the fragment_bottom_menu layout: a LinearLayout root holding a RecyclerView and a cancel
 * TextView. inflate builds the tree and delegates to bind, which resolves the two children in
 * order and stops at the first one missing.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class FragmentBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCancel;

  private FragmentBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearView, @NonNull RecyclerView recycler,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.linearView = linearView;
    this.recycler = recycler;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by hand next.
    View root = inflater.inflate(R.layout.fragment_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linearView is the root itself, cast rather than looked up, so it and rootView are the same
      // object and it can never be the reported missing view. A non-LinearLayout root throws
      // ClassCastException here before any lookup.
      LinearLayout linearView = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FragmentBottomMenuBinding((LinearLayout) rootView, linearView, recycler, tvCancel);
    }
    // Here id can only be recycler or tv_cancel. For example, a missing recycler yields a message
    // ending in a name of the form package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
