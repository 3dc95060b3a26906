/*
 * Gives direct access to the RecyclerView rlv in the guide_list_f layout, whose root must be a
 * FrameLayout. Inflation goes through the three-argument inflate, which uses the parent for layout
 * params, attaches only on request and lets bind do the lookup. The one-argument form passes a
 * null parent and false.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class GuideListFBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  private GuideListFBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideListFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideListFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_list_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideListFBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means the inflated tree lacks the rlv id. The failure then surfaces as a
      // NullPointerException naming that id, never as a null field.
      RecyclerView rlv = rootView.findViewById(R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }
      return new GuideListFBinding((FrameLayout) rootView, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
