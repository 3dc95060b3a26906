/*
 * Wraps the message_info layout: inflate loads it, and bind resolves header, tvInfo and tvTime in
 * that order under the root. The header view is passed to HeaderBinding.bind, and only the nested
 * binding is kept. A returned binding has all three fields set; the first missing ID ends
 * construction with a NullPointerException naming it.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class MessageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTime;

  private MessageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.header = header;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because it is not asked to attach; attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return, so the throw after this block sees id still set to the failed
    // lookup.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before tvInfo and tvTime are checked, so anything
      // HeaderBinding.bind throws comes first.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tvInfo;
      // A view with this ID but another class throws ClassCastException at this assignment rather
      // than counting as missing.
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a ConstraintLayout.
      return new MessageInfoBinding((ConstraintLayout) rootView, binding_header, tvInfo, tvTime);
    }
    // Example: if header and tvInfo are found but tvTime is not, id is R.id.tvTime, and the
    // exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
