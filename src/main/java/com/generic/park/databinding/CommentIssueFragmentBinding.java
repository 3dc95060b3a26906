/*
 * Exposes the widgets of comment_issue_fragment as final fields, the header among them as its own
 * binding. The inflate overloads create the tree and hand its root to bind. bind verifies that
 * every required ID exists beneath the root, and throws a NullPointerException naming the first
 * absent one instead of returning a partial binding.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.google.android.flexbox.FlexboxLayout;

public final class CommentIssueFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final FlexboxLayout flex;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvCommit;

  private CommentIssueFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIssue,
      @NonNull FlexboxLayout flex, @NonNull HeaderBinding header, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.etIssue = etIssue;
    this.flex = flex;
    this.header = header;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentIssueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentIssueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_issue_fragment, parent, false);
    // A true attachToParent needs a non-null parent. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentIssueFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order etIssue, flex, header, tvCommit, so when several views are
      // missing only the earliest in this order is reported.
      id = R.id.etIssue;
      EditText etIssue = rootView.findViewById(id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.flex;
      // findViewById is generic, so the assignment casts the found view. A view with this ID that
      // is not a FlexboxLayout throws ClassCastException rather than breaking out.
      FlexboxLayout flex = rootView.findViewById(id);
      if (flex == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      return new CommentIssueFragmentBinding((ConstraintLayout) rootView, etIssue, flex,
          binding_header, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
