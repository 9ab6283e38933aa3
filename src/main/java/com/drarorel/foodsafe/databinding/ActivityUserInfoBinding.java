/*
 * Binds R.layout.activity_user_info to typed fields. The inflate overloads inflate the layout
 * detached, add it to the parent only when asked, and then hand the root to bind. bind looks up
 * five ids in a fixed order and either builds the binding or throws a NullPointerException that
 * names the first id it could not find.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

/**
 * Typed handles to the views of R.layout.activity_user_info, rooted at a LinearLayout. The fields
 * are fixed once bind succeeds.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final LinearLayout llChangePass;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvUserName;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull LinearLayout llChangePass, @NonNull RelativeLayout rlTitle,
      @NonNull TextView titleCenter, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.llChangePass = llChangePass;
    this.rlTitle = rlTitle;
    this.titleCenter = titleCenter;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to shape layout params; attaching happens on the next lines,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the earliest one in
      // this sequence is reported.
      id = R.id.back_finish;
      // Searches among rootView's children for the id, so a match on rootView itself would not
      // count.
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.ll_change_pass;
      LinearLayout llChangePass = ViewBindings.findChildViewById(rootView, id);
      if (llChangePass == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, backFinish, llChangePass,
          rlTitle, titleCenter, tvUserName);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
