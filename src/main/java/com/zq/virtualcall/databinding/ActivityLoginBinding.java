/*
 * Wraps the login layout, whose root is a ScrollView. It exposes the agreement checkbox and text,
 * the exit and eye icons, the phone and password fields, the register and reset links, and the
 * included button. For the include, bind finds the included root as a plain View and binds it with
 * IncludeButBinding. Callers then reach the inner button as vb.but.but, as LoginActivity does. The
 * lookups run in a fixed order, and the first missing id ends them with a NullPointerException
 * that names it.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_login. The include under R.id.but is exposed as its own IncludeButBinding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementText;

  /**
   * This field holds a binding for the included layout, not a single view. It exposes that
   * layout's own child views.
   */
  @NonNull
  public final IncludeButBinding but;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView registered;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView see;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreement, @NonNull TextView agreementText, @NonNull IncludeButBinding but, @NonNull ImageView exit, @NonNull EditText password, @NonNull EditText phone, @NonNull TextView registered, @NonNull TextView reset, @NonNull ImageView see) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementText = agreementText;
    this.but = but;
    this.exit = exit;
    this.password = password;
    this.phone = phone;
    this.registered = registered;
    this.reset = reset;
    this.see = see;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break target knows which view failed. The order
    // is agreement, agreement_text, but, exit, password, phone, registered, reset, see.
    missingId: {
      id = R.id.agreement;
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.but;
      // Only the presence of the included root is checked here; its inner views are checked by the
      // bind call below.
      View but = ViewBindings.findChildViewById(rootView, id);
      if (but == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups. A failure inside it is raised by
      // IncludeButBinding.bind, not by this method's message, even if exit or later views are also
      // missing.
      IncludeButBinding binding_but = IncludeButBinding.bind(but);

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.registered;
      TextView registered = ViewBindings.findChildViewById(rootView, id);
      if (registered == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.see;
      ImageView see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ActivityLoginBinding((ScrollView) rootView, agreement, agreementText, binding_but, exit, password, phone, registered, reset, see);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
