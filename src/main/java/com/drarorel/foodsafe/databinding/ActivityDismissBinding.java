/*
 * Wraps the activity_dismiss layout, whose root is a LinearLayout, in an object with one typed
 * field per required child: three EditText fields, two Buttons, an ImageView and two nested
 * layouts. Callers either use inflate, which builds the tree and passes it to bind, or hand an
 * existing tree to bind. bind resolves every child before it calls the private constructor, so a
 * returned binding never holds a null field. A tree missing any of the eight ids throws instead.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityDismissBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; callers place this view on screen themselves.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final Button btnGetVerifyCode;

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

  @NonNull
  public final RelativeLayout rlTitle;

  private ActivityDismissBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull Button btnGetVerifyCode, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull EditText etVerifyCode, @NonNull LinearLayout llPhone, @NonNull Button login,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.llPhone = llPhone;
    this.login = login;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building the root's layout params. Attaching is always left
    // false here and done below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDismissBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each break skips the constructor with id still holding the lookup that returned null, which
    // the lines after the block report.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.btn_get_verifyCode;
      Button btnGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerifyCode == null) {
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

      // Casting fails with a ClassCastException if the root is not a LinearLayout.
      return new ActivityDismissBinding((LinearLayout) rootView, backFinish, btnGetVerifyCode,
          etPassword, etPhone, etVerifyCode, llPhone, login, rlTitle);
    }
    // getResourceName gives the id in package:type/entry form, so a tree lacking et_phone yields a
    // message ending in com.drarorel.foodsafe:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
