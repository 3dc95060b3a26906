/*
 * Binds the user_setting_f layout: a nested header binding, eleven AppCompatTextViews and two
 * TableRows under a ConstraintLayout root. Callers reach it through inflate, which builds the tree
 * and delegates, or through bind on an existing root. bind resolves fourteen IDs in a fixed order
 * and throws on the first absent one, naming it, so a layout that only partly matches never yields
 * a binding with null fields.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class UserSettingFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvCacheClear;

  @NonNull
  public final AppCompatTextView tvChangeServer;

  @NonNull
  public final AppCompatTextView tvCheckVersion;

  /**
   * Typed as a TableRow, unlike the text views around it. bind casts the found view to TableRow,
   * so the layout's view with this ID must be one.
   */
  @NonNull
  public final TableRow tvDestroyUser;

  @NonNull
  public final AppCompatTextView tvEditEmail;

  @NonNull
  public final AppCompatTextView tvEditIcon;

  @NonNull
  public final AppCompatTextView tvEditMobile;

  @NonNull
  public final AppCompatTextView tvEditNick;

  @NonNull
  public final AppCompatTextView tvEditPassword;

  @NonNull
  public final AppCompatTextView tvEditReal;

  @NonNull
  public final AppCompatTextView tvFeedback;

  /**
   * Like tvDestroyUser, this is held as a TableRow, so replacing that row with a plain text view
   * in the layout would make bind fail with a ClassCastException.
   */
  @NonNull
  public final TableRow tvLogOff;

  private UserSettingFBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tvCacheClear,
      @NonNull AppCompatTextView tvChangeServer, @NonNull AppCompatTextView tvCheckVersion,
      @NonNull TableRow tvDestroyUser, @NonNull AppCompatTextView tvEditEmail,
      @NonNull AppCompatTextView tvEditIcon, @NonNull AppCompatTextView tvEditMobile,
      @NonNull AppCompatTextView tvEditNick, @NonNull AppCompatTextView tvEditPassword,
      @NonNull AppCompatTextView tvEditReal, @NonNull AppCompatTextView tvFeedback,
      @NonNull TableRow tvLogOff) {
    this.rootView = rootView;
    this.header = header;
    this.tv3 = tv3;
    this.tvCacheClear = tvCacheClear;
    this.tvChangeServer = tvChangeServer;
    this.tvCheckVersion = tvCheckVersion;
    this.tvDestroyUser = tvDestroyUser;
    this.tvEditEmail = tvEditEmail;
    this.tvEditIcon = tvEditIcon;
    this.tvEditMobile = tvEditMobile;
    this.tvEditNick = tvEditNick;
    this.tvEditPassword = tvEditPassword;
    this.tvEditReal = tvEditReal;
    this.tvFeedback = tvFeedback;
    this.tvLogOff = tvLogOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and then added through addView when requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.user_setting_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingFBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Every lookup below first stores its ID in id, so whichever break fires, the error path
    // reports exactly that view.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's own binding is created as soon as the header is found, before any of the
      // thirteen later lookups run.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvCacheClear;
      AppCompatTextView tvCacheClear = rootView.findViewById(id);
      if (tvCacheClear == null) {
        break missingId;
      }

      id = R.id.tvChangeServer;
      AppCompatTextView tvChangeServer = rootView.findViewById(id);
      if (tvChangeServer == null) {
        break missingId;
      }

      id = R.id.tvCheckVersion;
      AppCompatTextView tvCheckVersion = rootView.findViewById(id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tvDestroyUser;
      // The generic findViewById infers TableRow from the variable type. A view with this ID of a
      // different class fails with a ClassCastException rather than at the null check.
      TableRow tvDestroyUser = rootView.findViewById(id);
      if (tvDestroyUser == null) {
        break missingId;
      }

      id = R.id.tvEditEmail;
      AppCompatTextView tvEditEmail = rootView.findViewById(id);
      if (tvEditEmail == null) {
        break missingId;
      }

      id = R.id.tvEditIcon;
      AppCompatTextView tvEditIcon = rootView.findViewById(id);
      if (tvEditIcon == null) {
        break missingId;
      }

      id = R.id.tvEditMobile;
      AppCompatTextView tvEditMobile = rootView.findViewById(id);
      if (tvEditMobile == null) {
        break missingId;
      }

      id = R.id.tvEditNick;
      AppCompatTextView tvEditNick = rootView.findViewById(id);
      if (tvEditNick == null) {
        break missingId;
      }

      id = R.id.tvEditPassword;
      AppCompatTextView tvEditPassword = rootView.findViewById(id);
      if (tvEditPassword == null) {
        break missingId;
      }

      id = R.id.tvEditReal;
      AppCompatTextView tvEditReal = rootView.findViewById(id);
      if (tvEditReal == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      AppCompatTextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      TableRow tvLogOff = rootView.findViewById(id);
      if (tvLogOff == null) {
        break missingId;
      }

      // Fifteen positional arguments are passed here, eleven of them AppCompatTextViews. Their
      // order must follow the constructor's parameters exactly, since swapping two text views
      // would compile without error.
      return new UserSettingFBinding((ConstraintLayout) rootView, binding_header, tv3, tvCacheClear,
          tvChangeServer, tvCheckVersion, tvDestroyUser, tvEditEmail, tvEditIcon, tvEditMobile,
          tvEditNick, tvEditPassword, tvEditReal, tvFeedback, tvLogOff);
    }
    // getResourceName turns the numeric id back into its package:type/name string, so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
