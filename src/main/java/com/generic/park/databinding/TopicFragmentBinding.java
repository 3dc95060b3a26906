/*
 * Binds the topic_fragment layout, whose FrameLayout root holds an image button and a
 * RecyclerView. bind looks up both children by ID; the first absent one ends the labeled block and
 * is reported by resource name in a NullPointerException.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class TopicFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton add;

  @NonNull
  public final RecyclerView rlv;

  private TopicFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton add, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.add = add;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so a null parent is only allowed when
    // it is false.
    View root = inflater.inflate(R.layout.topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.add;
      // findViewById searches the whole subtree under the root, so these views need not be direct
      // children of the FrameLayout.
      AppCompatImageButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root to be of that type.
      return new TopicFragmentBinding((FrameLayout) rootView, add, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
