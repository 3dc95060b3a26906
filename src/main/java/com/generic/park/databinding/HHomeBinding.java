/*
 * Binds the h_home layout: the inflate methods turn R.layout.h_home into a view tree and hand its
 * root to bind, which looks up eleven child views by id and stores them, with the root, in final
 * fields. Callers reach the widgets through the public fields and the whole tree through getRoot.
 * Both inflate paths end in bind, and a caller holding an already inflated view can call bind
 * directly, so every route runs the same checks. A missing view stops construction with an
 * exception rather than yielding a binding with null fields.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class HHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aEt;

  @NonNull
  public final QMUIRadiusImageView aIv;

  @NonNull
  public final AppCompatImageView aIvMessage;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final QMUIRadiusImageView iv1;

  @NonNull
  public final QMUIRadiusImageView iv2;

  @NonNull
  public final QMUIRadiusImageView iv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private so that instances come only from bind, which supplies each argument after its lookup
   * has returned non-null.
   */
  private HHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView aEt,
      @NonNull QMUIRadiusImageView aIv, @NonNull AppCompatImageView aIvMessage,
      @NonNull Banner banner, @NonNull CircleIndicator bannerIndicator,
      @NonNull QMUIRadiusImageView iv1, @NonNull QMUIRadiusImageView iv2,
      @NonNull QMUIRadiusImageView iv3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.aEt = aEt;
    this.aIv = aIv;
    this.aIvMessage = aIvMessage;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies matching layout params; passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.h_home, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and the first null result wins: if aEt and aIv are found but
    // aIvMessage is not, id holds R.id.aIvMessage, the remaining eight lookups are skipped, and
    // the exception names aIvMessage even if later views are missing too.
    missingId: {
      id = R.id.aEt;
      TextView aEt = rootView.findViewById(id);
      if (aEt == null) {
        break missingId;
      }

      id = R.id.aIv;
      QMUIRadiusImageView aIv = rootView.findViewById(id);
      if (aIv == null) {
        break missingId;
      }

      id = R.id.aIvMessage;
      AppCompatImageView aIvMessage = rootView.findViewById(id);
      if (aIvMessage == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      CircleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.iv1;
      QMUIRadiusImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      QMUIRadiusImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      QMUIRadiusImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new HHomeBinding((LinearLayout) rootView, aEt, aIv, aIvMessage, banner,
          bannerIndicator, iv1, iv2, iv3, tv1, tv2, tv3);
    }
    // getResourceName turns the numeric id held at the break into its full package:type/entry
    // name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
