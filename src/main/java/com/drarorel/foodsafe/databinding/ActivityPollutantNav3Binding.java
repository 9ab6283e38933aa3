/*
 * Gives typed access to the views of the activity_pollutant_nav3 layout so callers avoid repeated
 * id lookups. Either inflate method builds the tree from that layout and passes its root to bind,
 * which resolves eight child views by id and hands them, with the root cast to LinearLayout, to
 * the private constructor. All fields are final and set only there, so a binding stays tied to the
 * one tree it was built from.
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

public final class ActivityPollutantNav3Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private so callers reach it only through getRoot.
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
  public final TextView tvGotoPollutant;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityPollutantNav3Binding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvContent, @NonNull TextView set,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView titleCenter,
      @NonNull TextView tvGotoPollutant, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.set = set;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titleCenter = titleCenter;
    this.tvGotoPollutant = tvGotoPollutant;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollutantNav3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built with no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantNav3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params for the root and
    // the attach is done by hand below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pollutant_nav3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantNav3Binding bind(@NonNull View rootView) {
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
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_goto_pollutant;
      TextView tvGotoPollutant = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPollutant == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a layout whose root is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ActivityPollutantNav3Binding((LinearLayout) rootView, backFinish, rlTitle,
          rvContent, set, swiperefreshlayout, titleCenter, tvGotoPollutant, tvSearch);
    }
    // id still holds the last id tried, so the message names the first absent view: with rl_title
    // and tv_search both missing, getResourceName yields a package:id/rl_title style name and only
    // rl_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
