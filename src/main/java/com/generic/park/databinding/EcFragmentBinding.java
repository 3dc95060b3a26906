/*
 * Binds the ec_fragment layout, exposing its single required child, a RecyclerView, alongside the
 * QMUIConstraintLayout root. The inflate overloads build the tree and pass it to bind, which
 * throws with the missing ID's resource name if the list is absent.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class EcFragmentBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  private EcFragmentBinding(@NonNull QMUIConstraintLayout rootView, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ec_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv;
      // The search covers rootView and all its descendants and returns the first view carrying
      // R.id.rlv.
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // Only rlv is required. A root of any class other than QMUIConstraintLayout fails on this
      // cast.
      return new EcFragmentBinding((QMUIConstraintLayout) rootView, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
