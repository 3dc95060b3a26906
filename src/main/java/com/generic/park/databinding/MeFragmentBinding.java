/*
 * Wraps the me_fragment layout in a typed holder: inflate loads the layout and hands its root to
 * bind, which finds thirteen views by ID and passes them, with the root, to the private
 * constructor. Lookups run in a fixed order and stop at the first miss, which is reported as a
 * NullPointerException carrying the resource name, so a returned binding never has a null field.
 * getRoot gives back the view that was passed to bind.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Instances come only from inflate or bind, because the constructor is private. Its fields are
 * final, so each binding stays tied to one inflated tree.
 */
public final class MeFragmentBinding implements ViewBinding {
  /**
   * Holds the view given to bind after the cast to QMUIConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView icon;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final View v;

  @NonNull
  public final View vAction;

  @NonNull
  public final View vBl;

  @NonNull
  public final View vBr;

  @NonNull
  public final View vL;

  @NonNull
  public final View vR;

  @NonNull
  public final QMUIViewPager vp;

  /**
   * Called only from bind, once all thirteen lookups have succeeded.
   */
  private MeFragmentBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIRadiusImageView icon, @NonNull ImageView ivLevel, @NonNull TextView tvL,
      @NonNull TextView tvLevel, @NonNull TextView tvNick, @NonNull TextView tvR, @NonNull View v,
      @NonNull View vAction, @NonNull View vBl, @NonNull View vBr, @NonNull View vL,
      @NonNull View vR, @NonNull QMUIViewPager vp) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivLevel = ivLevel;
    this.tvL = tvL;
    this.tvLevel = tvLevel;
    this.tvNick = tvNick;
    this.tvR = tvR;
    this.v = v;
    this.vAction = vAction;
    this.vBl = vBl;
    this.vBr = vBr;
    this.vL = vL;
    this.vR = vR;
    this.vp = vp;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's root instead of the parent, so
    // bind can cast that root. The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the final return, so the throw below runs only after a failed lookup, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.icon;
      // The declared type is enforced at assignment, so a view with this ID but another class
      // throws ClassCastException instead of being reported as missing.
      QMUIRadiusImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tvL;
      TextView tvL = rootView.findViewById(id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvR;
      TextView tvR = rootView.findViewById(id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.v;
      // This and the next five lookups are declared as plain View, so any view class carrying
      // these IDs is accepted; only absence fails.
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vAction;
      View vAction = rootView.findViewById(id);
      if (vAction == null) {
        break missingId;
      }

      id = R.id.vBl;
      View vBl = rootView.findViewById(id);
      if (vBl == null) {
        break missingId;
      }

      id = R.id.vBr;
      View vBr = rootView.findViewById(id);
      if (vBr == null) {
        break missingId;
      }

      id = R.id.vL;
      View vL = rootView.findViewById(id);
      if (vL == null) {
        break missingId;
      }

      id = R.id.vR;
      View vR = rootView.findViewById(id);
      if (vR == null) {
        break missingId;
      }

      id = R.id.vp;
      QMUIViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a QMUIConstraintLayout.
      return new MeFragmentBinding((QMUIConstraintLayout) rootView, icon, ivLevel, tvL, tvLevel,
          tvNick, tvR, v, vAction, vBl, vBr, vL, vR, vp);
    }
    // Example: if everything up to tvNick is found but tvR is missing, id is R.id.tvR, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
