/*
 * Binds the activity_splash layout to its three required children, with a RelativeLayout root.
 * inflate produces the view tree and calls bind, which finds cd_time, iv_ad and logo in that
 * order. A returned binding holds all three; otherwise bind throws a NullPointerException naming
 * the first one missing.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.view.CountDownView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownView cdTime;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView logo;

  /**
   * Reached only from bind, after all three views were found.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull CountDownView cdTime,
      @NonNull ImageView ivAd, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.cdTime = cdTime;
    this.ivAd = ivAd;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out here and falls through to the throw below.
    missingId: {
      // If both iv_ad and logo are missing, only iv_ad is reported, because lookups stop at the
      // first absence.
      id = R.id.cd_time;
      CountDownView cdTime = ViewBindings.findChildViewById(rootView, id);
      if (cdTime == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, cdTime, ivAd, logo);
    }
    // The resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
