/*
 * Binds the activity_reset layout, whose root is a ScrollView, to typed fields for its eleven
 * children, including a nested binding for an included view. inflate inflates the layout without
 * attaching it, attaches it only on request, and then hands it to bind. bind is the single place
 * where lookups happen: it checks the ids in a fixed order and builds the object only when none
 * are missing. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class ActivityResetBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementText;

  /**
   * A binding object produced from the view under the but id, not a view itself.
   */
  @NonNull
  public final IncludeButBinding but;

  @NonNull
  public final EditText code;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView obtain;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView see;

  /**
   * Private, so only bind can create instances, and only with views it has already null-checked.
   */
  private ActivityResetBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreement,
      @NonNull TextView agreementText, @NonNull IncludeButBinding but, @NonNull EditText code,
      @NonNull ImageView exit, @NonNull LinearLayout layout, @NonNull TextView obtain,
      @NonNull EditText password, @NonNull EditText phone, @NonNull TextView reset,
      @NonNull ImageView see) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementText = agreementText;
    this.but = but;
    this.code = code;
    this.exit = exit;
    this.layout = layout;
    this.obtain = obtain;
    this.password = password;
    this.phone = phone;
    this.reset = reset;
    this.see = see;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; false defers attaching to the check below.
    View root = inflater.inflate(R.layout.activity_reset, parent, false);
    // A true flag with a null parent would fail on addView, so callers asking for attachment must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. With both code and see missing, only code appears in the
    // exception.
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
      // Fetched as a plain View and used only as input to IncludeButBinding.bind.
      View but = ViewBindings.findChildViewById(rootView, id);
      if (but == null) {
        break missingId;
      }
      // Built before the later ids such as code and phone are checked.
      IncludeButBinding binding_but = IncludeButBinding.bind(but);

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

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

      id = R.id.obtain;
      TextView obtain = ViewBindings.findChildViewById(rootView, id);
      if (obtain == null) {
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

      // Reached only if every lookup above found its view.
      return new ActivityResetBinding((ScrollView) rootView, agreement, agreementText, binding_but,
          code, exit, layout, obtain, password, phone, reset, see);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
