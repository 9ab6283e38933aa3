/*
 * Binds the activity_login layout: a LinearLayout root with thirteen typed children, including a
 * CheckBox, a Button, a TextInputEditText, an EditText and several TextViews. inflate builds the
 * tree and hands it to bind. bind resolves twelve children by id and stops at the first absent one
 * with a NullPointerException naming it; otherwise it passes everything to the private
 * constructor. The container field is not looked up but taken from the root itself, so container
 * and getRoot return the same view.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Holds the same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llNamePass;

  @NonNull
  public final Button login;

  /**
   * password is typed as the Material TextInputEditText while username is a plain EditText, so the
   * two fields expose different APIs.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeP;

  @NonNull
  public final TextView tvForgetPass;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull CheckBox cbAgree, @NonNull LinearLayout container, @NonNull LinearLayout llNamePass,
      @NonNull Button login, @NonNull TextInputEditText password, @NonNull RelativeLayout rlTitle,
      @NonNull TextView set, @NonNull TextView tips, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeP, @NonNull TextView tvForgetPass, @NonNull EditText username) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.cbAgree = cbAgree;
    this.container = container;
    this.llNamePass = llNamePass;
    this.login = login;
    this.password = password;
    this.rlTitle = rlTitle;
    this.set = set;
    this.tips = tips;
    this.tvAgree = tvAgree;
    this.tvAgreeP = tvAgreeP;
    this.tvForgetPass = tvForgetPass;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's LinearLayout rather than
    // the parent before bind casts it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so at a break it holds the failing id.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // The root is used directly as container because findChildViewById searches only below
      // rootView. This step has no null check and cannot break out.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_name_pass;
      LinearLayout llNamePass = ViewBindings.findChildViewById(rootView, id);
      if (llNamePass == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      id = R.id.tv_forget_pass;
      TextView tvForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPass == null) {
        break missingId;
      }

      // username is the last lookup, so it is reported only when all eleven earlier children were
      // found.
      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast again here for the root field; it is the same object already held in
      // container.
      return new ActivityLoginBinding((LinearLayout) rootView, backFinish, cbAgree, container,
          llNamePass, login, password, rlTitle, set, tips, tvAgree, tvAgreeP, tvForgetPass,
          username);
    }
    // For a tree without tv_agree_p, the message ends in com.drarorel.foodsafe:id/tv_agree_p.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
