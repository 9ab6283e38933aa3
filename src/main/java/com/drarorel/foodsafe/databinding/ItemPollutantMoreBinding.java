/*
 * Holds typed references to the views of the item_pollutant_more layout. Either inflate overload
 * creates the view tree and hands its root to bind, which finds the tv_content child and fails at
 * once if it is absent. bind can also wrap a view inflated elsewhere. The root LinearLayout is
 * exposed twice, as getRoot and as llContent, because both refer to the same object.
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

public final class ItemPollutantMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  private ItemPollutantMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollutantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollutantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always this layout's root. A parent,
    // when given, only supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.item_pollutant_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollutantMoreBinding bind(@NonNull View rootView) {
    LinearLayout llContent = (LinearLayout) rootView;

    // A missing tv_content stops binding with a NullPointerException that names the resource, so
    // no field is ever left null.
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPollutantMoreBinding((LinearLayout) rootView, llContent, tvContent);
  }
}
