/*
 * Holds typed references to the QMUIViewPager qvp and the QMUITabSegment tabS inside the
 * guide_fragment layout, whose root must be a LinearLayout. Both inflate overloads inflate the
 * layout and delegate to bind, the only place where views are looked up. The binding cannot change
 * once built.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public final class GuideFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIViewPager qvp;

  @NonNull
  public final QMUITabSegment tabS;

  private GuideFragmentBinding(@NonNull LinearLayout rootView, @NonNull QMUIViewPager qvp,
      @NonNull QMUITabSegment tabS) {
    this.rootView = rootView;
    this.qvp = qvp;
    this.tabS = tabS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order qvp, then tabS. The first null one stores its id and breaks
    // out of the labelled block, so only that one is reported even if both are absent.
    missingId: {
      QMUIViewPager qvp = rootView.findViewById(R.id.qvp);
      if (qvp == null) {
        id = R.id.qvp;
        break missingId;
      }
      QMUITabSegment tabS = rootView.findViewById(R.id.tabS);
      if (tabS == null) {
        id = R.id.tabS;
        break missingId;
      }
      return new GuideFragmentBinding((LinearLayout) rootView, qvp, tabS);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, for example
    // one ending in id/tabS, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
