/*
 * Holds typed references to the views of the activity_about_us layout. inflate builds the layout
 * and passes its root to bind, which looks up each required child by id and builds the binding
 * only when all nine are found. A missing child stops the lookup and raises a NullPointerException
 * naming that view, and the root must be a LinearLayout.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field below is a descendant
   * found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llNoticeSetting;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every view lookup has succeeded, which is what
   * lets each field be marked non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llNoticeSetting,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llPrivate,
      @NonNull RelativeLayout rlTitle, @NonNull TextView set, @NonNull TextView titleCenter,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.llAgreement = llAgreement;
    this.llNoticeSetting = llNoticeSetting;
    this.llPermission = llPermission;
    this.llPrivate = llPrivate;
    this.rlTitle = rlTitle;
    this.set = set;
    this.titleCenter = titleCenter;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind expects.
    // When attachToParent is true the root is added afterwards, and a null parent in that case
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the view that was
    // missing. Checks run in field order and only the first missing one is reported.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_notice_setting;
      LinearLayout llNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeSetting == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, backFinish, llAgreement,
          llNoticeSetting, llPermission, llPrivate, rlTitle, set, titleCenter, tvVersion);
    }
    // Only reached when a required view is absent. The message carries its full resource name,
    // such as "com.drarorel.foodsafe:id/back_finish".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
