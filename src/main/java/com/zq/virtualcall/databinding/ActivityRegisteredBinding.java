/*
 * Binds the activity_registered layout, whose root is a ScrollView, to typed fields for its eleven
 * children. One of those fields is itself a nested binding built from an included view. Instances
 * come only from bind, reached either directly or after inflate. bind checks each id in turn and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

public final class ActivityRegisteredBinding implements ViewBinding {
  /**
   * getRoot exposes this field. bind casts the root to ScrollView, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementText;

  /**
   * Holds the binding that IncludeButBinding.bind returns for the view under the but id, not the
   * view itself.
   */
  @NonNull
  public final IncludeButBinding but;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView see;

  @NonNull
  public final ImageView see2;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityRegisteredBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreement,
      @NonNull TextView agreementText, @NonNull IncludeButBinding but, @NonNull ImageView exit,
      @NonNull LinearLayout layout, @NonNull EditText password, @NonNull EditText password2,
      @NonNull EditText phone, @NonNull TextView reset, @NonNull ImageView see,
      @NonNull ImageView see2) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementText = agreementText;
    this.but = but;
    this.exit = exit;
    this.layout = layout;
    this.password = password;
    this.password2 = password2;
    this.phone = phone;
    this.reset = reset;
    this.see = see;
    this.see2 = see2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the addView below is the only place
    // attachment happens.
    View root = inflater.inflate(R.layout.activity_registered, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported. If agreement and see2 are both
    // missing, the message names agreement.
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
      // Kept as a plain View because it is only handed to IncludeButBinding.bind and never stored
      // directly.
      View but = ViewBindings.findChildViewById(rootView, id);
      if (but == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, before the ids after it are checked.
      IncludeButBinding binding_but = IncludeButBinding.bind(but);

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      id = R.id.see2;
      ImageView see2 = ViewBindings.findChildViewById(rootView, id);
      if (see2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; binding_but fills the but field.
      return new ActivityRegisteredBinding((ScrollView) rootView, agreement, agreementText,
          binding_but, exit, layout, password, password2, phone, reset, see, see2);
    }
    // Converts the failing int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
