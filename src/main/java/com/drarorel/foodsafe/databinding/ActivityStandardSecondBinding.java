/*
 * Binds the activity_standard_second layout, whose root must be a LinearLayout, to seven typed
 * child views. inflate creates the tree and passes its root to bind, which looks up each child by
 * id in alphabetical order of field name and stops at the first one missing. Only when all seven
 * are present does bind call the private constructor, so no field of a returned binding is null.
 * Otherwise bind throws a NullPointerException whose message is the missing view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityStandardSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView set;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView titleCenter;

  /**
   * Private so that instances come only from bind, after its null checks; arguments are stored as
   * passed.
   */
  private ActivityStandardSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFinish, @NonNull ImageView ivNoData, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvContent, @NonNull TextView set,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView titleCenter) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.ivNoData = ivNoData;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.set = set;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titleCenter = titleCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityStandardSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching is left to the step below, because with
    // attachToRoot true LayoutInflater returns parent instead of the new root.
    View root = inflater.inflate(R.layout.activity_standard_second, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView; if a view
    // is then missing, the root stays attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardSecondBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The block exits either by returning a full binding or by breaking at the first failed
    // lookup.
    missingId: {
      // Each id is set before its lookup so that, after a break, the message names the view that
      // was not found.
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityStandardSecondBinding((LinearLayout) rootView, backFinish, ivNoData,
          rlTitle, rvContent, set, swiperefreshlayout, titleCenter);
    }
    // getResourceName returns the package:id/name form, for example ending in ":id/rv_content" if
    // that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
