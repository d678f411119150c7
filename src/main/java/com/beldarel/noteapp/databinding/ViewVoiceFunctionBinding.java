/*
 * Binds the view_voice_function layout to final fields: a ConstraintLayout root, a card area,
 * cancel, hint and title texts, a background view and a VoiceWaveView. Callers either go through
 * inflate, which creates the tree, optionally attaches it and then calls bind, or pass an existing
 * root straight to bind. bind resolves the seven children in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name. The root is cast and the binding
 * built only after every child has been found.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m06_voice.VoiceWaveView;

public final class ViewVoiceFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardArea;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView cancelHintText;

  @NonNull
  public final TextView recognitionHintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View background;

  @NonNull
  public final VoiceWaveView waveView;

  public ViewVoiceFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardArea, @NonNull TextView cancelText,
      @NonNull TextView cancelHintText, @NonNull TextView recognitionHintText,
      @NonNull TextView titleText, @NonNull View background, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.cardArea = cardArea;
    this.cancelText = cancelText;
    this.cancelHintText = cancelHintText;
    this.recognitionHintText = recognitionHintText;
    this.titleText = titleText;
    this.background = background;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so its result is always detached.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_voice_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each writes its ID into id first. For example, if cardArea is
    // found but tvCancel is absent, the break leaves id equal to R.id.tvCancel, and the message
    // carries that resource name.
    missingId: {
      id = R.id.clVoiceCardArea;
      ConstraintLayout cardArea = ViewBindings.findChildViewById(rootView, id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCancelHint;
      TextView cancelHintText = ViewBindings.findChildViewById(rootView, id);
      if (cancelHintText == null) {
        break missingId;
      }

      id = R.id.tvRecognitionHint;
      TextView recognitionHintText = ViewBindings.findChildViewById(rootView, id);
      if (recognitionHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vVoiceFunctionBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.vwv;
      // The generic lookup result is assigned to VoiceWaveView, so the view under vwv must be that
      // class or the assignment throws ClassCastException.
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children exist. A root of
      // another type therefore fails with ClassCastException instead of the missing-view message.
      return new ViewVoiceFunctionBinding((ConstraintLayout) rootView, cardArea, cancelText,
          cancelHintText, recognitionHintText, titleText, background, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
