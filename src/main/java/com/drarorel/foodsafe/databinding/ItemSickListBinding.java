/*
 * Binds the item_sick_list layout, exposing its LinearLayout root as both getRoot and llContent
 * and its tv_name label as a final field. A binding is created only through the inflate overloads
 * or bind, and bind will not build one if tv_name is absent.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ItemSickListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  private ItemSickListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards. When attachToParent is
    // true, the root is therefore placed as the parent's last child.
    View root = inflater.inflate(R.layout.item_sick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSickListBinding bind(@NonNull View rootView) {
    LinearLayout llContent = (LinearLayout) rootView;

    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    // The failure message carries the full resource name of tv_name, which shows which required
    // view the given tree lacks.
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSickListBinding((LinearLayout) rootView, llContent, tvName);
  }
}
