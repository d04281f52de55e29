/*
 * Wraps the call-voice layout: a LinearLayout root holding the delete and more text views, the gif
 * image, the name label, the pop panel, the clip list, the start control and a Chronometer timer.
 * inflate always delegates to bind. bind looks up all eight ids in a fixed order. The first id not
 * found ends the lookups, and a NullPointerException names its resource. A successful bind
 * therefore returns a binding whose eight view fields are all set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.virtualcall.R;

/**
 * Bindings for R.layout.activity_call_voice: the recorder, its popup and timer, and the clip list.
 */
public final class ActivityCallVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView del;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout pop;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView start;

  @NonNull
  public final Chronometer timer;

  private ActivityCallVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView del, @NonNull ImageView gif, @NonNull TextView more, @NonNull TextView name, @NonNull LinearLayout pop, @NonNull RecyclerView recy, @NonNull TextView start, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.del = del;
    this.gif = gif;
    this.more = more;
    this.name = name;
    this.pop = pop;
    this.recy = recy;
    this.start = start;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent afterwards only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is del, gif, more, name, pop, recy, start, timer. Each step overwrites id
    // before the search, so a break leaves id on the view that failed. For example, if pop is the
    // first view absent, the thrown message names pop even if later views such as timer are also
    // absent.
    missingId: {
      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pop;
      LinearLayout pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.timer;
      // Each view is found with a typed lookup that is stored as a Chronometer here. The view with
      // this id is expected to be one.
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCallVoiceBinding((LinearLayout) rootView, del, gif, more, name, pop, recy, start, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
