/*
 * Binds the item_right_list layout: a LinearLayout root with a check box, a point image and a name
 * label, each found once and kept as a final field. The inflate overloads build the view tree and
 * delegate to bind, which also works on any view that already holds this layout. Every child is
 * required; if one is missing, a NullPointerException is thrown and no binding is returned.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ItemRightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvName;

  private ItemRightListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
      @NonNull ImageView ivPoint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivPoint = ivPoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; parent still shapes the layout parameters, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_right_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are looked up in the order cb_item, iv_point, tv_name. If both iv_point and tv_name
    // are missing, the error names only iv_point.
    missingId: {
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, R.id.cb_item);
      if (cbItem == null) {
        id = R.id.cb_item;
        break missingId;
      }

      ImageView ivPoint = ViewBindings.findChildViewById(rootView, R.id.iv_point);
      if (ivPoint == null) {
        id = R.id.iv_point;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRightListBinding((LinearLayout) rootView, cbItem, ivPoint, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
