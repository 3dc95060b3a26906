/*
 * Binds the guide_item_f layout: a LinearLayout root holding a header block and the RecyclerView
 * rlv. The view found under the header id is wrapped in its own HeaderBinding through
 * HeaderBinding.bind, so callers reach those views through the header field rather than through
 * this class. inflate always ends in bind, which looks up header and then rlv.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class GuideItemFBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView rlv;

  private GuideItemFBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.header = header;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_item_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemFBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }
      // The nested binding is built before rlv is checked. Anything thrown by HeaderBinding.bind
      // therefore surfaces first, and a missing rlv is reported only after the header has been
      // bound.
      HeaderBinding binding_header = HeaderBinding.bind(header);
      RecyclerView rlv = rootView.findViewById(R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }
      return new GuideItemFBinding((LinearLayout) rootView, binding_header, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
