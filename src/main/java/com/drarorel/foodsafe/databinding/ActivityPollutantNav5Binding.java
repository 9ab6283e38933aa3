/*
 * Maps the activity_pollutant_nav5 layout to final view fields so callers use typed references
 * instead of id lookups. Both inflate paths inflate that layout and call bind, which locates seven
 * child views by id and builds the binding through the private constructor with the root cast to
 * LinearLayout. Nothing is reassigned after construction, so one binding belongs to one inflated
 * tree.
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

public final class ActivityPollutantNav5Binding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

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

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so that the null checks in bind cannot be skipped.
   */
  private ActivityPollutantNav5Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFinish, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvContent, @NonNull TextView set,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView titleCenter,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.set = set;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titleCenter = titleCenter;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollutantNav5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantNav5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps a single attach path, the explicit addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_pollutant_nav5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantNav5Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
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
      // The local type fixes the expected class; a view with this id of another type throws
      // ClassCastException here instead of reaching the missing-view path.
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Only reached with all seven views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityPollutantNav5Binding((LinearLayout) rootView, backFinish, rlTitle,
          rvContent, set, swiperefreshlayout, titleCenter, tvSearch);
    }
    // Because id is updated before each lookup, it names the failing one: a missing title_center
    // leaves id at R.id.title_center, and the message ends with that entry's
    // package:id/title_center name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
