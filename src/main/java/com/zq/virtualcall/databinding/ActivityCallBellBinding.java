/*
 * Holds typed references to the views of the call-bell layout, with a LinearLayout as its root.
 * Both inflate overloads inflate the layout and then call bind. bind looks up the bell switch, the
 * list and the vibration switch in that order. If any of them is missing, it throws a
 * NullPointerException naming the missing resource.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_call_bell: the bell and vibration switches and the ringtone list.
 */
public final class ActivityCallBellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch bell;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final Switch vibration;

  private ActivityCallBellBinding(@NonNull LinearLayout rootView, @NonNull Switch bell, @NonNull RecyclerView recy, @NonNull Switch vibration) {
    this.rootView = rootView;
    this.bell = bell;
    this.recy = recy;
    this.vibration = vibration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created without being attached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the view is added by hand only when the caller asks.
    // So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBellBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. After a break it names the view that was not found.
    // For example, if bell exists but recy does not, the message names recy.
    missingId: {
      id = R.id.bell;
      Switch bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.vibration;
      Switch vibration = ViewBindings.findChildViewById(rootView, id);
      if (vibration == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one, or the cast throws
      // ClassCastException.
      return new ActivityCallBellBinding((LinearLayout) rootView, bell, recy, vibration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
