package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final AppCompatTextView tvCopyRight;

  @NonNull
  public final QMUIRoundButton tvPass;

  @NonNull
  public final View vBottom;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSplash, @NonNull ConstraintLayout splash,
      @NonNull AppCompatTextView tvCopyRight, @NonNull QMUIRoundButton tvPass,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.splash = splash;
    this.tvCopyRight = tvCopyRight;
    this.tvPass = tvPass;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    // Attaching goes through addView on parent, so a caller passing attachToParent as true must
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ivSplash;
      AppCompatImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      // The root view itself serves as splash, so it needs no lookup or null check. The cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout splash = (ConstraintLayout) rootView;

      id = R.id.tvCopyRight;
      AppCompatTextView tvCopyRight = rootView.findViewById(id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tvPass;
      QMUIRoundButton tvPass = rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      return new SplashActivityBinding((ConstraintLayout) rootView, ivSplash, splash, tvCopyRight,
          tvPass, vBottom);
    }
    // id still holds the ID of the lookup that failed. For example, if tvPass is absent, the
    // message names tvPass's resource rather than an earlier view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
