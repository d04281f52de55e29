/*
 * Binds the include_but layout, whose root is itself a Button, so getRoot and but return the same
 * object and no child lookup is done.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zq.virtualcall.R;

public final class IncludeButBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button but;

  private IncludeButBinding(@NonNull Button rootView, @NonNull Button but) {
    this.rootView = rootView;
    this.but = but;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeButBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeButBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_but, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeButBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this check alone keeps a null root from producing an
    // instance with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Button.
    Button but = (Button) rootView;

    return new IncludeButBinding((Button) rootView, but);
  }
}
