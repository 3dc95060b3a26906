/*
 * Binds the base_list layout, a LinearLayout root holding a RecyclerView and a ViewStub, to typed
 * fields. The inflate overloads inflate the layout and then call bind. bind looks up both children
 * in order and throws with the first missing id.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class BaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  /**
   * A ViewStub removes itself from its parent once inflated. After that, this reference points at
   * a detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub vs;

  private BaseListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlv,
      @NonNull ViewStub vs) {
    this.rootView = rootView;
    this.rlv = rlv;
    this.vs = vs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. A true attachToParent then
    // needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // The stub is still found here only while it has not been inflated. Calling bind again on a
      // root whose stub was already inflated would fail at this step.
      id = R.id.vs;
      ViewStub vs = rootView.findViewById(id);
      if (vs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new BaseListBinding((LinearLayout) rootView, rlv, vs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
