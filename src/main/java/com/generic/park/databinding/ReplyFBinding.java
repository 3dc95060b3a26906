/*
 * Wraps the reply_f layout: inflate loads it, and bind looks up btnCommit, etReply, header,
 * iBtnLike and rlv in that order. The header view is passed to HeaderBinding.bind, and only the
 * nested binding is stored, so its inner views are reached through the header field. The first
 * missing ID ends construction with a NullPointerException naming it, so a returned binding has
 * every field set.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class ReplyFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etReply;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageButton iBtnLike;

  @NonNull
  public final RecyclerView rlv;

  private ReplyFBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCommit,
      @NonNull AppCompatEditText etReply, @NonNull HeaderBinding header,
      @NonNull ImageButton iBtnLike, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etReply = etReply;
    this.header = header;
    this.iBtnLike = iBtnLike;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyFBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout's root because it is not asked to attach; attaching happens
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reply_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyFBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return, so the throw below runs only after a failed lookup, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etReply;
      AppCompatEditText etReply = rootView.findViewById(id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // header is third in the order, so a layout missing btnCommit or etReply fails before
      // HeaderBinding.bind runs, while one missing iBtnLike or rlv fails after it.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.iBtnLike;
      ImageButton iBtnLike = rootView.findViewById(id);
      if (iBtnLike == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a ConstraintLayout.
      return new ReplyFBinding((ConstraintLayout) rootView, btnCommit, etReply, binding_header,
          iBtnLike, rlv);
    }
    // Example: if the first four lookups succeed but rlv is missing, id is R.id.rlv, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
