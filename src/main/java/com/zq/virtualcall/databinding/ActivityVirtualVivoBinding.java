/*
 * Binds the activity_virtual_vivo layout and keeps typed references to ten child views, plus the
 * LinearLayout root, which is also exposed as layout. The layout has no answer view; answerLayout
 * is the first view looked up, followed by callView under the id call_view. The inflate overloads
 * hand the inflated root to bind. bind throws on the first missing id and otherwise builds an
 * instance with all references non-null.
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
import com.zq.virtualcall.view.CallVivoView;

public final class ActivityVirtualVivoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout answerLayout;

  /**
   * Looked up under the id call_view, and the field takes the camel-case form of that id.
   */
  @NonNull
  public final CallVivoView callView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final ImageView hangUp;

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
   * Private, so instances exist only after bind has checked every view.
   */
  private ActivityVirtualVivoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout answerLayout, @NonNull CallVivoView callView,
      @NonNull TextView contacts, @NonNull ImageView hangUp, @NonNull TextView head,
      @NonNull TextView icon2, @NonNull LinearLayout layout, @NonNull TextView number,
      @NonNull TextView operator, @NonNull LinearLayout through, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.answerLayout = answerLayout;
    this.callView = callView;
    this.contacts = contacts;
    this.hangUp = hangUp;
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
  public static ActivityVirtualVivoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualVivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false leaves attaching to the optional addView below.
    View root = inflater.inflate(R.layout.activity_virtual_vivo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualVivoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view; if
    // answerLayout is absent, the block ends at once and nothing else is looked up.
    missingId: {
      id = R.id.answerLayout;
      // Searches beneath rootView, and the result is cast to ConstraintLayout, so a view of
      // another class under this id throws ClassCastException.
      ConstraintLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.call_view;
      CallVivoView callView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.icon2;
      TextView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // layout is the root cast to LinearLayout, with no lookup, so a root of any other type fails
      // here.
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
      return new ActivityVirtualVivoBinding((LinearLayout) rootView, answerLayout, callView,
          contacts, hangUp, head, icon2, layout, number, operator, through, timer);
    }
    // getResourceName supplies the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
