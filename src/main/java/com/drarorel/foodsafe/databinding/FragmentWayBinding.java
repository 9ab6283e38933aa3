/*
 * Binds the fragment_way layout: a LinearLayout root holding a search field, a RecyclerView, a
 * SideBarLayout and a SwipeRefreshLayout. Both inflate methods end in bind, which looks up the
 * four children in field order and returns a fully populated instance or throws naming the first
 * missing ID.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.lzj.sidebar.SideBarLayout;

public final class FragmentWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed as the library's SideBarLayout, so a different class under the sidebar ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SideBarLayout sidebar;

  /**
   * Typed as the androidx SwipeRefreshLayout. The field only references it and sets no listeners.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  private FragmentWayBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView etSearch,
      @NonNull RecyclerView rvContent, @NonNull SideBarLayout sidebar,
      @NonNull SwipeRefreshLayout swiperefreshlayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvContent = rvContent;
    this.sidebar = sidebar;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The manual addView below throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, so the error path after the block reports
    // exactly the one that returned null.
    missingId: {
      id = R.id.et_search;
      AutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found.
      return new FragmentWayBinding((LinearLayout) rootView, etSearch, rvContent, sidebar,
          swiperefreshlayout);
    }
    // Example: if et_search and rv_content are found but sidebar is not, the lookup for
    // swiperefreshlayout never runs and the message ends with a name of the form
    // package:id/sidebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
