/*
 * Binds the activity_main layout, a LinearLayout root holding a BottomTabView and a
 * CustomViewPager, both view types defined by the app. inflate creates the tree and passes it to
 * bind, which finds the two children by id and builds the binding only when both exist.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.view.BottomTabView;
import com.drarorel.foodsafe.view.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own view classes; if the view at one of these ids were of another class,
   * the assignment in bind would throw a ClassCastException.
   */
  @NonNull
  public final BottomTabView bottomTabView;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomTabView bottomTabView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bottomTabView = bottomTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, so bind always gets the LinearLayout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottomTabView;
      BottomTabView bottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomTabView, viewPager);
    }
    // Reached only after a break; if viewPager is absent, the message ends in
    // com.drarorel.foodsafe:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
