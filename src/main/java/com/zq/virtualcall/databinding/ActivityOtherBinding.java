/*
 * Holds typed references to the fifteen child views of the activity_other layout, plus its
 * LinearLayout root, so callers can reach them without their own id lookups. A caller either
 * inflates the layout or passes an already inflated view to bind, and both paths end in bind. bind
 * looks up every id in a fixed order and calls the private constructor only once all of them are
 * found. A missing id stops the lookup and raises a NullPointerException naming that id, so a
 * binding object never holds a null view.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

public final class ActivityOtherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bzBut;

  @NonNull
  public final EditText bzEdit;

  @NonNull
  public final EditText bzEmail;

  @NonNull
  public final LinearLayout bzLayout;

  @NonNull
  public final TextView cancellation;

  @NonNull
  public final Button kfBut;

  @NonNull
  public final ImageView kfImg;

  @NonNull
  public final LinearLayout kfLayout;

  @NonNull
  public final Button logout;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final LinearLayout set;

  @NonNull
  public final TextView tips;

  /**
   * Declared as a plain View, so any view class under the top_view id satisfies bind.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView version;

  @NonNull
  public final WebView web;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null.
   */
  private ActivityOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView bzBut,
      @NonNull EditText bzEdit, @NonNull EditText bzEmail, @NonNull LinearLayout bzLayout,
      @NonNull TextView cancellation, @NonNull Button kfBut, @NonNull ImageView kfImg,
      @NonNull LinearLayout kfLayout, @NonNull Button logout, @NonNull RecyclerView recy,
      @NonNull LinearLayout set, @NonNull TextView tips, @NonNull View topView,
      @NonNull TextView version, @NonNull WebView web) {
    this.rootView = rootView;
    this.bzBut = bzBut;
    this.bzEdit = bzEdit;
    this.bzEmail = bzEmail;
    this.bzLayout = bzLayout;
    this.cancellation = cancellation;
    this.kfBut = kfBut;
    this.kfImg = kfImg;
    this.kfLayout = kfLayout;
    this.logout = logout;
    this.recy = recy;
    this.set = set;
    this.tips = tips;
    this.topView = topView;
    this.version = version;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params against, so the root's layout_
    // attributes are not applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root; false stops the
    // inflater from attaching it, because attaching is done just below and only on request.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and direct binding share the id checks in bind, so both fail the same way when a
    // view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order. If both bz_edit and web are absent, the search stops at
    // bz_edit and only that id is reported.
    missingId: {
      id = R.id.bz_but;
      TextView bzBut = ViewBindings.findChildViewById(rootView, id);
      if (bzBut == null) {
        break missingId;
      }

      id = R.id.bz_edit;
      EditText bzEdit = ViewBindings.findChildViewById(rootView, id);
      if (bzEdit == null) {
        break missingId;
      }

      id = R.id.bz_email;
      EditText bzEmail = ViewBindings.findChildViewById(rootView, id);
      if (bzEmail == null) {
        break missingId;
      }

      id = R.id.bz_layout;
      LinearLayout bzLayout = ViewBindings.findChildViewById(rootView, id);
      if (bzLayout == null) {
        break missingId;
      }

      id = R.id.cancellation;
      TextView cancellation = ViewBindings.findChildViewById(rootView, id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.kf_but;
      Button kfBut = ViewBindings.findChildViewById(rootView, id);
      if (kfBut == null) {
        break missingId;
      }

      id = R.id.kf_img;
      ImageView kfImg = ViewBindings.findChildViewById(rootView, id);
      if (kfImg == null) {
        break missingId;
      }

      id = R.id.kf_layout;
      LinearLayout kfLayout = ViewBindings.findChildViewById(rootView, id);
      if (kfLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.set;
      LinearLayout set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityOtherBinding((LinearLayout) rootView, bzBut, bzEdit, bzEmail, bzLayout,
          cancellation, kfBut, kfImg, kfLayout, logout, recy, set, tips, topView, version, web);
    }
    // getResourceName turns the int id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
