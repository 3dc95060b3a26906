/*
 * Binds the adapter_images_item layout: a FrameLayout root holding two ImageViews and two
 * SquareImageViews. The inflate overloads inflate the layout and hand its root to bind. bind
 * checks the four children in order and constructs the binding only if all exist. Otherwise it
 * throws with the first missing id.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.image.view.SquareImageView;
import com.generic.park.R;

public final class AdapterImagesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final SquareImageView ivImage;

  @NonNull
  public final SquareImageView ivMasking;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it is called
   * only after every lookup succeeds.
   */
  private AdapterImagesItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGif,
      @NonNull SquareImageView ivImage, @NonNull SquareImageView ivMasking,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.ivImage = ivImage;
    this.ivMasking = ivMasking;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching is then done
    // separately, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImagesItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still holding that lookup's resource, so later
    // children are not searched.
    missingId: {
      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SquareImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_masking;
      SquareImageView ivMasking = rootView.findViewById(id);
      if (ivMasking == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of any other type throws ClassCastException.
      return new AdapterImagesItemBinding((FrameLayout) rootView, ivGif, ivImage, ivMasking,
          ivSelect);
    }
    // If iv_masking were missing, for example, iv_gif and iv_image would be found first and the
    // message would end with com.generic.park:id/iv_masking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
