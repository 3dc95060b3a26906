/*
 * Wraps the comment_f layout in an object of final, typed view references, one of them a nested
 * HeaderBinding for the included header. Inflating goes through either inflate overload, and both
 * delegate to bind. bind resolves each required ID in a fixed order and fails fast with the
 * resource name of the first missing view.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class CommentFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageButton iBtnLike;

  @NonNull
  public final ImageButton iBtnSubscribe;

  @NonNull
  public final RecyclerView rlv;

  private CommentFBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCommit,
      @NonNull HeaderBinding header, @NonNull ImageButton iBtnLike,
      @NonNull ImageButton iBtnSubscribe, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.header = header;
    this.iBtnLike = iBtnLike;
    this.iBtnSubscribe = iBtnSubscribe;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only to derive layout parameters. Attaching happens in the
    // next step, so the view returned by inflate is always the layout's own root.
    View root = inflater.inflate(R.layout.comment_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound into its own binding before the remaining lookups, so a failure
      // inside HeaderBinding.bind stops bind before the like, subscribe and list views are
      // checked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.iBtnLike;
      ImageButton iBtnLike = rootView.findViewById(id);
      if (iBtnLike == null) {
        break missingId;
      }

      id = R.id.iBtnSubscribe;
      ImageButton iBtnSubscribe = rootView.findViewById(id);
      if (iBtnSubscribe == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another class passes the lookups above and
      // then fails here with a ClassCastException.
      return new CommentFBinding((ConstraintLayout) rootView, btnCommit, binding_header, iBtnLike,
          iBtnSubscribe, rlv);
    }
    // getResourceName returns the ID in its full package:type/entry form, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
