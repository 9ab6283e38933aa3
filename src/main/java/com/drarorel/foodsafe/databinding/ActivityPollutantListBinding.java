/*
 * Binds the pollutant-list screen layout to typed view references. inflate loads
 * R.layout.activity_pollutant_list and passes the root to bind, which finds each required child by
 * id and builds the holder, or throws if any is missing. Once built, all 24 public fields are
 * final and non-null, so a binding always points at the same view tree. The views include a drawer
 * (drawerLayout, drawerView, rvDrawer, tvClear, tvConfirm), a FloatingActionMenu with nine
 * FloatingActionButtons, a refreshable content list, and an image and text for the no-data state.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Holds the top LinearLayout plus one field per id that bind requires, so its only instances are
 * ones whose views were all found.
 */
public final class ActivityPollutantListBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to LinearLayout, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerView;

  /**
   * The menu container, of type FloatingActionMenu, as opposed to floatingMenuAll below, which is
   * one of its FloatingActionButton entries.
   */
  @NonNull
  public final FloatingActionMenu floatingActionMenuAll;

  /**
   * The first of nine FloatingActionButton fields, each matched to its own R.id.floating_menu_* id
   * in bind.
   */
  @NonNull
  public final FloatingActionButton floatingMenuAll;

  @NonNull
  public final FloatingActionButton floatingMenuBz;

  @NonNull
  public final FloatingActionButton floatingMenuDf;

  @NonNull
  public final FloatingActionButton floatingMenuGj;

  @NonNull
  public final FloatingActionButton floatingMenuHy;

  @NonNull
  public final FloatingActionButton floatingMenuQb;

  @NonNull
  public final FloatingActionButton floatingMenuQk;

  @NonNull
  public final FloatingActionButton floatingMenuQy;

  @NonNull
  public final FloatingActionButton floatingMenuTt;

  /**
   * ivNoData and tvNoData are two separate views for the no-data state; each is looked up on its
   * own.
   */
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvDrawer;

  @NonNull
  public final TextView set;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so bind is the only path that builds a binding, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityPollutantListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerView,
      @NonNull FloatingActionMenu floatingActionMenuAll,
      @NonNull FloatingActionButton floatingMenuAll, @NonNull FloatingActionButton floatingMenuBz,
      @NonNull FloatingActionButton floatingMenuDf, @NonNull FloatingActionButton floatingMenuGj,
      @NonNull FloatingActionButton floatingMenuHy, @NonNull FloatingActionButton floatingMenuQb,
      @NonNull FloatingActionButton floatingMenuQk, @NonNull FloatingActionButton floatingMenuQy,
      @NonNull FloatingActionButton floatingMenuTt, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvDrawer, @NonNull TextView set,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView titleCenter,
      @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.drawerLayout = drawerLayout;
    this.drawerView = drawerView;
    this.floatingActionMenuAll = floatingActionMenuAll;
    this.floatingMenuAll = floatingMenuAll;
    this.floatingMenuBz = floatingMenuBz;
    this.floatingMenuDf = floatingMenuDf;
    this.floatingMenuGj = floatingMenuGj;
    this.floatingMenuHy = floatingMenuHy;
    this.floatingMenuQb = floatingMenuQb;
    this.floatingMenuQk = floatingMenuQk;
    this.floatingMenuQy = floatingMenuQy;
    this.floatingMenuTt = floatingMenuTt;
    this.ivNoData = ivNoData;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.rvDrawer = rvDrawer;
    this.set = set;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titleCenter = titleCenter;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy and not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityPollutantListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the inflated root instead of the
    // parent; the parent is still passed so LayoutParams can be derived from it.
    View root = inflater.inflate(R.layout.activity_pollutant_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    // bind walks the inflated root for its children, so the binding is the same whether or not the
    // root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still visible after
    // break.
    int id;
    // Each lookup sets id first and breaks on null, so leaving the block early means id names the
    // first view that was not found; a normal exit returns from inside.
    missingId: {
      id = R.id.back_finish;
      // The generic lookup returns null when nothing has this id, and a view of another type would
      // fail the cast with ClassCastException instead.
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_view;
      LinearLayout drawerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerView == null) {
        break missingId;
      }

      id = R.id.floating_action_menu_all;
      // Lookups run in field order, so if several views are missing, only the first in this order
      // is reported.
      FloatingActionMenu floatingActionMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMenuAll == null) {
        break missingId;
      }

      id = R.id.floating_menu_all;
      FloatingActionButton floatingMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuAll == null) {
        break missingId;
      }

      id = R.id.floating_menu_bz;
      FloatingActionButton floatingMenuBz = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuBz == null) {
        break missingId;
      }

      id = R.id.floating_menu_df;
      FloatingActionButton floatingMenuDf = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuDf == null) {
        break missingId;
      }

      id = R.id.floating_menu_gj;
      FloatingActionButton floatingMenuGj = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuGj == null) {
        break missingId;
      }

      id = R.id.floating_menu_hy;
      FloatingActionButton floatingMenuHy = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuHy == null) {
        break missingId;
      }

      id = R.id.floating_menu_qb;
      FloatingActionButton floatingMenuQb = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuQb == null) {
        break missingId;
      }

      id = R.id.floating_menu_qk;
      FloatingActionButton floatingMenuQk = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuQk == null) {
        break missingId;
      }

      id = R.id.floating_menu_qy;
      FloatingActionButton floatingMenuQy = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuQy == null) {
        break missingId;
      }

      id = R.id.floating_menu_tt;
      FloatingActionButton floatingMenuTt = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuTt == null) {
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

      id = R.id.rv_drawer;
      RecyclerView rvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawer == null) {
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

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPollutantListBinding((LinearLayout) rootView, backFinish, drawerLayout,
          drawerView, floatingActionMenuAll, floatingMenuAll, floatingMenuBz, floatingMenuDf,
          floatingMenuGj, floatingMenuHy, floatingMenuQb, floatingMenuQk, floatingMenuQy,
          floatingMenuTt, ivNoData, rlTitle, rvContent, rvDrawer, set, swiperefreshlayout,
          titleCenter, tvClear, tvConfirm, tvNoData);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.drarorel.foodsafe:id/tv_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per failure, and the exception type is NullPointerException rather
    // than a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
