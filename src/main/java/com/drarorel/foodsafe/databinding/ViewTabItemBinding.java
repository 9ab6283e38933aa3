/*
 * Binds the view_tab_item layout: an icon, a title and the LinearLayout root, which is also
 * exposed as viewTabView. Either inflate overload creates the tree and passes it to bind, and bind
 * can also wrap a tab view inflated by other code. The ids here are ivIcon and tvTitle in camel
 * case, unlike the underscore ids of the other layouts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewTabView;

  private ViewTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewTabView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewTabView = viewTabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root. addView is called only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // ivIcon is checked before tvTitle, and the root is cast only after both succeed, so the error
    // reports the first missing id.
    missingId: {
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // viewTabView and rootView are the same object, so any change to one is seen through the
      // other.
      LinearLayout viewTabView = (LinearLayout) rootView;

      return new ViewTabItemBinding((LinearLayout) rootView, ivIcon, tvTitle, viewTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
