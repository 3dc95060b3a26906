/*
 * Binds the i_home layout: a FrameLayout root and four child views, two QMUIRadiusImageViews and
 * two TextViews, looked up once in bind and held in public final fields for the binding's
 * lifetime.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class IHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup result is assigned to QMUIRadiusImageView, so a view with this id of another class
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView icon;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvName;

  private IHomeBinding(@NonNull FrameLayout rootView, @NonNull QMUIRadiusImageView icon,
      @NonNull QMUIRadiusImageView iv, @NonNull TextView tv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.iv = iv;
    this.tv = tv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView below performs any
    // attachment.
    View root = inflater.inflate(R.layout.i_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Of icon, iv, tv and tvName, checked in that order, the first one missing is the one
    // reported.
    missingId: {
      id = R.id.icon;
      QMUIRadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv;
      QMUIRadiusImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new IHomeBinding((FrameLayout) rootView, icon, iv, tv, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
