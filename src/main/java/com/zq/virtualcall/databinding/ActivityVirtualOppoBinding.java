/*
 * Binds the activity_virtual_oppo layout, which has a LinearLayout root, and keeps typed
 * references to eleven child views found by id, with the root also serving as layout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and then call bind. bind checks the
 * views one at a time in a fixed order and throws on the first missing id. Only after every check
 * passes does it build the instance, so every public field is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

public final class ActivityVirtualOppoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ConstraintLayout answerLayout;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView hangup2;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView icon2;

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
   * Private constructor, so bind is the only way in and its null checks always run first.
   */
  private ActivityVirtualOppoBinding(@NonNull LinearLayout rootView, @NonNull ImageView answer,
      @NonNull ConstraintLayout answerLayout, @NonNull TextView contacts,
      @NonNull ImageView hangUp, @NonNull ImageView hangup2, @NonNull TextView head,
      @NonNull TextView icon2, @NonNull LinearLayout layout, @NonNull TextView number,
      @NonNull TextView operator, @NonNull LinearLayout through, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLayout = answerLayout;
    this.contacts = contacts;
    this.hangUp = hangUp;
    this.hangup2 = hangup2;
    this.head = head;
    this.icon2 = icon2;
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
  public static ActivityVirtualOppoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and attaching is handled just
    // below.
    View root = inflater.inflate(R.layout.activity_virtual_oppo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException
      // results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualOppoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, breaking out leaves it set to the first missing
    // view; if number is absent, operator, through and timer are never looked up.
    missingId: {
      id = R.id.answer;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type,
      // so a mismatched view class throws ClassCastException.
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      ConstraintLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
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
      // hangup2 is a second ImageView, separate from hangUp, and it has its own required id.
      ImageView hangup2 = ViewBindings.findChildViewById(rootView, id);
      if (hangup2 == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.icon2;
      TextView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // There is no lookup because layout is the root cast to LinearLayout, and any other root
      // type throws here.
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

      // Reached only when all eleven lookups found their views.
      return new ActivityVirtualOppoBinding((LinearLayout) rootView, answer, answerLayout, contacts,
          hangUp, hangup2, head, icon2, layout, number, operator, through, timer);
    }
    // Turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
