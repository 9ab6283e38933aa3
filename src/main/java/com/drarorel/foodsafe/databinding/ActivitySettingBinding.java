/*
 * Binds the activity_setting layout, whose root must be a LinearLayout, to fifteen typed view
 * references. inflate creates the tree and hands it to bind, which looks up each required child by
 * id in alphabetical order of field name. bind passes the views to the private constructor only
 * when all of them are found; at the first absent view it stops and throws a NullPointerException
 * naming that view's resource.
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
import com.drarorel.foodsafe.view.roundimg.RoundedImageView;

/**
 * One instance per inflated tree; its fields never change after construction.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the same view that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null, because bind rejects any missing view before calling
   * the constructor.
   */
  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final LinearLayout exportPersonInfo;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNoticeSetting;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, with arguments in field order; no checks are repeated here.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull LinearLayout exportPersonInfo, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llDismiss, @NonNull LinearLayout llInfo, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNoticeSetting, @NonNull LinearLayout llPermission,
      @NonNull RelativeLayout rlTitle, @NonNull TextView set, @NonNull TextView titleCenter,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.exportPersonInfo = exportPersonInfo;
    this.ivHead = ivHead;
    this.llAboutUs = llAboutUs;
    this.llCheckUpdate = llCheckUpdate;
    this.llDismiss = llDismiss;
    this.llInfo = llInfo;
    this.llLogout = llLogout;
    this.llNoticeSetting = llNoticeSetting;
    this.llPermission = llPermission;
    this.rlTitle = rlTitle;
    this.set = set;
    this.titleCenter = titleCenter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the root to place in a window or container; the fields are descendants of this
    // view.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, since with true LayoutInflater
    // would return parent rather than the root that bind must receive.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks to the code after this block; only a full set of views reaches the
    // return inside it.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id of the view that
      // was absent.
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.export_person_info;
      LinearLayout exportPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (exportPersonInfo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_dismiss;
      LinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup has succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, backFinish, exportPersonInfo,
          ivHead, llAboutUs, llCheckUpdate, llDismiss, llInfo, llLogout, llNoticeSetting,
          llPermission, rlTitle, set, titleCenter, tvName);
    }
    // Turns the numeric id into its package:id/name form for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
