/*
 * Binds the i_ec layout: a ConstraintLayout root and eight child views, two ImageViews and six
 * TextViews, found by id in bind and kept in public final fields. Both inflate overloads funnel
 * into bind, so every way of creating the binding runs the same checks and throws before a partly
 * filled instance can exist.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class IEcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRawPrice;

  /**
   * Argument order must match bind's final call; several parameters share the TextView type, so
   * swapping two would still compile but put the wrong views in the fields.
   */
  private IEcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivGood, @NonNull TextView t, @NonNull TextView tvCount,
      @NonNull TextView tvCoupon, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRawPrice) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivGood = ivGood;
    this.t = t;
    this.tvCount = tvCount;
    this.tvCoupon = tvCoupon;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRawPrice = tvRawPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IEcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IEcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; attachment is left to the
    // explicit addView, so the returned view is the i_ec root.
    View root = inflater.inflate(R.layout.i_ec, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IEcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go icon, ivGood, t, tvCount, tvCoupon, tvName, tvPrice, tvRawPrice; for example, if
    // only tvCoupon and tvPrice are missing, the exception names tvCoupon because it is checked
    // first.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = rootView.findViewById(id);
      if (t == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRawPrice;
      TextView tvRawPrice = rootView.findViewById(id);
      if (tvRawPrice == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new IEcBinding((ConstraintLayout) rootView, icon, ivGood, t, tvCount, tvCoupon, tvName,
          tvPrice, tvRawPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
