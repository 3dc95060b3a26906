/*
 * Binds the h_ec layout, a LinearLayout root with twenty-three required children. They are aEt,
 * aIv, aIvMessage, a Banner with its CircleIndicator, and three sets numbered 1 to 3, each made of
 * ivN, tN, tvN, tvCouponN, tvPriceN and a plain View vN. inflate creates the tree, and bind looks
 * up every child in declaration order, so the constructor receives all of them or nothing is
 * built. bind sets no adapter on the Banner and does not link the indicator to it.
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

public final class HEcBinding implements ViewBinding {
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

  /**
   * The suffixes 1 to 3 tie the iv, t, tv, tvCoupon, tvPrice and v fields into three parallel
   * sets. bind checks every iv first, then every t, and so on, rather than one set at a time.
   */
  @NonNull
  public final QMUIRadiusImageView iv1;

  @NonNull
  public final QMUIRadiusImageView iv2;

  @NonNull
  public final QMUIRadiusImageView iv3;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCoupon1;

  @NonNull
  public final TextView tvCoupon2;

  @NonNull
  public final TextView tvCoupon3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  /**
   * Typed only as View, so callers get no widget-specific methods on it. The layout may hold any
   * view type under v1.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  private HEcBinding(@NonNull LinearLayout rootView, @NonNull TextView aEt,
      @NonNull QMUIRadiusImageView aIv, @NonNull AppCompatImageView aIvMessage,
      @NonNull Banner banner, @NonNull CircleIndicator bannerIndicator,
      @NonNull QMUIRadiusImageView iv1, @NonNull QMUIRadiusImageView iv2,
      @NonNull QMUIRadiusImageView iv3, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCoupon1, @NonNull TextView tvCoupon2, @NonNull TextView tvCoupon3,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvPrice3,
      @NonNull View v1, @NonNull View v2, @NonNull View v3) {
    this.rootView = rootView;
    this.aEt = aEt;
    this.aIv = aIv;
    this.aIvMessage = aIvMessage;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCoupon1 = tvCoupon1;
    this.tvCoupon2 = tvCoupon2;
    this.tvCoupon3 = tvCoupon3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HEcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HEcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching is done by addView afterwards
    // and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.h_ec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HEcBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id of the view just found null and breaks out. The first gap in the
    // order aEt through v3 decides the message: a layout lacking both tvCoupon2 and v1 reports
    // only tvCoupon2.
    missingId: {
      TextView aEt = rootView.findViewById(R.id.aEt);
      if (aEt == null) {
        id = R.id.aEt;
        break missingId;
      }
      QMUIRadiusImageView aIv = rootView.findViewById(R.id.aIv);
      if (aIv == null) {
        id = R.id.aIv;
        break missingId;
      }
      AppCompatImageView aIvMessage = rootView.findViewById(R.id.aIvMessage);
      if (aIvMessage == null) {
        id = R.id.aIvMessage;
        break missingId;
      }
      // findViewById is generic, so the cast to Banner or CircleIndicator happens at this
      // assignment. An id that tags another view type fails here with ClassCastException.
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }
      CircleIndicator bannerIndicator = rootView.findViewById(R.id.bannerIndicator);
      if (bannerIndicator == null) {
        id = R.id.bannerIndicator;
        break missingId;
      }
      QMUIRadiusImageView iv1 = rootView.findViewById(R.id.iv1);
      if (iv1 == null) {
        id = R.id.iv1;
        break missingId;
      }
      QMUIRadiusImageView iv2 = rootView.findViewById(R.id.iv2);
      if (iv2 == null) {
        id = R.id.iv2;
        break missingId;
      }
      QMUIRadiusImageView iv3 = rootView.findViewById(R.id.iv3);
      if (iv3 == null) {
        id = R.id.iv3;
        break missingId;
      }
      TextView t1 = rootView.findViewById(R.id.t1);
      if (t1 == null) {
        id = R.id.t1;
        break missingId;
      }
      TextView t2 = rootView.findViewById(R.id.t2);
      if (t2 == null) {
        id = R.id.t2;
        break missingId;
      }
      TextView t3 = rootView.findViewById(R.id.t3);
      if (t3 == null) {
        id = R.id.t3;
        break missingId;
      }
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        id = R.id.tv3;
        break missingId;
      }
      TextView tvCoupon1 = rootView.findViewById(R.id.tvCoupon1);
      if (tvCoupon1 == null) {
        id = R.id.tvCoupon1;
        break missingId;
      }
      TextView tvCoupon2 = rootView.findViewById(R.id.tvCoupon2);
      if (tvCoupon2 == null) {
        id = R.id.tvCoupon2;
        break missingId;
      }
      TextView tvCoupon3 = rootView.findViewById(R.id.tvCoupon3);
      if (tvCoupon3 == null) {
        id = R.id.tvCoupon3;
        break missingId;
      }
      TextView tvPrice1 = rootView.findViewById(R.id.tvPrice1);
      if (tvPrice1 == null) {
        id = R.id.tvPrice1;
        break missingId;
      }
      TextView tvPrice2 = rootView.findViewById(R.id.tvPrice2);
      if (tvPrice2 == null) {
        id = R.id.tvPrice2;
        break missingId;
      }
      TextView tvPrice3 = rootView.findViewById(R.id.tvPrice3);
      if (tvPrice3 == null) {
        id = R.id.tvPrice3;
        break missingId;
      }
      // These lookups need no cast beyond View, so only a missing id can fail here.
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        id = R.id.v1;
        break missingId;
      }
      View v2 = rootView.findViewById(R.id.v2);
      if (v2 == null) {
        id = R.id.v2;
        break missingId;
      }
      View v3 = rootView.findViewById(R.id.v3);
      if (v3 == null) {
        id = R.id.v3;
        break missingId;
      }
      return new HEcBinding((LinearLayout) rootView, aEt, aIv, aIvMessage, banner, bannerIndicator,
          iv1, iv2, iv3, t1, t2, t3, tv1, tv2, tv3, tvCoupon1, tvCoupon2, tvCoupon3, tvPrice1,
          tvPrice2, tvPrice3, v1, v2, v3);
    }
    // getResourceName maps the stored id to a package:type/name string for the message. The block
    // above assigns id before every break, so it is always set when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
