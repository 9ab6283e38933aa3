/*
 * Builds typed references to the views of the activity_tlimit layout. inflate turns the layout
 * into views and hands the root to bind. bind looks up each required child by id and either
 * returns a binding holding all of them or throws, naming the first id it could not find. The
 * layout's root must be a LinearLayout, because bind casts it to one.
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

/**
 * Typed handles to the views of R.layout.activity_tlimit, rooted at a LinearLayout. The fields are
 * fixed once bind succeeds.
 */
public final class ActivityTlimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView titleCenter;

  private ActivityTlimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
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
  public static ActivityTlimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and the root is added by hand afterwards. This way the
    // returned binding's root is always the inflated view, not the parent that inflating with
    // attach set to true would give back.
    View root = inflater.inflate(R.layout.activity_tlimit, parent, false);
    // attachToParent may be true only when parent is non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlimitBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the missing view's id in "id".
    int id;
    // Lookups run in a fixed order: back_finish, then rl_title, set, swiperefreshlayout, table,
    // title_center. So when several views are missing, the exception names the earliest of them in
    // this order.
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

      // Reached only when all six lookups succeed. The cast still throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityTlimitBinding((LinearLayout) rootView, backFinish, rlTitle, set,
          swiperefreshlayout, table, titleCenter);
    }
    // Reached only through a break, so id still holds the resource id of the view that was not
    // found. getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
