/*
 * Binds the item_stand_list layout: a LinearLayout root, also held as llContent, with text views
 * for a name, a publish date and an implet date. Both inflate overloads go through bind, so a view
 * created here and one inflated elsewhere are checked the same way. Each child must be found under
 * the root; one missing child stops binding with a NullPointerException.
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

public final class ItemStandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvImpletDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishDate;

  private ItemStandListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvImpletDate, @NonNull TextView tvName, @NonNull TextView tvPublishDate) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvImpletDate = tvImpletDate;
    this.tvName = tvName;
    this.tvPublishDate = tvPublishDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is attached only by the optional addView call below.
    // Otherwise parent is used only to generate layout parameters.
    View root = inflater.inflate(R.layout.item_stand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order tv_implet_date, tv_name, tv_publish_date, and only the first miss
    // is reported. Supplying one missing view may therefore expose the next one on the following
    // call.
    missingId: {
      LinearLayout llContent = (LinearLayout) rootView;

      TextView tvImpletDate = ViewBindings.findChildViewById(rootView, R.id.tv_implet_date);
      if (tvImpletDate == null) {
        id = R.id.tv_implet_date;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvPublishDate = ViewBindings.findChildViewById(rootView, R.id.tv_publish_date);
      if (tvPublishDate == null) {
        id = R.id.tv_publish_date;
        break missingId;
      }

      // All three children are known to be non-null here, so each final field is set once with a
      // found view.
      return new ItemStandListBinding((LinearLayout) rootView, llContent, tvImpletDate, tvName,
          tvPublishDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
