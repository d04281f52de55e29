/*
 * Wraps the call-user layout: a LinearLayout root with the head text and three editable fields for
 * name, number and operator. Inflating always goes through bind. bind checks the four ids in a
 * fixed order and stops at the first missing one, then throws a NullPointerException naming it.
 * Callers get either a fully filled binding or an exception, never a binding with null fields.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_call_user: the caller's head, name, number and operator.
 */
public final class ActivityCallUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText operator;

  private ActivityCallUserBinding(@NonNull LinearLayout rootView, @NonNull TextView head, @NonNull EditText name, @NonNull EditText number, @NonNull EditText operator) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.number = number;
    this.operator = operator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, by adding the root to parent. A null parent
    // with true would fail at addView.
    View root = inflater.inflate(R.layout.activity_call_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallUserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: head, name, number, operator. If name and number are both missing,
    // the message names name, because the block stops at the first failure.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      EditText operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCallUserBinding((LinearLayout) rootView, head, name, number, operator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
