/*
 * Binds R.layout.activity_way_content to typed fields: a title bar, a RecyclerView and a no-data
 * image. inflate inflates detached, attaches only on request, then calls bind. bind resolves five
 * ids one after another and returns the binding, or throws a NullPointerException that names the
 * first id it did not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

/**
 * Typed handles to the views of R.layout.activity_way_content, rooted at a LinearLayout. The
 * fields are fixed once bind succeeds.
 */
public final class ActivityWayContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleCenter;

  private ActivityWayContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFinish, @NonNull ImageView ivNoData, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvContent, @NonNull TextView titleCenter) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.ivNoData = ivNoData;
    this.rlTitle = rlTitle;
    this.rvContent = rvContent;
    this.titleCenter = titleCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWayContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is inflated with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so that the view handed to bind is the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_way_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent set fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWayContentBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // The lookup order decides which id is named when more than one view is absent.
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      // ivNoData is required like the other views, even though it is only an image.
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
      // findChildViewById returns the view already typed as RecyclerView, so no cast is written
      // here.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if the layout root is not a
      // LinearLayout.
      return new ActivityWayContentBinding((LinearLayout) rootView, backFinish, ivNoData, rlTitle,
          rvContent, titleCenter);
    }
    // getResourceName gives the package-qualified name of the missing id, which is the one set
    // just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
