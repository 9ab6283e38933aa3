/*
 * Exposes the views of the activity_regist layout as typed final fields: three EditTexts, a
 * CheckBox, two Buttons, two TextViews, a back image and two container views under a LinearLayout
 * root. Both inflate overloads inflate the layout and hand its root to bind, which checks 11 ids
 * in declaration order. It builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityRegistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Button login;

  /**
   * Typed RelativeLayout, unlike the LinearLayout rlTitle in ActivityRechargeBinding; the type
   * follows this layout's own title view.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeP;

  private ActivityRegistBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull Button btnGetVerifyCode, @NonNull CheckBox cbAgree, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull LinearLayout llPhone,
      @NonNull Button login, @NonNull RelativeLayout rlTitle, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeP) {
    // No checks here; bind has already rejected nulls.
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.cbAgree = cbAgree;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.llPhone = llPhone;
    this.login = login;
    this.rlTitle = rlTitle;
    this.tvAgree = tvAgree;
    this.tvAgreeP = tvAgreeP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it; the root is
   * attached before bind runs, so a missing view still leaves the root inside the parent.
   */
  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the layout root rather than the parent, while the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // At any break, id holds the id of the lookup that just failed.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      // Ids are used exactly as declared, including the mixed-case btn_get_verifyCode and
      // et_verifyCode.
      id = R.id.btn_get_verifyCode;
      Button btnGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_p;
      TextView tvAgreeP = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeP == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; another root type fails with
      // ClassCastException even when all 11 children are found.
      return new ActivityRegistBinding((LinearLayout) rootView, backFinish, btnGetVerifyCode,
          cbAgree, etPassword, etPhone, etVerifyCode, llPhone, login, rlTitle, tvAgree, tvAgreeP);
    }
    // For example, if et_phone is absent, the first four lookups pass, id is R.id.et_phone, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
