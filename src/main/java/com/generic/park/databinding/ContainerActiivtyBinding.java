/*
 * Binds the container_actiivty layout, whose root is itself the only exposed view: fcv and getRoot
 * both refer to the same FrameLayout. Nothing below the root is looked up, so bind needs no ID
 * checks and only rejects a null root.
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

public final class ContainerActiivtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fcv;

  private ContainerActiivtyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fcv) {
    this.rootView = rootView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_actiivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerActiivtyBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fcv is the root view itself, not a child. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout fcv = (FrameLayout) rootView;

    return new ContainerActiivtyBinding((FrameLayout) rootView, fcv);
  }
}
