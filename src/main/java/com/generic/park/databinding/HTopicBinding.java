/*
 * Binds the h_topic layout to three child views, held in final fields next to its LinearLayout
 * root. It follows the same path as the other bindings: inflate produces the tree, and bind looks
 * the views up and builds the instance or throws.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class HTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatTextView here, while the field of the same name in HHomeBinding is a plain
   * TextView; the view with this id in h_topic must be an AppCompatTextView or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView aEt;

  @NonNull
  public final QMUIRadiusImageView aIv;

  @NonNull
  public final AppCompatImageView aIvMessage;

  private HTopicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView aEt,
      @NonNull QMUIRadiusImageView aIv, @NonNull AppCompatImageView aIvMessage) {
    this.rootView = rootView;
    this.aEt = aEt;
    this.aIv = aIv;
    this.aIvMessage = aIvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the value handed to bind is the layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.h_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks aEt, aIv and aIvMessage in that order; if aIv is missing, aIvMessage is never
    // searched.
    missingId: {
      id = R.id.aEt;
      AppCompatTextView aEt = rootView.findViewById(id);
      if (aEt == null) {
        break missingId;
      }

      id = R.id.aIv;
      QMUIRadiusImageView aIv = rootView.findViewById(id);
      if (aIv == null) {
        break missingId;
      }

      id = R.id.aIvMessage;
      AppCompatImageView aIvMessage = rootView.findViewById(id);
      if (aIvMessage == null) {
        break missingId;
      }

      // The cast requires the h_topic root to be a LinearLayout.
      return new HTopicBinding((LinearLayout) rootView, aEt, aIv, aIvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
