/*
 * Binds the i_topic layout, whose root is a QMUIRoundLinearLayout, to fifteen child views: one
 * QMUIRadiusImageView, five QMUIRoundRelativeLayout containers rl1 to rl5, and nine TextViews,
 * including the tag fields tvTag1 to tvTag5. The inflate methods build the view tree and pass its
 * root to bind, which finds every child by id in a fixed order and throws on the first one
 * missing. Callers then read the public final fields, none of which is reassigned after
 * construction.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ITopicBinding implements ViewBinding {
  /**
   * Held as QMUIRoundLinearLayout so getRoot returns that type directly; bind's cast requires the
   * i_topic root to be one.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView icon;

  /**
   * rl1 to rl5 and tvTag1 to tvTag5 are separate fields, not arrays, so code that handles the five
   * slots must name each one.
   */
  @NonNull
  public final QMUIRoundRelativeLayout rl1;

  @NonNull
  public final QMUIRoundRelativeLayout rl2;

  @NonNull
  public final QMUIRoundRelativeLayout rl3;

  @NonNull
  public final QMUIRoundRelativeLayout rl4;

  @NonNull
  public final QMUIRoundRelativeLayout rl5;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTag5;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * Sixteen parameters, root first; many share a type, so the argument order in bind must match
   * this list exactly or views land in the wrong fields.
   */
  private ITopicBinding(@NonNull QMUIRoundLinearLayout rootView, @NonNull QMUIRadiusImageView icon,
      @NonNull QMUIRoundRelativeLayout rl1, @NonNull QMUIRoundRelativeLayout rl2,
      @NonNull QMUIRoundRelativeLayout rl3, @NonNull QMUIRoundRelativeLayout rl4,
      @NonNull QMUIRoundRelativeLayout rl5, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTag4, @NonNull TextView tvTag5, @NonNull TextView tvTime,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.icon = icon;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ITopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached means the value returned and passed to bind is the QMUIRoundLinearLayout
    // root rather than the parent; the parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.i_topic, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Fifteen lookups run in declaration order; for example, if rl3 is missing, id stops at
    // R.id.rl3, the eleven later lookups never run, and the message names rl3.
    missingId: {
      id = R.id.icon;
      QMUIRadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl1;
      QMUIRoundRelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      QMUIRoundRelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      QMUIRoundRelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      QMUIRoundRelativeLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      QMUIRoundRelativeLayout rl5 = rootView.findViewById(id);
      if (rl5 == null) {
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

      id = R.id.tvTag1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tvTag4;
      TextView tvTag4 = rootView.findViewById(id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.tvTag5;
      TextView tvTag5 = rootView.findViewById(id);
      if (tvTag5 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only when all fifteen views exist; the cast is the last step that can fail.
      return new ITopicBinding((QMUIRoundLinearLayout) rootView, icon, rl1, rl2, rl3, rl4, rl5,
          tvCount, tvName, tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTime, tvTopic);
    }
    // Resolves the id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
