/*
 * Holds the views of the activity_fun_limit layout: a LinearLayout root containing an ImageView, a
 * RelativeLayout, two TextViews, a SwipeRefreshLayout and a SmartTable. inflate builds the tree
 * from R.layout.activity_fun_limit and passes it to bind. bind looks up the six children by id
 * and, before any binding is built, throws an error naming the first one that is absent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bin.david.form.core.SmartTable;
import com.drarorel.foodsafe.R;

public final class ActivityFunLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  /**
   * The SwipeRefreshLayout and SmartTable are stored as their own library types, so callers use
   * their APIs without casting.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView titleCenter;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private ActivityFunLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull RelativeLayout rlTitle, @NonNull TextView set,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull SmartTable table,
      @NonNull TextView titleCenter) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.rlTitle = rlTitle;
    this.set = set;
    this.swiperefreshlayout = swiperefreshlayout;
    this.table = table;
    this.titleCenter = titleCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards rather than passed to the inflater. This way the
    // returned root is the layout's own LinearLayout in both cases, and bind always receives it.
    View root = inflater.inflate(R.layout.activity_fun_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunLimitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The label marks the block that every failed lookup leaves; control reaches the lines after
    // it only through a break.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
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

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.table;
      SmartTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast; calling bind on another root type
      // throws a ClassCastException.
      return new ActivityFunLimitBinding((LinearLayout) rootView, backFinish, rlTitle, set,
          swiperefreshlayout, table, titleCenter);
    }
    // For a layout missing the table, the message reads Missing required view with ID:
    // com.drarorel.foodsafe:id/table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
