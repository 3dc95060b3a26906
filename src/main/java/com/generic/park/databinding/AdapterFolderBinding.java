/*
 * Maps the adapter_folder layout, a RelativeLayout root with a FrameLayout, two ImageViews and two
 * TextViews, onto typed final fields. Both inflate overloads inflate this layout and then call
 * bind. bind resolves the five children in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class AdapterFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFolder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSize;

  /**
   * The constructor is private, so instances come only from bind, after all five children are
   * confirmed present.
   */
  private AdapterFolderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFolder,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull TextView tvFolderName,
      @NonNull TextView tvFolderSize) {
    this.rootView = rootView;
    this.flFolder = flFolder;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvFolderName = tvFolderName;
    this.tvFolderSize = tvFolderSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and no attach. The root then has no parent-derived
    // layout params until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the manual addView below handles attaching. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFolderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null, breaking out leaves id naming
    // that child for the message below.
    missingId: {
      id = R.id.fl_folder;
      FrameLayout flFolder = rootView.findViewById(id);
      if (flFolder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_size;
      TextView tvFolderSize = rootView.findViewById(id);
      if (tvFolderSize == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. A root of another type makes bind throw
      // ClassCastException instead of the missing-view error.
      return new AdapterFolderBinding((RelativeLayout) rootView, flFolder, ivImage, ivSelect,
          tvFolderName, tvFolderSize);
    }
    // Example: if tv_folder_size alone is missing, the four earlier lookups pass and the message
    // ends with com.generic.park:id/tv_folder_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
