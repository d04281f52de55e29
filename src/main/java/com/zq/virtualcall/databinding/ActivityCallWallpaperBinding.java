/*
 * Wraps the call-wallpaper layout: a LinearLayout root with a Banner from the com.youth.banner
 * library and the text view named wall. Both inflate overloads end in bind. bind requires the
 * banner and then the wall label. It throws a NullPointerException naming the first one that is
 * missing.
 */
package com.zq.virtualcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_call_wallpaper: the wallpaper banner and the label of its page.
 */
public final class ActivityCallWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView wall;

  private ActivityCallWallpaperBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull TextView wall) {
    this.rootView = rootView;
    this.banner = banner;
    this.wall = wall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_call_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // The banner is checked before the label. If both are missing, the message names the banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.wall;
      TextView wall = ViewBindings.findChildViewById(rootView, id);
      if (wall == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCallWallpaperBinding((LinearLayout) rootView, banner, wall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
