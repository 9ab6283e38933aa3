/*
 * Binds the pollutant detail layout, R.layout.activity_pollutant_more, to twelve typed views,
 * including a SmartTable, a WebView and a device RecyclerView. inflate creates the view tree and
 * hands its root to bind. bind looks up every id in a fixed order and builds the holder only if
 * all are present. Otherwise it throws for the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bin.david.form.core.SmartTable;
import com.drarorel.foodsafe.R;

/**
 * An instance exists only after bind has found every listed view, so its final fields never need
 * null checks.
 */
public final class ActivityPollutantMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title-bar views backFinish, rlTitle, set and titleCenter use the same ids as in the list
   * layout, but here they are resolved against this layout's own tree.
   */
  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llPdfContent;

  @NonNull
  public final LinearLayout llWay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView set;

  /**
   * Typed as the SmartTable library class, so the view behind R.id.table must be that class or a
   * subclass, or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPdfName;

  /**
   * A WebView found by id like the others; if it is absent, bind throws before any binding exists.
   */
  @NonNull
  public final WebView web;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityPollutantMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFinish,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llPdfContent,
      @NonNull LinearLayout llWay, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvDevice,
      @NonNull TextView set, @NonNull SmartTable table, @NonNull TextView titleCenter,
      @NonNull TextView tvContent, @NonNull TextView tvPdfName, @NonNull WebView web) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.llDevice = llDevice;
    this.llPdfContent = llPdfContent;
    this.llWay = llWay;
    this.rlTitle = rlTitle;
    this.rvDevice = rvDevice;
    this.set = set;
    this.table = table;
    this.titleCenter = titleCenter;
    this.tvContent = tvContent;
    this.tvPdfName = tvPdfName;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityPollutantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollutantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView rather than here, so this call returns the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_pollutant_more, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollutantMoreBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and after a break, the one that was missing.
    int id;
    missingId: {
      // The lookup order here sets which missing view is named when several are absent:
      // back_finish is checked first and web last.
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_pdf_content;
      LinearLayout llPdfContent = ViewBindings.findChildViewById(rootView, id);
      if (llPdfContent == null) {
        break missingId;
      }

      id = R.id.ll_way;
      LinearLayout llWay = ViewBindings.findChildViewById(rootView, id);
      if (llWay == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.table;
      SmartTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityPollutantMoreBinding((LinearLayout) rootView, backFinish, llDevice,
          llPdfContent, llWay, rlTitle, rvDevice, set, table, titleCenter, tvContent, tvPdfName,
          web);
    }
    // Resolves the id left by the break to its resource name, so the message names the view, e.g.
    // "com.drarorel.foodsafe:id/web".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names a single view, the first one missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
