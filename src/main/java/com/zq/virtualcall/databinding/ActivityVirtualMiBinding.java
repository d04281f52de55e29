/*
 * Binds the activity_virtual_mi layout and keeps typed references to eight child views, plus the
 * root, which is exposed both through getRoot and as the layout field. The inflate overloads
 * inflate the layout and pass the result to bind. bind resolves each id in turn, and the first
 * view it cannot find ends the search with an exception that names that id. Otherwise it builds an
 * instance in which every reference is non-null.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;
import com.zq.virtualcall.view.CallMiView;

public final class ActivityVirtualMiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallMiView callView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final TextView head;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView operator;

  @NonNull
  public final LinearLayout through;

  @NonNull
  public final Chronometer timer;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityVirtualMiBinding(@NonNull LinearLayout rootView, @NonNull CallMiView callView,
      @NonNull TextView contacts, @NonNull ImageView hangUp, @NonNull TextView head,
      @NonNull LinearLayout layout, @NonNull TextView number, @NonNull TextView operator,
      @NonNull LinearLayout through, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.callView = callView;
    this.contacts = contacts;
    this.hangUp = hangUp;
    this.head = head;
    this.layout = layout;
    this.number = number;
    this.operator = operator;
    this.through = through;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualMiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualMiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_virtual_mi, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualMiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break carries the id of the missing view down to the
    // error message.
    missingId: {
      id = R.id.call_view;
      // The declared CallMiView type fixes the generic result, so a view of another type under
      // call_view raises ClassCastException.
      CallMiView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The root itself is used for layout without a lookup, so the root has to be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.through;
      LinearLayout through = ViewBindings.findChildViewById(rootView, id);
      if (through == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityVirtualMiBinding((LinearLayout) rootView, callView, contacts, hangUp, head,
          layout, number, operator, through, timer);
    }
    // getResourceName turns the numeric id into a readable resource name, and the exception is
    // then thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
