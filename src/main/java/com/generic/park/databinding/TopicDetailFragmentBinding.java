/*
 * Binds the topic_detail_fragment layout, exposing its nested header binding and one TextView over
 * a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds the header
 * first and then the text view, stopping at the first one that is missing.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class TopicDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvAdd;

  private TopicDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.header = header;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still takes parent's layout params into account.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.topic_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header child gets its own binding object, so its views are reached through the header
      // field rather than as fields here.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root is cast without a check: a root that is not a ConstraintLayout causes a
      // ClassCastException.
      return new TopicDetailFragmentBinding((ConstraintLayout) rootView, binding_header, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
