/*
 * Binds the activity_virtual_sx layout, looking up ten child views by id and exposing the
 * LinearLayout root as both getRoot and layout. Here answer and hangup2 are both CallSxView, and
 * answerLayout is a LinearLayout. The inflate overloads inflate the layout and pass the result to
 * bind. bind stops at the first id it cannot find and reports it, so an instance exists only when
 * all ten views are present.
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
import com.zq.virtualcall.view.CallSxView;

public final class ActivityVirtualSxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallSxView answer;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final CallSxView hangup2;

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
   * Only bind reaches this, so every argument has already been checked for null.
   */
  private ActivityVirtualSxBinding(@NonNull LinearLayout rootView, @NonNull CallSxView answer,
      @NonNull LinearLayout answerLayout, @NonNull TextView contacts, @NonNull ImageView hangUp,
      @NonNull CallSxView hangup2, @NonNull TextView head, @NonNull LinearLayout layout,
      @NonNull TextView number, @NonNull TextView operator, @NonNull LinearLayout through,
      @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLayout = answerLayout;
    this.contacts = contacts;
    this.hangUp = hangUp;
    this.hangup2 = hangup2;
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
  public static ActivityVirtualSxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent gives the root matching layout params, and false defers attaching to the
    // line below.
    View root = inflater.inflate(R.layout.activity_virtual_sx, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so after a break it names the missing view; a missing
    // hangup2, for example, ends the block before head is looked up.
    missingId: {
      id = R.id.answer;
      // The CallSxView declaration decides the cast of the lookup result, so a different view
      // class under answer throws ClassCastException.
      CallSxView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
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

      id = R.id.hangup2;
      // Gets the same CallSxView type as answer, and a plain ImageView under this id would not
      // pass the cast.
      CallSxView hangup2 = ViewBindings.findChildViewById(rootView, id);
      if (hangup2 == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // layout is the root itself, so there is no lookup; it needs a LinearLayout root, or a
      // ClassCastException is thrown.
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

      // Reached only when all ten lookups succeeded.
      return new ActivityVirtualSxBinding((LinearLayout) rootView, answer, answerLayout, contacts,
          hangUp, hangup2, head, layout, number, operator, through, timer);
    }
    // getResourceName gives a readable name for the missing id before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
