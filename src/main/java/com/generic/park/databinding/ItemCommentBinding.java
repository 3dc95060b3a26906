/*
 * Binds the item_comment layout: a LinearLayout root and eight child views, four
 * QMUIRadiusImageViews (iv1, iv2, iv3, ivIcon), one AppCompatTextView and three TextViews. bind is
 * the single place that resolves them, and both inflate overloads end there, so any binding that
 * exists has every field non-null.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv1 to iv3 are three separate fields of the same type, not a list; code that fills them must
   * address each by name.
   */
  @NonNull
  public final QMUIRadiusImageView iv1;

  @NonNull
  public final QMUIRadiusImageView iv2;

  @NonNull
  public final QMUIRadiusImageView iv3;

  @NonNull
  public final QMUIRadiusImageView ivIcon;

  /**
   * The view with this id must be an AppCompatTextView or a subclass, since bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Several parameters share QMUIRadiusImageView or TextView, so bind must pass them in exactly
   * this order.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull QMUIRadiusImageView iv1,
      @NonNull QMUIRadiusImageView iv2, @NonNull QMUIRadiusImageView iv3,
      @NonNull QMUIRadiusImageView ivIcon, @NonNull AppCompatTextView tv,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivIcon = ivIcon;
    this.tv = tv;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params but, with false, does not adopt the view; that
    // happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order iv1, iv2, iv3, ivIcon, tv, tvCount, tvName, tvTime decides which id is reported:
    // with ivIcon and tvTime both missing, the message names ivIcon.
    missingId: {
      id = R.id.iv1;
      QMUIRadiusImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      QMUIRadiusImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      QMUIRadiusImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      QMUIRadiusImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the item_comment root to be a LinearLayout and runs only after all eight
      // lookups succeed.
      return new ItemCommentBinding((LinearLayout) rootView, iv1, iv2, iv3, ivIcon, tv, tvCount,
          tvName, tvTime);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the error says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
