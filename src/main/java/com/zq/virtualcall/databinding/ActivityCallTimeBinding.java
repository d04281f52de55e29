/*
 * Wraps the call-time layout: a LinearLayout root holding one RecyclerView. Both inflate overloads
 * inflate the layout and pass the view to bind. bind looks up the list by id and throws a
 * NullPointerException with the resource name if it is absent.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_call_time: the list of delays.
 */
public final class ActivityCallTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recy;

  private ActivityCallTimeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.recy = recy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. It is added to parent only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_call_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallTimeBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the error message after the block always names recy.
    missingId: {
      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCallTimeBinding((LinearLayout) rootView, recy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
