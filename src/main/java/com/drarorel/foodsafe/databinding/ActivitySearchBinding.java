/*
 * Exposes the views of the activity_search layout as typed final fields: a back image, two
 * RecyclerViews, a NiceSpinner, a Material TextInputLayout with a TextInputEditText, and a
 * TextView. Whether the layout is inflated here or bound from an existing root, control passes
 * through bind. It looks up seven ids in order and returns a binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.angmarch.views.NiceSpinner;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHot;

  /**
   * Typed as the NiceSpinner class from org.angmarch.views, so the view with id sp_age must be
   * that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NiceSpinner spAge;

  /**
   * The edit text and its TextInputLayout are bound as separate fields and looked up
   * independently; bind does not check that one is nested inside the other.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvHot, @NonNull NiceSpinner spAge,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.rvContent = rvContent;
    this.rvHot = rvHot;
    this.spAge = spAge;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is allowed only with false,
      // which is what the one-argument overload passes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // When control breaks out, id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.sp_age;
      NiceSpinner spAge = ViewBindings.findChildViewById(rootView, id);
      if (spAge == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; reaching this line means all seven lookups
      // succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, backFinish, rvContent, rvHot, spAge,
          textInputEditText, textInputLayout, tvSearch);
    }
    // For example, with rv_hot absent, back_finish and rv_content pass, id is R.id.rv_hot, and the
    // exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
