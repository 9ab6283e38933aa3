/*
 * Binds the activity_change_pass layout, whose root is a ConstraintLayout holding three EditTexts,
 * a Button and title views. inflate creates the tree unattached, optionally adds it to a parent
 * and hands it to bind, which resolves the eight children by id in order. The binding is created
 * only when every child is found. The first missing child ends the search and is reported in a
 * NullPointerException.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityChangePassBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings above, this root and getRoot's return type are
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView titleCenter;

  /**
   * Private; bind supplies all eight children already checked for null.
   */
  private ActivityChangePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backFinish, @NonNull Button btnChange, @NonNull EditText etOldPass,
      @NonNull EditText etPassword1, @NonNull EditText etPassword2,
      @NonNull RelativeLayout rlTitle, @NonNull TextView set, @NonNull TextView titleCenter) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.btnChange = btnChange;
    this.etOldPass = etOldPass;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.rlTitle = rlTitle;
    this.set = set;
    this.titleCenter = titleCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the result is the layout root itself. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, each first recording its id. A break leaves id at the failing
    // view, so an absent etOldPass is reported even if later views are also missing.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.et_old_pass;
      EditText etOldPass = ViewBindings.findChildViewById(rootView, id);
      if (etOldPass == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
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

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityChangePassBinding((ConstraintLayout) rootView, backFinish, btnChange,
          etOldPass, etPassword1, etPassword2, rlTitle, set, titleCenter);
    }
    // The message gives the first missing view's resource name, for example
    // "com.drarorel.foodsafe:id/et_password2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
