/*
 * Wraps the activity_news_content layout in an object with one public final field per required
 * child, ten in all, plus the LinearLayout root behind getRoot. inflate loads the layout and
 * delegates to bind. bind searches for each id in turn and builds the object once all are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityNewsContentBinding implements ViewBinding {
  /**
   * The root itself is never searched for by id. bind only casts it, and getRoot returns it as
   * stored.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContent;

  /**
   * Private, so instances come only from bind and always carry ten non-null children.
   */
  private ActivityNewsContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFinish, @NonNull NestedScrollView nslContent,
      @NonNull RelativeLayout rlTitle, @NonNull TextView set, @NonNull TextView titleCenter,
      @NonNull TextView tvAuthor, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTitle, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.nslContent = nslContent;
    this.rlTitle = rlTitle;
    this.set = set;
    this.titleCenter = titleCenter;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false keeps the inflated root as
    // the return value, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_news_content, parent, false);
    // Callers passing true must also pass a parent, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsContentBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the missing view's id in "id".
    int id;
    // Ids are checked in the order of the fields. With a layout lacking both tv_content and
    // wv_content, the seventh lookup breaks out first, so the error names tv_content and
    // wv_content is never searched.
    missingId: {
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.nsl_content;
      NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
      if (nslContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // The capitals in tv_Author and tv_Date are part of the resource names and must match the
      // ids in the layout exactly.
      id = R.id.tv_Author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_Date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      // The generic lookup is cast to WebView at this assignment, so a view of a different type
      // under wv_content throws ClassCastException before the null check runs.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new ActivityNewsContentBinding((LinearLayout) rootView, backFinish, nslContent,
          rlTitle, set, titleCenter, tvAuthor, tvContent, tvDate, tvTitle, wvContent);
    }
    // Runs only after a break, when id still holds the first missing view, and builds its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
