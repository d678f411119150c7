/*
 * Binds the view_voice_wave layout to final fields: a LinearLayout root with five child views,
 * pillar0 to pillar4. inflate creates the tree and passes its root to bind. bind looks up the five
 * children in index order and either returns a binding holding all of them or throws, naming the
 * first ID it could not find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewVoiceWaveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The pillars are typed as plain View, so any view class under these IDs binds. pillar0 to
   * pillar4 map in order to vPillar0 to vPillar4.
   */
  @NonNull
  public final View pillar0;

  @NonNull
  public final View pillar1;

  @NonNull
  public final View pillar2;

  @NonNull
  public final View pillar3;

  @NonNull
  public final View pillar4;

  public ViewVoiceWaveBinding(@NonNull LinearLayout rootView, @NonNull View pillar0,
      @NonNull View pillar1, @NonNull View pillar2, @NonNull View pillar3, @NonNull View pillar4) {
    this.rootView = rootView;
    this.pillar0 = pillar0;
    this.pillar1 = pillar1;
    this.pillar2 = pillar2;
    this.pillar3 = pillar3;
    this.pillar4 = pillar4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_wave, parent, false);
    // Attaching requires a non-null parent. The one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceWaveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in index order. If both vPillar2 and vPillar4 are missing, id still holds
    // vPillar2 at the break, so only that name appears in the exception.
    missingId: {
      id = R.id.vPillar0;
      View pillar0 = ViewBindings.findChildViewById(rootView, id);
      if (pillar0 == null) {
        break missingId;
      }

      id = R.id.vPillar1;
      View pillar1 = ViewBindings.findChildViewById(rootView, id);
      if (pillar1 == null) {
        break missingId;
      }

      id = R.id.vPillar2;
      View pillar2 = ViewBindings.findChildViewById(rootView, id);
      if (pillar2 == null) {
        break missingId;
      }

      id = R.id.vPillar3;
      View pillar3 = ViewBindings.findChildViewById(rootView, id);
      if (pillar3 == null) {
        break missingId;
      }

      id = R.id.vPillar4;
      View pillar4 = ViewBindings.findChildViewById(rootView, id);
      if (pillar4 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all five pillars are found. A root of another
      // type fails here with ClassCastException.
      return new ViewVoiceWaveBinding((LinearLayout) rootView, pillar0, pillar1, pillar2, pillar3,
          pillar4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
