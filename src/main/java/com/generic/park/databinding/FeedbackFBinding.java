/*
 * Binds the feedback_f layout into an object of final references, among them a text-input field
 * with its layout wrapper and the header's nested binding. The inflate overloads produce the tree
 * and delegate to bind. bind checks four required IDs under the root and throws with the resource
 * name of the first one that is absent.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FeedbackFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCommit;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextInputLayout til;

  private FeedbackFBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnCommit,
      @NonNull TextInputEditText etContent, @NonNull HeaderBinding header,
      @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.header = header;
    this.til = til;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_f, parent, false);
    // A true value requires a non-null parent. After inflation the root is appended as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommit;
      QMUIRoundButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etContent;
      TextInputEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The header is found as a plain View and then handed to HeaderBinding.bind, so its inner
      // widgets are resolved by that class rather than here.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.til;
      TextInputLayout til = rootView.findViewById(id);
      if (til == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; only the four children are checked before this cast.
      return new FeedbackFBinding((ConstraintLayout) rootView, btnCommit, etContent,
          binding_header, til);
    }
    // For instance, a layout without til reaches here with id equal to R.id.til, and the message
    // ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
