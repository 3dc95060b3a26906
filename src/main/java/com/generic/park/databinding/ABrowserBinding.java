/*
 * Wraps the views of the a_browser layout in final typed fields, so callers reach the nested
 * header, the progress bar and the web view without repeated lookups. Both inflate overloads
 * inflate the layout and then call bind; bind can also be called directly on a root that is
 * already inflated. bind checks each required child in a fixed order and builds an instance only
 * when all of them are present. Otherwise it throws, naming the missing id.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class ABrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ABrowserBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.a_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABrowserBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last id tried, so breaking out of this labeled block leaves it
    // naming the child that was missing.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header child is found as a plain View and handed to HeaderBinding.bind, which resolves
      // that view's own children.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ABrowserBinding((ConstraintLayout) rootView, binding_header, progressBar, webView);
    }
    // getResourceName returns the package:type/entry form, so a missing web view gives a message
    // ending in com.generic.park:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
