/*
 * Binds R.layout.activity_pollutant_nav1 to ten typed child views around a LinearLayout root. That
 * layout has no title bar; it has two content lists, rvContentLeft and rvContentRight, with a
 * SwipeRefreshLayout called swRight and several text views. inflate creates the tree and bind
 * resolves each id in order. A binding is built only when every view is found, and otherwise bind
 * throws naming the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to one fixed view tree.
 */
public final class ActivityPollutantNav1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * rvContentLeft and rvContentRight are two distinct lists with their own ids, each required by
   * bind.
   */
  @NonNull
  public final RecyclerView rvContentLeft;

  @NonNull
  public final RecyclerView rvContentRight;

  /**
   * The refresh layout here has the id sw_right, not the swiperefreshlayout id used by the other
   * pollutant layouts.
   */
  @NonNull
  public final SwipeRefreshLayout swRight;

  @NonNull
  public final TextView tvGotoPollutant;

  @NonNull
  public final TextView tvGotoWay;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, and only after all ten lookups are non-null.
   */
  private ActivityPollutantNav1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llSwitch, @NonNull RecyclerView rvContentLeft,
      @NonNull RecyclerView rvContentRight, @NonNull SwipeRefreshLayout swRight,
      @NonNull TextView tvGotoPollutant, @NonNull TextView tvGotoWay, @NonNull TextView tvSearch,
      @NonNull TextView tvSlogan, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llSwitch = llSwitch;
    this.rvContentLeft = rvContentLeft;
    this.rvContentRight = rvContentRight;
    this.swRight = swRight;
    this.tvGotoPollutant = tvGotoPollutant;
    this.tvGotoWay = tvGotoWay;
    this.tvSearch = tvSearch;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the exact root view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPollutantNav1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantNav1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams can be made, but attaching is left to addView below so
    // the root is returned.
    View root = inflater.inflate(R.layout.activity_pollutant_nav1, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantNav1Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after the break.
    int id;
    missingId: {
      // The first check; ids are tested in field order, so iv_no_data is reported ahead of any
      // later missing view.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rv_content_left;
      RecyclerView rvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvContentLeft == null) {
        break missingId;
      }

      id = R.id.rv_content_right;
      RecyclerView rvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (rvContentRight == null) {
        break missingId;
      }

      id = R.id.sw_right;
      SwipeRefreshLayout swRight = ViewBindings.findChildViewById(rootView, id);
      if (swRight == null) {
        break missingId;
      }

      id = R.id.tv_goto_pollutant;
      TextView tvGotoPollutant = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPollutant == null) {
        break missingId;
      }

      id = R.id.tv_goto_way;
      TextView tvGotoWay = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoWay == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; if not, it throws
      // ClassCastException even though every child was found.
      return new ActivityPollutantNav1Binding((LinearLayout) rootView, ivNoData, llSwitch,
          rvContentLeft, rvContentRight, swRight, tvGotoPollutant, tvGotoWay, tvSearch, tvSlogan,
          tvTitle);
    }
    // Converts the failing id to a name such as "com.drarorel.foodsafe:id/sw_right" before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; the others are not checked once one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
