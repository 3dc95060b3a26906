/*
 * Binds the banner_image layout, a FrameLayout root holding a single QMUIRadiusImageView, to a
 * typed field. The inflate overloads inflate the layout and pass the root to bind. bind requires
 * that one child, and otherwise throws naming its id.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class BannerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView iv;

  private BannerImageBinding(@NonNull FrameLayout rootView, @NonNull QMUIRadiusImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is done by the addView below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      QMUIRadiusImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout; otherwise bind throws
      // ClassCastException.
      return new BannerImageBinding((FrameLayout) rootView, iv);
    }
    // With a single lookup, id can only be R.id.iv here, so the message ends with
    // com.generic.park:id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
