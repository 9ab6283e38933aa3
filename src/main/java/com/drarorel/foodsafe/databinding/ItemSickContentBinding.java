/*
 * Binds the item_sick_content layout: a LinearLayout root, also exposed as llContent, holding
 * name, content, source and more text views plus a nested RecyclerView. The inflate overloads
 * create the tree detached and pass it to bind. bind collects all five children in sequence and
 * builds the binding only when each one is found. Callers keep the returned object to reach these
 * views without further lookups.
 */
package com.drarorel.foodsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarorel.foodsafe.R;

public final class ItemSickContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView wayContentItemRl;

  private ItemSickContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvFrom, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull RecyclerView wayContentItemRl) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.wayContentItemRl = wayContentItemRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSickContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSickContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; here parent only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.item_sick_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSickContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets each failed lookup record its id and jump to one shared throw. For
    // example, if tv_content is present but tv_from is absent, id becomes tv_from and the lookups
    // of tv_more, tv_name and way_content_item_rl are skipped.
    missingId: {
      // llContent is the root itself, so it needs no lookup and cannot be missing; the cast fails
      // only if the root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvFrom = ViewBindings.findChildViewById(rootView, R.id.tv_from);
      if (tvFrom == null) {
        id = R.id.tv_from;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      RecyclerView wayContentItemRl = ViewBindings.findChildViewById(rootView, R.id.way_content_item_rl);
      if (wayContentItemRl == null) {
        id = R.id.way_content_item_rl;
        break missingId;
      }

      return new ItemSickContentBinding((LinearLayout) rootView, llContent, tvContent, tvFrom,
          tvMore, tvName, wayContentItemRl);
    }
    // Reached only after a break. getResourceName turns the numeric id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
