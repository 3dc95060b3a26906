/*
 * Wraps the message_f layout: inflate loads it, and bind resolves two IDs, header and rlvMessage,
 * under the root. The header view is not stored itself; it is handed to HeaderBinding.bind, and
 * the resulting nested binding is kept in the header field, so its inner views are reached through
 * that object.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class MessageFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView rlvMessage;

  private MessageFBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull RecyclerView rlvMessage) {
    this.rootView = rootView;
    this.header = header;
    this.rlvMessage = rlvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's root; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.message_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Leaving this block by break is the only way to reach the throw, with id holding the ID that
    // failed.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // This runs before rlvMessage is looked up, so anything HeaderBinding.bind throws surfaces
      // ahead of a missing rlvMessage.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.rlvMessage;
      RecyclerView rlvMessage = rootView.findViewById(id);
      if (rlvMessage == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new MessageFBinding((ConstraintLayout) rootView, binding_header, rlvMessage);
    }
    // Example: a layout that has header but no rlvMessage leaves id at R.id.rlvMessage, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
