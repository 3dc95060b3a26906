/*
 * Holds typed references to the views of the activity_clip_image layout: the top-bar controls and
 * a ClipImageView under a LinearLayout root. The two inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every required child by id in a fixed order and stops at the
 * first one absent. An instance is only built with every field set, because the private
 * constructor is called from bind alone, after all lookups succeed.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.image.view.ClipImageView;
import com.generic.park.R;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final ClipImageView processImg;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The constructor is private, so instances come only from bind and only after every child has
   * been found non-null.
   */
  private ActivityClipImageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnConfirm, @NonNull ClipImageView processImg,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.processImg = processImg;
    this.rlTopBar = rlTopBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the root gets no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root. When
    // attachToParent is true, the root is added to the parent afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order. The first null ends the block with id naming that view, so
    // later views are never searched.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FrameLayout btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.process_img;
      ClipImageView processImg = rootView.findViewById(id);
      if (processImg == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = rootView.findViewById(id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. bind on a root of any
      // other type fails with ClassCastException.
      return new ActivityClipImageBinding((LinearLayout) rootView, btnBack, btnConfirm, processImg,
          rlTopBar, tvConfirm);
    }
    // For example, if btn_confirm is absent, btn_back is found first, the loop breaks with id set
    // to btn_confirm, and the message ends with com.generic.park:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
