/*
 * Holds the nine views of the fragment_home layout under a LinearLayout root: a search field and
 * search icon, three RecyclerViews, an XBanner, a text view and two plain views. Both inflate
 * methods end in bind, which resolves every field before constructing the object. A missing view
 * therefore fails at bind time with its resource name, never later as a null field.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.stx.xhb.androidx.XBanner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvSearch;

  @NonNull
  public final View bgToolbarOpen;

  @NonNull
  public final View head;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvSwiper;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as the third-party XBanner class, so if the layout declares a different class under this
   * ID, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final XBanner xbanner;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvSearch, @NonNull View bgToolbarOpen, @NonNull View head,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvArticle, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvSwiper, @NonNull TextView tvMore, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.atvSearch = atvSearch;
    this.bgToolbarOpen = bgToolbarOpen;
    this.head = head;
    this.ivSearch = ivSearch;
    this.rvArticle = rvArticle;
    this.rvContent = rvContent;
    this.rvSwiper = rvSwiper;
    this.tvMore = tvMore;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params here. Adding to it happens next,
    // so attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block exits at the first null. If both head and tv_more
    // were absent, only head would be reported.
    missingId: {
      id = R.id.atv_search;
      // The typed assignment casts the found view; a view of another class under this ID throws
      // ClassCastException rather than taking the missing-view path.
      AutoCompleteTextView atvSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvSearch == null) {
        break missingId;
      }

      id = R.id.bg_toolbar_open;
      View bgToolbarOpen = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbarOpen == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_swiper;
      RecyclerView rvSwiper = ViewBindings.findChildViewById(rootView, id);
      if (rvSwiper == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed.
      return new FragmentHomeBinding((LinearLayout) rootView, atvSearch, bgToolbarOpen, head,
          ivSearch, rvArticle, rvContent, rvSwiper, tvMore, xbanner);
    }
    // getResourceName turns the failing integer ID back into a readable name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
