/*
 * Binds the activity_vip layout, whose root is a ConstraintLayout, to fifteen typed child views,
 * among them two RecyclerViews and several LinearLayouts. Callers get an instance from inflate,
 * which inflates the layout and then calls bind, or from bind directly on an existing view. bind
 * looks up all fifteen ids in a fixed order and passes them to the private constructor. If any id
 * is absent, it throws a NullPointerException that names the first one missing. A returned binding
 * therefore never holds a null field.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the root to ConstraintLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView pay;

  /**
   * Declared as a TextView, so any TextView subclass under the radioButton id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView radioButton;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final ImageView tarReturn;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView vipOpen;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout zfb;

  /**
   * Private, so every instance comes from bind with fields that have already been checked.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView head,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull TextView loginTitle, @NonNull TextView money, @NonNull TextView pay,
      @NonNull TextView radioButton, @NonNull RecyclerView recycler1,
      @NonNull RecyclerView recycler2, @NonNull ImageView tarReturn, @NonNull TextView userName,
      @NonNull ImageView vipOpen, @NonNull TextView vipTime, @NonNull LinearLayout wx,
      @NonNull LinearLayout zfb) {
    this.rootView = rootView;
    this.head = head;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.loginTitle = loginTitle;
    this.money = money;
    this.pay = pay;
    this.radioButton = radioButton;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.tarReturn = tarReturn;
    this.userName = userName;
    this.vipOpen = vipOpen;
    this.vipTime = vipTime;
    this.wx = wx;
    this.zfb = zfb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root; false prevents automatic
    // attachment.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // Attachment happens only here, and a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported. If login_title and zfb are both
    // missing, only login_title is named.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.radioButton;
      TextView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.tar_return;
      ImageView tarReturn = ViewBindings.findChildViewById(rootView, id);
      if (tarReturn == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_open;
      ImageView vipOpen = ViewBindings.findChildViewById(rootView, id);
      if (vipOpen == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.zfb;
      LinearLayout zfb = ViewBindings.findChildViewById(rootView, id);
      if (zfb == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views.
      return new ActivityVipBinding((ConstraintLayout) rootView, head, linearLayout3, linearLayout4,
          loginTitle, money, pay, radioButton, recycler1, recycler2, tarReturn, userName, vipOpen,
          vipTime, wx, zfb);
    }
    // Converts the failing id into its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
