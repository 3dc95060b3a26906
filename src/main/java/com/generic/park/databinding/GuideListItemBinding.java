/*
 * Binds one guide_list_item: a QMUIRoundLinearLayout root holding the QMUIRadiusImageView iv and
 * the TextViews tvBad, tvGood, tvRead and tvTitle. inflate, with or without a parent, always ends
 * in bind. bind checks each child in a fixed order and either returns a fully populated binding or
 * throws. Every field is final and set from a non-null lookup, so readers need no null checks.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class GuideListItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  private GuideListItemBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRadiusImageView iv, @NonNull TextView tvBad, @NonNull TextView tvGood,
      @NonNull TextView tvRead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called with a parent and attachToParent false, the root gets layout params built by
    // that parent but stays detached. A container that adds children itself can then take the
    // root.
    View root = inflater.inflate(R.layout.guide_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv, tvBad, tvGood, tvRead, tvTitle. If tvGood and tvTitle were both missing,
      // only tvGood would appear in the exception, since the first break ends the block.
      QMUIRadiusImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        id = R.id.iv;
        break missingId;
      }
      TextView tvBad = rootView.findViewById(R.id.tvBad);
      if (tvBad == null) {
        id = R.id.tvBad;
        break missingId;
      }
      TextView tvGood = rootView.findViewById(R.id.tvGood);
      if (tvGood == null) {
        id = R.id.tvGood;
        break missingId;
      }
      TextView tvRead = rootView.findViewById(R.id.tvRead);
      if (tvRead == null) {
        id = R.id.tvRead;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      return new GuideListItemBinding((QMUIRoundLinearLayout) rootView, iv, tvBad, tvGood, tvRead,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
