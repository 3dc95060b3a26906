/*
 * Binds the subject_create layout: two edit texts, a commit button, three image views, two
 * RecyclerViews, a tag title text and a nested header binding. bind walks the IDs in a fixed order
 * and keeps the current ID in one variable, so the exception after the labeled block can name
 * whichever view was missing. The constructor only stores what bind resolved, and inflate builds
 * the tree from R.layout.subject_create before binding it.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class SubjectCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatEditText etSubject;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final RecyclerView rlvChoose;

  @NonNull
  public final RecyclerView rlvTags;

  @NonNull
  public final AppCompatTextView tvTagTitle;

  private SubjectCreateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCommit,
      @NonNull AppCompatEditText etComment, @NonNull AppCompatEditText etSubject,
      @NonNull HeaderBinding header, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatImageView iv3,
      @NonNull RecyclerView rlvChoose, @NonNull RecyclerView rlvTags,
      @NonNull AppCompatTextView tvTagTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etComment = etComment;
    this.etSubject = etSubject;
    this.header = header;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.rlvChoose = rlvChoose;
    this.rlvTags = rlvTags;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching happens separately below, so bind
    // sees the same root whether or not it was added to parent.
    View root = inflater.inflate(R.layout.subject_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectCreateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path. Reaching the return means all ten looked-up views were found.
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etSubject;
      AppCompatEditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind runs on the found header before the image views are checked, so its own
      // checks fire first.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.iv1;
      AppCompatImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.rlvChoose;
      RecyclerView rlvChoose = rootView.findViewById(id);
      if (rlvChoose == null) {
        break missingId;
      }

      id = R.id.rlvTags;
      RecyclerView rlvTags = rootView.findViewById(id);
      if (rlvTags == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      AppCompatTextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, so swapping etComment and etSubject, or any of the three image views, would still
      // compile.
      return new SubjectCreateBinding((LinearLayout) rootView, btnCommit, etComment, etSubject,
          binding_header, iv1, iv2, iv3, rlvChoose, rlvTags, tvTagTitle);
    }
    // For a missing rlvTags, for instance, id equals R.id.rlvTags here, and getResourceName
    // returns its full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
