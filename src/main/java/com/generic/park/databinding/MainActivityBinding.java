/*
 * Wraps the main_activity layout in a typed holder so callers reach its views through fields
 * instead of repeated lookups. Both inflate overloads end in bind: the one-argument form calls the
 * three-argument form, which inflates the layout and passes its root to bind. bind resolves
 * seventeen views by ID and hands them, with the root, to the private constructor, so a returned
 * binding has every field set. The first view that cannot be found stops construction with a
 * NullPointerException that names its resource.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Instances come only from inflate or bind, because the constructor is private. The binding holds
 * strong references to its views, so it keeps the inflated tree reachable for as long as the
 * binding itself is referenced.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Holds the view given to bind, typed as QMUIConstraintLayout because bind casts it to that
   * type; getRoot returns it.
   */
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aIvEC;

  @NonNull
  public final AppCompatImageView aIvGuide;

  @NonNull
  public final AppCompatImageView aIvHome;

  @NonNull
  public final AppCompatImageView aIvMe;

  @NonNull
  public final AppCompatImageView aIvTopic;

  @NonNull
  public final AppCompatTextView qTvEC;

  @NonNull
  public final AppCompatTextView qTvGuide;

  @NonNull
  public final AppCompatTextView qTvHome;

  @NonNull
  public final AppCompatTextView qTvMe;

  @NonNull
  public final AppCompatTextView qTvTopic;

  @NonNull
  public final QMUIViewPager qVp;

  @NonNull
  public final LinearLayout qlBottom;

  @NonNull
  public final LinearLayout qlTabEC;

  @NonNull
  public final LinearLayout qlTabGuide;

  @NonNull
  public final LinearLayout qlTabHome;

  @NonNull
  public final LinearLayout qlTabMe;

  @NonNull
  public final LinearLayout qlTabTopic;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the constructor
   * stores each reference without further checks.
   */
  private MainActivityBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull AppCompatImageView aIvEC, @NonNull AppCompatImageView aIvGuide,
      @NonNull AppCompatImageView aIvHome, @NonNull AppCompatImageView aIvMe,
      @NonNull AppCompatImageView aIvTopic, @NonNull AppCompatTextView qTvEC,
      @NonNull AppCompatTextView qTvGuide, @NonNull AppCompatTextView qTvHome,
      @NonNull AppCompatTextView qTvMe, @NonNull AppCompatTextView qTvTopic,
      @NonNull QMUIViewPager qVp, @NonNull LinearLayout qlBottom, @NonNull LinearLayout qlTabEC,
      @NonNull LinearLayout qlTabGuide, @NonNull LinearLayout qlTabHome,
      @NonNull LinearLayout qlTabMe, @NonNull LinearLayout qlTabTopic) {
    this.rootView = rootView;
    this.aIvEC = aIvEC;
    this.aIvGuide = aIvGuide;
    this.aIvHome = aIvHome;
    this.aIvMe = aIvMe;
    this.aIvTopic = aIvTopic;
    this.qTvEC = qTvEC;
    this.qTvGuide = qTvGuide;
    this.qTvHome = qTvHome;
    this.qTvMe = qTvMe;
    this.qTvTopic = qTvTopic;
    this.qVp = qVp;
    this.qlBottom = qlBottom;
    this.qlTabEC = qlTabEC;
    this.qlTabGuide = qlTabGuide;
    this.qlTabHome = qlTabHome;
    this.qlTabMe = qlTabMe;
    this.qlTabTopic = qlTabTopic;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    // Returns the same view that bind received; for inflate that is the layout's own root, never
    // the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the root's
    // layout_ attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent, which bind needs for its cast. A non-null parent still supplies the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break jumps past the return at the end of the block, so the code after it runs only when a
    // lookup failed, and id still holds the ID from that failed lookup.
    missingId: {
      // findViewById also matches rootView itself, not only its descendants. A typed lookup like
      // this one throws ClassCastException if the view with that ID has a different class.
      id = R.id.aIvEC;
      AppCompatImageView aIvEC = rootView.findViewById(id);
      if (aIvEC == null) {
        break missingId;
      }

      id = R.id.aIvGuide;
      AppCompatImageView aIvGuide = rootView.findViewById(id);
      if (aIvGuide == null) {
        break missingId;
      }

      id = R.id.aIvHome;
      AppCompatImageView aIvHome = rootView.findViewById(id);
      if (aIvHome == null) {
        break missingId;
      }

      id = R.id.aIvMe;
      AppCompatImageView aIvMe = rootView.findViewById(id);
      if (aIvMe == null) {
        break missingId;
      }

      id = R.id.aIvTopic;
      AppCompatImageView aIvTopic = rootView.findViewById(id);
      if (aIvTopic == null) {
        break missingId;
      }

      id = R.id.qTvEC;
      AppCompatTextView qTvEC = rootView.findViewById(id);
      if (qTvEC == null) {
        break missingId;
      }

      id = R.id.qTvGuide;
      AppCompatTextView qTvGuide = rootView.findViewById(id);
      if (qTvGuide == null) {
        break missingId;
      }

      id = R.id.qTvHome;
      AppCompatTextView qTvHome = rootView.findViewById(id);
      if (qTvHome == null) {
        break missingId;
      }

      id = R.id.qTvMe;
      AppCompatTextView qTvMe = rootView.findViewById(id);
      if (qTvMe == null) {
        break missingId;
      }

      id = R.id.qTvTopic;
      AppCompatTextView qTvTopic = rootView.findViewById(id);
      if (qTvTopic == null) {
        break missingId;
      }

      id = R.id.qVp;
      QMUIViewPager qVp = rootView.findViewById(id);
      if (qVp == null) {
        break missingId;
      }

      id = R.id.qlBottom;
      LinearLayout qlBottom = rootView.findViewById(id);
      if (qlBottom == null) {
        break missingId;
      }

      id = R.id.qlTabEC;
      LinearLayout qlTabEC = rootView.findViewById(id);
      if (qlTabEC == null) {
        break missingId;
      }

      id = R.id.qlTabGuide;
      LinearLayout qlTabGuide = rootView.findViewById(id);
      if (qlTabGuide == null) {
        break missingId;
      }

      id = R.id.qlTabHome;
      LinearLayout qlTabHome = rootView.findViewById(id);
      if (qlTabHome == null) {
        break missingId;
      }

      id = R.id.qlTabMe;
      LinearLayout qlTabMe = rootView.findViewById(id);
      if (qlTabMe == null) {
        break missingId;
      }

      id = R.id.qlTabTopic;
      LinearLayout qlTabTopic = rootView.findViewById(id);
      if (qlTabTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a
      // QMUIConstraintLayout, so callers pass the layout's root and not an inner view.
      return new MainActivityBinding((QMUIConstraintLayout) rootView, aIvEC, aIvGuide, aIvHome,
          aIvMe, aIvTopic, qTvEC, qTvGuide, qTvHome, qTvMe, qTvTopic, qVp, qlBottom, qlTabEC,
          qlTabGuide, qlTabHome, qlTabMe, qlTabTopic);
    }
    // Example: if aIvEC and aIvGuide are found but aIvHome is not, id is R.id.aIvHome here, and
    // the message is the fixed prefix followed by that ID's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
