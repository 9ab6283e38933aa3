/*
 * Exposes the views of the activity_recharge layout as typed final fields, reached either by
 * inflating the layout or by binding a root view that is already inflated. Both inflate overloads
 * end in bind, which looks up 35 required ids in a fixed order beneath the root and calls the
 * private constructor only when every lookup succeeds. The first lookup that returns null stops
 * the search, and bind throws a NullPointerException naming that id. The fields never change after
 * construction, so one binding stays tied to the one view tree that getRoot returns.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.view.roundimg.RoundedImageView;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to RelativeLayout, so passing a root of
   * another type fails with ClassCastException even when every child is found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final Button login;

  /**
   * The 27 radio-button fields follow one pattern, a category followed by Month, Quarter or Year,
   * nine categories in all; fields, constructor parameters, assignments and lookups all use this
   * same order, so adding a category means adding an entry at the matching place in all four.
   */
  @NonNull
  public final RadioButton rbAddMonth;

  @NonNull
  public final RadioButton rbAddQuarter;

  @NonNull
  public final RadioButton rbAddYear;

  @NonNull
  public final RadioButton rbAllMonth;

  @NonNull
  public final RadioButton rbAllQuarter;

  @NonNull
  public final RadioButton rbAllYear;

  @NonNull
  public final RadioButton rbFungusMonth;

  @NonNull
  public final RadioButton rbFungusQuarter;

  @NonNull
  public final RadioButton rbFungusYear;

  @NonNull
  public final RadioButton rbIllegalMonth;

  @NonNull
  public final RadioButton rbIllegalQuarter;

  @NonNull
  public final RadioButton rbIllegalYear;

  @NonNull
  public final RadioButton rbMicrobeMonth;

  @NonNull
  public final RadioButton rbMicrobeQuarter;

  @NonNull
  public final RadioButton rbMicrobeYear;

  @NonNull
  public final RadioButton rbPesticideMonth;

  @NonNull
  public final RadioButton rbPesticideQuarter;

  @NonNull
  public final RadioButton rbPesticideYear;

  @NonNull
  public final RadioButton rbPollMonth;

  @NonNull
  public final RadioButton rbPollQuarter;

  @NonNull
  public final RadioButton rbPollYear;

  @NonNull
  public final RadioButton rbTouchMonth;

  @NonNull
  public final RadioButton rbTouchQuarter;

  @NonNull
  public final RadioButton rbTouchYear;

  @NonNull
  public final RadioButton rbVeterinarydrugMonth;

  @NonNull
  public final RadioButton rbVeterinarydrugQuarter;

  @NonNull
  public final RadioButton rbVeterinarydrugYear;

  /**
   * Only the group's presence is checked by bind; which radio buttons sit inside it is decided by
   * the layout, not by this class.
   */
  @NonNull
  public final RadioGroup rgItem;

  /**
   * Typed LinearLayout here, while the same-named field in ActivityRegistBinding is a
   * RelativeLayout; each binding's type follows its own layout, so shared code can rely only on
   * their common ViewGroup type.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters arrive in field-declaration order; the only caller is bind, after all its null
   * checks have passed.
   */
  private ActivityRechargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backFinish,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout llInfo, @NonNull Button login,
      @NonNull RadioButton rbAddMonth, @NonNull RadioButton rbAddQuarter,
      @NonNull RadioButton rbAddYear, @NonNull RadioButton rbAllMonth,
      @NonNull RadioButton rbAllQuarter, @NonNull RadioButton rbAllYear,
      @NonNull RadioButton rbFungusMonth, @NonNull RadioButton rbFungusQuarter,
      @NonNull RadioButton rbFungusYear, @NonNull RadioButton rbIllegalMonth,
      @NonNull RadioButton rbIllegalQuarter, @NonNull RadioButton rbIllegalYear,
      @NonNull RadioButton rbMicrobeMonth, @NonNull RadioButton rbMicrobeQuarter,
      @NonNull RadioButton rbMicrobeYear, @NonNull RadioButton rbPesticideMonth,
      @NonNull RadioButton rbPesticideQuarter, @NonNull RadioButton rbPesticideYear,
      @NonNull RadioButton rbPollMonth, @NonNull RadioButton rbPollQuarter,
      @NonNull RadioButton rbPollYear, @NonNull RadioButton rbTouchMonth,
      @NonNull RadioButton rbTouchQuarter, @NonNull RadioButton rbTouchYear,
      @NonNull RadioButton rbVeterinarydrugMonth, @NonNull RadioButton rbVeterinarydrugQuarter,
      @NonNull RadioButton rbVeterinarydrugYear, @NonNull RadioGroup rgItem,
      @NonNull LinearLayout rlTitle, @NonNull TextView set, @NonNull TextView tvUserName) {
    // Plain assignments with no checks; the non-null guarantees rest entirely on bind having
    // rejected every missing view.
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.ivHead = ivHead;
    this.llInfo = llInfo;
    this.login = login;
    this.rbAddMonth = rbAddMonth;
    this.rbAddQuarter = rbAddQuarter;
    this.rbAddYear = rbAddYear;
    this.rbAllMonth = rbAllMonth;
    this.rbAllQuarter = rbAllQuarter;
    this.rbAllYear = rbAllYear;
    this.rbFungusMonth = rbFungusMonth;
    this.rbFungusQuarter = rbFungusQuarter;
    this.rbFungusYear = rbFungusYear;
    this.rbIllegalMonth = rbIllegalMonth;
    this.rbIllegalQuarter = rbIllegalQuarter;
    this.rbIllegalYear = rbIllegalYear;
    this.rbMicrobeMonth = rbMicrobeMonth;
    this.rbMicrobeQuarter = rbMicrobeQuarter;
    this.rbMicrobeYear = rbMicrobeYear;
    this.rbPesticideMonth = rbPesticideMonth;
    this.rbPesticideQuarter = rbPesticideQuarter;
    this.rbPesticideYear = rbPesticideYear;
    this.rbPollMonth = rbPollMonth;
    this.rbPollQuarter = rbPollQuarter;
    this.rbPollYear = rbPollYear;
    this.rbTouchMonth = rbTouchMonth;
    this.rbTouchQuarter = rbTouchQuarter;
    this.rbTouchYear = rbTouchYear;
    this.rbVeterinarydrugMonth = rbVeterinarydrugMonth;
    this.rbVeterinarydrugQuarter = rbVeterinarydrugQuarter;
    this.rbVeterinarydrugYear = rbVeterinarydrugYear;
    this.rgItem = rgItem;
    this.rlTitle = rlTitle;
    this.set = set;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout so callers get the
   * concrete layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and the caller places getRoot()
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; only the
   * one-argument overload's null parent is paired with false.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while still returning the layout's own root, which bind needs as its starting point; passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // Attaching happens before bind runs, so when a view is missing the root has already been
    // added to the parent by the time the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether a binding comes from inflate or from bind directly, all view lookups happen here.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in the fixed order below and builds the binding only if
   * all 35 are found; the result depends only on the view tree, so binding the same root twice
   * gives two bindings over the same views.
   */
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // The block ends either in the return at its bottom or in a break; the local String named
    // missingId after the block is a separate name from this label.
    missingId: {
      // id is set before each lookup so that, when a check breaks out, it holds exactly the id
      // that just failed.
      id = R.id.back_finish;
      ImageView backFinish = ViewBindings.findChildViewById(rootView, id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The lookup result is cast to RoundedImageView on assignment; a view with this id but of
      // another class fails here with ClassCastException instead of the missing-view error.
      RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // Radio buttons are looked up category by category, month then quarter then year, matching
      // field and constructor order.
      id = R.id.rb_add_month;
      RadioButton rbAddMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbAddMonth == null) {
        break missingId;
      }

      id = R.id.rb_add_quarter;
      RadioButton rbAddQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbAddQuarter == null) {
        break missingId;
      }

      id = R.id.rb_add_year;
      RadioButton rbAddYear = ViewBindings.findChildViewById(rootView, id);
      if (rbAddYear == null) {
        break missingId;
      }

      id = R.id.rb_all_month;
      RadioButton rbAllMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbAllMonth == null) {
        break missingId;
      }

      id = R.id.rb_all_quarter;
      RadioButton rbAllQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbAllQuarter == null) {
        break missingId;
      }

      id = R.id.rb_all_year;
      RadioButton rbAllYear = ViewBindings.findChildViewById(rootView, id);
      if (rbAllYear == null) {
        break missingId;
      }

      // Worked case: if rb_fungus_month is absent, the ten lookups before it succeed, this one
      // returns null, id stays R.id.rb_fungus_month, and the exception message names that
      // resource.
      id = R.id.rb_fungus_month;
      RadioButton rbFungusMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbFungusMonth == null) {
        break missingId;
      }

      id = R.id.rb_fungus_quarter;
      RadioButton rbFungusQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbFungusQuarter == null) {
        break missingId;
      }

      id = R.id.rb_fungus_year;
      RadioButton rbFungusYear = ViewBindings.findChildViewById(rootView, id);
      if (rbFungusYear == null) {
        break missingId;
      }

      id = R.id.rb_illegal_month;
      RadioButton rbIllegalMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbIllegalMonth == null) {
        break missingId;
      }

      id = R.id.rb_illegal_quarter;
      RadioButton rbIllegalQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbIllegalQuarter == null) {
        break missingId;
      }

      id = R.id.rb_illegal_year;
      RadioButton rbIllegalYear = ViewBindings.findChildViewById(rootView, id);
      if (rbIllegalYear == null) {
        break missingId;
      }

      id = R.id.rb_microbe_month;
      RadioButton rbMicrobeMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMicrobeMonth == null) {
        break missingId;
      }

      id = R.id.rb_microbe_quarter;
      RadioButton rbMicrobeQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbMicrobeQuarter == null) {
        break missingId;
      }

      id = R.id.rb_microbe_year;
      RadioButton rbMicrobeYear = ViewBindings.findChildViewById(rootView, id);
      if (rbMicrobeYear == null) {
        break missingId;
      }

      id = R.id.rb_pesticide_month;
      RadioButton rbPesticideMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbPesticideMonth == null) {
        break missingId;
      }

      id = R.id.rb_pesticide_quarter;
      RadioButton rbPesticideQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbPesticideQuarter == null) {
        break missingId;
      }

      id = R.id.rb_pesticide_year;
      RadioButton rbPesticideYear = ViewBindings.findChildViewById(rootView, id);
      if (rbPesticideYear == null) {
        break missingId;
      }

      id = R.id.rb_poll_month;
      RadioButton rbPollMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbPollMonth == null) {
        break missingId;
      }

      id = R.id.rb_poll_quarter;
      RadioButton rbPollQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbPollQuarter == null) {
        break missingId;
      }

      id = R.id.rb_poll_year;
      RadioButton rbPollYear = ViewBindings.findChildViewById(rootView, id);
      if (rbPollYear == null) {
        break missingId;
      }

      id = R.id.rb_touch_month;
      RadioButton rbTouchMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbTouchMonth == null) {
        break missingId;
      }

      id = R.id.rb_touch_quarter;
      RadioButton rbTouchQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbTouchQuarter == null) {
        break missingId;
      }

      id = R.id.rb_touch_year;
      RadioButton rbTouchYear = ViewBindings.findChildViewById(rootView, id);
      if (rbTouchYear == null) {
        break missingId;
      }

      id = R.id.rb_veterinarydrug_month;
      RadioButton rbVeterinarydrugMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbVeterinarydrugMonth == null) {
        break missingId;
      }

      id = R.id.rb_veterinarydrug_quarter;
      RadioButton rbVeterinarydrugQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbVeterinarydrugQuarter == null) {
        break missingId;
      }

      id = R.id.rb_veterinarydrug_year;
      RadioButton rbVeterinarydrugYear = ViewBindings.findChildViewById(rootView, id);
      if (rbVeterinarydrugYear == null) {
        break missingId;
      }

      // Reached only when all 27 radio buttons exist, since the first missing view ends the
      // lookups.
      id = R.id.rg_item;
      RadioGroup rgItem = ViewBindings.findChildViewById(rootView, id);
      if (rgItem == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 35 views were found.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Many arguments share the RadioButton type, so swapping two of them would still compile yet
      // bind a button to the wrong field; the order must mirror the constructor's parameter list
      // exactly.
      return new ActivityRechargeBinding((RelativeLayout) rootView, backFinish, ivHead, llInfo,
          login, rbAddMonth, rbAddQuarter, rbAddYear, rbAllMonth, rbAllQuarter, rbAllYear,
          rbFungusMonth, rbFungusQuarter, rbFungusYear, rbIllegalMonth, rbIllegalQuarter,
          rbIllegalYear, rbMicrobeMonth, rbMicrobeQuarter, rbMicrobeYear, rbPesticideMonth,
          rbPesticideQuarter, rbPesticideYear, rbPollMonth, rbPollQuarter, rbPollYear, rbTouchMonth,
          rbTouchQuarter, rbTouchYear, rbVeterinarydrugMonth, rbVeterinarydrugQuarter,
          rbVeterinarydrugYear, rgItem, rlTitle, set, tvUserName);
    }
    // Reached only through a break; getResourceName turns the failed integer id into its
    // "package:type/entry" name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
