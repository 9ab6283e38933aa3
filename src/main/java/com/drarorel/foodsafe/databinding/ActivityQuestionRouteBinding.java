/*
 * Exposes the twenty views of the activity_question_route layout as typed final fields: fifteen
 * TextViews plus two WebViews, a ProgressBar, a Button and a nested RelativeLayout. The inflate
 * methods inflate that layout and pass its root to bind. bind resolves each child by id and throws
 * a NullPointerException naming any absent one; when all are found it builds the binding through
 * the private constructor with the root cast to RelativeLayout. getRoot returns that root, and the
 * fields are assigned once and never changed.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ActivityQuestionRouteBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that type; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView biaozhunhao;

  @NonNull
  public final TextView biaozhunleixing;

  @NonNull
  public final TextView biaozhunxingzhi;

  @NonNull
  public final TextView fabudanwei;

  @NonNull
  public final TextView faburiqi;

  @NonNull
  public final TextView fenleihaoCn;

  @NonNull
  public final TextView fenleihaoGj;

  /**
   * One of two WebView children; bind fills this from the htmlWv id and the other from jielun_wb,
   * checking each against null like the text views.
   */
  @NonNull
  public final WebView htmlWv;

  @NonNull
  public final TextView jielun;

  @NonNull
  public final TextView jielunTv;

  @NonNull
  public final WebView jielunWb;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView qicaodanwei;

  @NonNull
  public final TextView qicaoren;

  @NonNull
  public final TextView shishiriqi;

  /**
   * A RelativeLayout found beneath the root rather than the root itself, since findChildViewById
   * searches the root's descendants.
   */
  @NonNull
  public final RelativeLayout tiluInfo;

  @NonNull
  public final TextView titleCn;

  @NonNull
  public final TextView titleEn;

  @NonNull
  public final Button toPdf;

  @NonNull
  public final TextView weiyuanhui;

  /**
   * Takes twenty views in the order bind resolves them; since most arguments share the TextView
   * type, swapping two in a call would still compile but wire fields to the wrong views.
   */
  private ActivityQuestionRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView biaozhunhao, @NonNull TextView biaozhunleixing,
      @NonNull TextView biaozhunxingzhi, @NonNull TextView fabudanwei, @NonNull TextView faburiqi,
      @NonNull TextView fenleihaoCn, @NonNull TextView fenleihaoGj, @NonNull WebView htmlWv,
      @NonNull TextView jielun, @NonNull TextView jielunTv, @NonNull WebView jielunWb,
      @NonNull ProgressBar progress, @NonNull TextView qicaodanwei, @NonNull TextView qicaoren,
      @NonNull TextView shishiriqi, @NonNull RelativeLayout tiluInfo, @NonNull TextView titleCn,
      @NonNull TextView titleEn, @NonNull Button toPdf, @NonNull TextView weiyuanhui) {
    this.rootView = rootView;
    this.biaozhunhao = biaozhunhao;
    this.biaozhunleixing = biaozhunleixing;
    this.biaozhunxingzhi = biaozhunxingzhi;
    this.fabudanwei = fabudanwei;
    this.faburiqi = faburiqi;
    this.fenleihaoCn = fenleihaoCn;
    this.fenleihaoGj = fenleihaoGj;
    this.htmlWv = htmlWv;
    this.jielun = jielun;
    this.jielunTv = jielunTv;
    this.jielunWb = jielunWb;
    this.progress = progress;
    this.qicaodanwei = qicaodanwei;
    this.qicaoren = qicaoren;
    this.shishiriqi = shishiriqi;
    this.tiluInfo = tiluInfo;
    this.titleCn = titleCn;
    this.titleEn = titleEn;
    this.toPdf = toPdf;
    this.weiyuanhui = weiyuanhui;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater only borrows parent for the root's layout
    // params; the manual addView that follows requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionRouteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the earliest one here,
      // starting with biaozhunhao, is the one reported.
      id = R.id.biaozhunhao;
      TextView biaozhunhao = ViewBindings.findChildViewById(rootView, id);
      if (biaozhunhao == null) {
        break missingId;
      }

      id = R.id.biaozhunleixing;
      TextView biaozhunleixing = ViewBindings.findChildViewById(rootView, id);
      if (biaozhunleixing == null) {
        break missingId;
      }

      id = R.id.biaozhunxingzhi;
      TextView biaozhunxingzhi = ViewBindings.findChildViewById(rootView, id);
      if (biaozhunxingzhi == null) {
        break missingId;
      }

      id = R.id.fabudanwei;
      TextView fabudanwei = ViewBindings.findChildViewById(rootView, id);
      if (fabudanwei == null) {
        break missingId;
      }

      id = R.id.faburiqi;
      TextView faburiqi = ViewBindings.findChildViewById(rootView, id);
      if (faburiqi == null) {
        break missingId;
      }

      id = R.id.fenleihao_cn;
      TextView fenleihaoCn = ViewBindings.findChildViewById(rootView, id);
      if (fenleihaoCn == null) {
        break missingId;
      }

      id = R.id.fenleihao_gj;
      TextView fenleihaoGj = ViewBindings.findChildViewById(rootView, id);
      if (fenleihaoGj == null) {
        break missingId;
      }

      // The local variable's type is the expected class; a view with this id that is not a WebView
      // fails with ClassCastException here rather than taking the missing-view path.
      id = R.id.htmlWv;
      WebView htmlWv = ViewBindings.findChildViewById(rootView, id);
      if (htmlWv == null) {
        break missingId;
      }

      id = R.id.jielun;
      TextView jielun = ViewBindings.findChildViewById(rootView, id);
      if (jielun == null) {
        break missingId;
      }

      id = R.id.jielunTv;
      TextView jielunTv = ViewBindings.findChildViewById(rootView, id);
      if (jielunTv == null) {
        break missingId;
      }

      id = R.id.jielun_wb;
      WebView jielunWb = ViewBindings.findChildViewById(rootView, id);
      if (jielunWb == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qicaodanwei;
      TextView qicaodanwei = ViewBindings.findChildViewById(rootView, id);
      if (qicaodanwei == null) {
        break missingId;
      }

      id = R.id.qicaoren;
      TextView qicaoren = ViewBindings.findChildViewById(rootView, id);
      if (qicaoren == null) {
        break missingId;
      }

      id = R.id.shishiriqi;
      TextView shishiriqi = ViewBindings.findChildViewById(rootView, id);
      if (shishiriqi == null) {
        break missingId;
      }

      id = R.id.tiluInfo;
      RelativeLayout tiluInfo = ViewBindings.findChildViewById(rootView, id);
      if (tiluInfo == null) {
        break missingId;
      }

      id = R.id.title_cn;
      TextView titleCn = ViewBindings.findChildViewById(rootView, id);
      if (titleCn == null) {
        break missingId;
      }

      id = R.id.title_en;
      TextView titleEn = ViewBindings.findChildViewById(rootView, id);
      if (titleEn == null) {
        break missingId;
      }

      id = R.id.toPdf;
      Button toPdf = ViewBindings.findChildViewById(rootView, id);
      if (toPdf == null) {
        break missingId;
      }

      id = R.id.weiyuanhui;
      TextView weiyuanhui = ViewBindings.findChildViewById(rootView, id);
      if (weiyuanhui == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityQuestionRouteBinding((RelativeLayout) rootView, biaozhunhao,
          biaozhunleixing, biaozhunxingzhi, fabudanwei, faburiqi, fenleihaoCn, fenleihaoGj, htmlWv,
          jielun, jielunTv, jielunWb, progress, qicaodanwei, qicaoren, shishiriqi, tiluInfo,
          titleCn, titleEn, toPdf, weiyuanhui);
    }
    // id holds whichever lookup failed, so a layout lacking only toPdf yields a message ending in
    // a package:id/toPdf name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
