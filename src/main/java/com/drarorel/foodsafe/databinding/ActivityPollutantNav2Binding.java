/*
 * Binds R.layout.activity_pollutant_nav2 to eight typed child views: a title bar, a refreshable
 * content list and two text views, tvGotoPollutant and tvSearch. inflate creates the tree and
 * passes the root to bind, which needs every id to be present. It builds the binding only on full
 * success and otherwise throws for the first missing id.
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

/**
 * Instances exist only after bind succeeds, so each final field is a non-null view from one
 * inflated tree.
 */
public final class ActivityPollutantNav2Binding implements ViewBinding {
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

  /**
   * The refresh layout uses the swiperefreshlayout id, the same id as in the list layout; each
   * binding resolves it within its own root.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvGotoPollutant;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so bind is the only caller, and it supplies views that were all found.
   */
  private ActivityPollutantNav2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFinish, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvContent, @NonNull TextView set,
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
    // Returns the root LinearLayout given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityPollutantNav2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantNav2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root comes back; attaching, if asked for, happens
    // next.
    View root = inflater.inflate(R.layout.activity_pollutant_nav2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantNav2Binding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which is why it is declared before the
    // block.
    int id;
    missingId: {
      // Lookups run from back_finish through tv_search; that order decides which id is reported
      // when more than one is missing.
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

      // All eight lookups succeeded; the cast throws ClassCastException if the top view is not a
      // LinearLayout.
      return new ActivityPollutantNav2Binding((LinearLayout) rootView, backFinish, rlTitle,
          rvContent, set, swiperefreshlayout, titleCenter, tvGotoPollutant, tvSearch);
    }
    // The resource name, e.g. "com.drarorel.foodsafe:id/tv_search", makes the missing view
    // identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names only the first missing id, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
