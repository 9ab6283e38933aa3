/*
 * Holds sixteen child views of the fragment_user_home layout under a LinearLayout root, covering a
 * back image, a button, a rounded avatar image, six LinearLayout sections, a RelativeLayout title
 * bar and six TextViews. Callers inflate the layout or pass an existing root to bind, the only
 * path to the private constructor. bind resolves the sixteen IDs one after another and builds the
 * object only when all are found. Otherwise it throws naming the first missing ID, so a layout
 * change that drops or renames any of these views fails at bind time.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentUserHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final Button btnLoginVip;

  /**
   * Uses the app's own RoundedImageView type, so the view under iv_head must be that class or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llHeadBack;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLoginVip;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The field keeps the layout's ID name set as it stands.
   */
  @NonNull
  public final TextView set;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * The parameters follow the order in which bind finds the views. Many share a type (six
   * LinearLayouts, six TextViews), so swapping two arguments would compile silently and bind the
   * wrong view.
   */
  private FragmentUserHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull Button btnLoginVip, @NonNull RoundedImageView ivHead, @NonNull LinearLayout llBind,
      @NonNull LinearLayout llHeadBack, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llLoginVip, @NonNull LinearLayout llRecharge,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlTitle, @NonNull TextView set,
      @NonNull TextView tvBind, @NonNull TextView tvMoney, @NonNull TextView tvUserName,
      @NonNull TextView tvVipContent, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.btnLoginVip = btnLoginVip;
    this.ivHead = ivHead;
    this.llBind = llBind;
    this.llHeadBack = llHeadBack;
    this.llInfo = llInfo;
    this.llLoginVip = llLoginVip;
    this.llRecharge = llRecharge;
    this.llUserInfo = llUserInfo;
    this.rlTitle = rlTitle;
    this.set = set;
    this.tvBind = tvBind;
    this.tvMoney = tvMoney;
    this.tvUserName = tvUserName;
    this.tvVipContent = tvVipContent;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserHomeBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups share this one exit. id always carries the most recent lookup's ID, so
    // the error names the first absent view.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.btn_login_vip;
      Button btnLoginVip = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // A view found under iv_head but of another class throws ClassCastException at this
      // assignment rather than breaking out.
      RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_head_back;
      LinearLayout llHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (llHeadBack == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_login_vip;
      LinearLayout llLoginVip = ViewBindings.findChildViewById(rootView, id);
      if (llLoginVip == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The set lookup behaves like the others: a missing view stops the chain and skips every
      // later lookup.
      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_content;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentUserHomeBinding((LinearLayout) rootView, backFinish, btnLoginVip, ivHead,
          llBind, llHeadBack, llInfo, llLoginVip, llRecharge, llUserInfo, rlTitle, set, tvBind,
          tvMoney, tvUserName, tvVipContent, tvVipTitle);
    }
    // Example: if every view up to ll_user_info is found but rl_title is missing, the message ends
    // with a name of the form package:id/rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
