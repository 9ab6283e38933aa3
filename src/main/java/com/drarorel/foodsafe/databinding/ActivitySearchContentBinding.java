/*
 * Binds the activity_search_content layout to typed references. inflate turns the layout resource
 * into a view tree, bind walks that tree once to find every required child by id, and the private
 * constructor stores what bind found in final public fields. Lookups run in a fixed order and stop
 * at the first absent view, which bind reports by resource name in a NullPointerException, so a
 * returned binding never holds a null view. The root must be a LinearLayout, because bind casts it
 * to one and getRoot returns it as that type.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
 * Immutable holder for one inflated tree: every view is looked up once in bind, so callers read
 * these fields instead of repeating findViewById calls.
 */
public final class ActivitySearchContentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set only by the private constructor, which only bind calls
   * after checking every value for null, so callers can use these without null checks.
   */
  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerView;

  @NonNull
  public final FloatingActionMenu floatingActionMenuAll;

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

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RadioGroup rgChoose;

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
   * Private so that bind is the only way to build an instance; it stores the arguments as given
   * and checks nothing itself, relying on bind's null checks.
   */
  private ActivitySearchContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerView,
      @NonNull FloatingActionMenu floatingActionMenuAll, @NonNull FloatingActionButton floatingMenuAll,
      @NonNull FloatingActionButton floatingMenuBz, @NonNull FloatingActionButton floatingMenuDf,
      @NonNull FloatingActionButton floatingMenuGj, @NonNull FloatingActionButton floatingMenuHy,
      @NonNull FloatingActionButton floatingMenuQb, @NonNull FloatingActionButton floatingMenuQk,
      @NonNull FloatingActionButton floatingMenuQy, @NonNull FloatingActionButton floatingMenuTt,
      @NonNull ImageView ivNoData, @NonNull RadioGroup rgChoose, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvDrawer, @NonNull TextView set,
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
    this.rgChoose = rgChoose;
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
    // Returns the exact view passed to bind, so whatever container receives it shows the same
    // views the fields point at.
    return rootView;
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root from its XML
    // attributes; the root gets them only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching LayoutParams for the root, but
    // attachToRoot stays false: with true, LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_search_content, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the tree
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error code below, and success returns from
    // inside, so the code after the block only runs when a view was missing.
    missingId: {
      // Assigning id before each lookup is what lets the error name the right view; lookups follow
      // alphabetical field order, so when rg_choose and tv_clear are both missing, only rg_choose
      // is reported.
      id = R.id.back_finish;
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
      FloatingActionMenu floatingActionMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMenuAll == null) {
        break missingId;
      }

      id = R.id.floating_menu_all;
      // Like every lookup here, this searches beneath rootView as a whole, not beneath
      // floatingActionMenuAll; if two views share an id, the first one the search meets is
      // returned.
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

      id = R.id.rg_choose;
      RadioGroup rgChoose = ViewBindings.findChildViewById(rootView, id);
      if (rgChoose == null) {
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

      // Last check; once it passes, every constructor argument is known to be non-null.
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed, so a layout whose root is another type
      // passes every check and then fails with ClassCastException, not the missing-view error.
      return new ActivitySearchContentBinding((LinearLayout) rootView, backFinish, drawerLayout,
          drawerView, floatingActionMenuAll, floatingMenuAll, floatingMenuBz, floatingMenuDf,
          floatingMenuGj, floatingMenuHy, floatingMenuQb, floatingMenuQk, floatingMenuQy,
          floatingMenuTt, ivNoData, rgChoose, rlTitle, rvContent, rvDrawer, set, swiperefreshlayout,
          titleCenter, tvClear, tvConfirm, tvNoData);
    }
    // getResourceName gives the full package:type/entry form, for example ending in
    // ":id/tv_confirm" when tv_confirm was the first absent view; it throws
    // Resources.NotFoundException for an id that is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
