/*
 * Binds the activity_editor layout to typed, final references so callers reach each child view
 * without repeated id lookups. Control enters through one of the inflate overloads, which inflate
 * R.layout.activity_editor, optionally attach it to a parent, then pass the root to bind; bind can
 * also be called directly on a view inflated elsewhere. bind looks up each required child by id in
 * a fixed order, stops at the first one it cannot find and throws, and otherwise hands every view
 * to the constructor, which only stores them. The root must be a ConstraintLayout, because both
 * rootView and cl are taken from it by cast.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.widget.InputFloatingToolsView;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one field per required view of the layout; each is final and assigned once in the
 * constructor, so a binding keeps pointing at the views it was built from even if the hierarchy
 * later changes.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy and the value getRoot returns; when built through bind it is
   * the same object as cl.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.appbar, all lower case, while the field is appBar; the field name and the layout
   * id are matched only by bind's lookup, not by spelling.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The btn fields are ImageButton except btnConfirm, which is a plain Button; bind assigns
   * findChildViewById's generic result straight to each declared type, so a layout whose view
   * under one of these ids has another class fails with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnInsertAlarm;

  @NonNull
  public final ImageButton btnInsertCheckbox;

  @NonNull
  public final ImageButton btnInsertImage;

  @NonNull
  public final ImageButton btnInsertMore;

  @NonNull
  public final ImageButton btnInsertNo;

  @NonNull
  public final ImageButton btnInsertTime;

  @NonNull
  public final ImageButton btnInsertVideo;

  @NonNull
  public final ImageButton btnLabel;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnRedo;

  @NonNull
  public final ImageButton btnSkin;

  @NonNull
  public final ImageButton btnTemplate;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final CardView cardDeleteForever;

  @NonNull
  public final CardView cardRecover;

  @NonNull
  public final CardView cardVoiceButton;

  @NonNull
  public final CardView cardviewCantEditHintArea;

  @NonNull
  public final CardView cardviewCantUploadHintArea;

  @NonNull
  public final CardView cardviewImageCountLimitHintArea;

  @NonNull
  public final CardView cardviewRecycleBinHintArea;

  @NonNull
  public final CardView cardviewRules;

  @NonNull
  public final CardView cardviewWordCountLimitHintArea;

  /**
   * These ConstraintLayout fields are children found by id, unlike cl, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clBtnInsertAlarmArea;

  @NonNull
  public final ConstraintLayout clBtnInsertMoreArea;

  @NonNull
  public final ConstraintLayout clBtnSkinArea;

  @NonNull
  public final ConstraintLayout clBtnTemplate;

  /**
   * Same object as rootView when built through bind, which takes it from rootView by cast instead
   * of a child lookup, so both names reach one view.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * bind requires the view under R.id.editorView to be a RecordEditorView or a subclass, since the
   * lookup result is assigned to that type.
   */
  @NonNull
  public final RecordEditorView editorView;

  @NonNull
  public final EditText edtHidden;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView ivHintAlarm;

  /**
   * The four corner images are separate fields with numbered names; bind checks them in order 1 to
   * 4, so when several are absent the error names ivSkinCorner1 first.
   */
  @NonNull
  public final ImageView ivSkinCorner1;

  @NonNull
  public final ImageView ivSkinCorner2;

  @NonNull
  public final ImageView ivSkinCorner3;

  @NonNull
  public final ImageView ivSkinCorner4;

  @NonNull
  public final LinearLayout llCardViewHintArea;

  @NonNull
  public final LinearLayout llFunctionAreaInput;

  @NonNull
  public final LinearLayout llFunctionAreaPreview;

  @NonNull
  public final LinearLayout llRecycleBinFunctionArea;

  @NonNull
  public final LinearLayout llTitleHint;

  @NonNull
  public final LinearLayout llTools;

  /**
   * Both refresh views are found through the same descendant search as any other child, so neither
   * has to be a direct child of the root.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only stores the
   * reference.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final Space spaceVoiceButton;

  @NonNull
  public final TextView tvCantEditHint;

  @NonNull
  public final TextView tvCantUploadHint;

  @NonNull
  public final TextView tvHintAlarm;

  @NonNull
  public final TextView tvHintWordCount;

  @NonNull
  public final TextView tvImageCountLimitHint;

  @NonNull
  public final TextView tvRecycleBinHint;

  @NonNull
  public final TextView tvRulesHint;

  @NonNull
  public final TextView tvWordCountLimitHint;

  @NonNull
  public final VoiceFunctionView vfv;

  /**
   * These two are declared as plain View, so any view class placed under their ids satisfies bind.
   */
  @NonNull
  public final View viewCantEditMask;

  @NonNull
  public final View viewHintDividerAlarm;

  @NonNull
  public final InputFloatingToolsView viewInputFloatingTools;

  public ActivityEditorBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnBack, @NonNull Button btnConfirm, @NonNull ImageButton btnFavorite,
      @NonNull ImageButton btnInsertAlarm, @NonNull ImageButton btnInsertCheckbox,
      @NonNull ImageButton btnInsertImage, @NonNull ImageButton btnInsertMore,
      @NonNull ImageButton btnInsertNo, @NonNull ImageButton btnInsertTime,
      @NonNull ImageButton btnInsertVideo, @NonNull ImageButton btnLabel,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnRedo, @NonNull ImageButton btnSkin,
      @NonNull ImageButton btnTemplate, @NonNull ImageButton btnUndo,
      @NonNull CardView cardDeleteForever, @NonNull CardView cardRecover,
      @NonNull CardView cardVoiceButton, @NonNull CardView cardviewCantEditHintArea,
      @NonNull CardView cardviewCantUploadHintArea,
      @NonNull CardView cardviewImageCountLimitHintArea,
      @NonNull CardView cardviewRecycleBinHintArea, @NonNull CardView cardviewRules,
      @NonNull CardView cardviewWordCountLimitHintArea,
      @NonNull ConstraintLayout clBtnInsertAlarmArea,
      @NonNull ConstraintLayout clBtnInsertMoreArea, @NonNull ConstraintLayout clBtnSkinArea,
      @NonNull ConstraintLayout clBtnTemplate, @NonNull ConstraintLayout cl,
      @NonNull RecordEditorView editorView, @NonNull EditText edtHidden,
      @NonNull EditText edtTitle, @NonNull ImageView ivHintAlarm, @NonNull ImageView ivSkinCorner1,
      @NonNull ImageView ivSkinCorner2, @NonNull ImageView ivSkinCorner3,
      @NonNull ImageView ivSkinCorner4, @NonNull LinearLayout llCardViewHintArea,
      @NonNull LinearLayout llFunctionAreaInput, @NonNull LinearLayout llFunctionAreaPreview,
      @NonNull LinearLayout llRecycleBinFunctionArea, @NonNull LinearLayout llTitleHint,
      @NonNull LinearLayout llTools, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLabel,
      @NonNull Space spaceVoiceButton, @NonNull TextView tvCantEditHint,
      @NonNull TextView tvCantUploadHint, @NonNull TextView tvHintAlarm,
      @NonNull TextView tvHintWordCount, @NonNull TextView tvImageCountLimitHint,
      @NonNull TextView tvRecycleBinHint, @NonNull TextView tvRulesHint,
      @NonNull TextView tvWordCountLimitHint, @NonNull VoiceFunctionView vfv,
      @NonNull View viewCantEditMask, @NonNull View viewHintDividerAlarm,
      @NonNull InputFloatingToolsView viewInputFloatingTools) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnFavorite = btnFavorite;
    this.btnInsertAlarm = btnInsertAlarm;
    this.btnInsertCheckbox = btnInsertCheckbox;
    this.btnInsertImage = btnInsertImage;
    this.btnInsertMore = btnInsertMore;
    this.btnInsertNo = btnInsertNo;
    this.btnInsertTime = btnInsertTime;
    this.btnInsertVideo = btnInsertVideo;
    this.btnLabel = btnLabel;
    this.btnMore = btnMore;
    this.btnRedo = btnRedo;
    this.btnSkin = btnSkin;
    this.btnTemplate = btnTemplate;
    this.btnUndo = btnUndo;
    this.cardDeleteForever = cardDeleteForever;
    this.cardRecover = cardRecover;
    this.cardVoiceButton = cardVoiceButton;
    this.cardviewCantEditHintArea = cardviewCantEditHintArea;
    this.cardviewCantUploadHintArea = cardviewCantUploadHintArea;
    this.cardviewImageCountLimitHintArea = cardviewImageCountLimitHintArea;
    this.cardviewRecycleBinHintArea = cardviewRecycleBinHintArea;
    this.cardviewRules = cardviewRules;
    this.cardviewWordCountLimitHintArea = cardviewWordCountLimitHintArea;
    this.clBtnInsertAlarmArea = clBtnInsertAlarmArea;
    this.clBtnInsertMoreArea = clBtnInsertMoreArea;
    this.clBtnSkinArea = clBtnSkinArea;
    this.clBtnTemplate = clBtnTemplate;
    this.cl = cl;
    this.editorView = editorView;
    this.edtHidden = edtHidden;
    this.edtTitle = edtTitle;
    this.ivHintAlarm = ivHintAlarm;
    this.ivSkinCorner1 = ivSkinCorner1;
    this.ivSkinCorner2 = ivSkinCorner2;
    this.ivSkinCorner3 = ivSkinCorner3;
    this.ivSkinCorner4 = ivSkinCorner4;
    this.llCardViewHintArea = llCardViewHintArea;
    this.llFunctionAreaInput = llFunctionAreaInput;
    this.llFunctionAreaPreview = llFunctionAreaPreview;
    this.llRecycleBinFunctionArea = llRecycleBinFunctionArea;
    this.llTitleHint = llTitleHint;
    this.llTools = llTools;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvLabel = rvLabel;
    this.spaceVoiceButton = spaceVoiceButton;
    this.tvCantEditHint = tvCantEditHint;
    this.tvCantUploadHint = tvCantUploadHint;
    this.tvHintAlarm = tvHintAlarm;
    this.tvHintWordCount = tvHintWordCount;
    this.tvImageCountLimitHint = tvImageCountLimitHint;
    this.tvRecycleBinHint = tvRecycleBinHint;
    this.tvRulesHint = tvRulesHint;
    this.tvWordCountLimitHint = tvWordCountLimitHint;
    this.vfv = vfv;
    this.viewCantEditMask = viewCantEditMask;
    this.viewHintDividerAlarm = viewHintDividerAlarm;
    this.viewInputFloatingTools = viewInputFloatingTools;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows for an overriding method, so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a parent and
   * is attached nowhere.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, then binds; attachToParent only decides whether the new root is added to parent.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachment is wanted: with true,
    // LayoutInflater.inflate returns parent rather than the new layout, and bind would then search
    // and cast the wrong view. A non-null parent still supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly; the new root goes after parent's existing children.
      parent.addView(root);
    }
    // bind runs after attachment, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, as long as its hierarchy holds every id below and the root
   * is a ConstraintLayout. It either returns a fully populated binding or throws; there is no
   * partial result.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    // The labeled block lets each failed check jump past the return to the shared error path with
    // one break, so the return is reached only when every lookup succeeded. The label has the same
    // name as the String declared after the block, but labels and variables live in separate
    // namespaces and do not clash.
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so it holds the id of
      // the view being checked at every break.
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, not the root itself; a root that is not
      // a ViewGroup yields null here, so the error then names appbar.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnInsertAlarm;
      ImageButton btnInsertAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertAlarm == null) {
        break missingId;
      }

      id = R.id.btnInsertCheckbox;
      ImageButton btnInsertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertCheckbox == null) {
        break missingId;
      }

      id = R.id.btnInsertImage;
      ImageButton btnInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertImage == null) {
        break missingId;
      }

      id = R.id.btnInsertMore;
      ImageButton btnInsertMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertMore == null) {
        break missingId;
      }

      id = R.id.btnInsertNo;
      ImageButton btnInsertNo = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertNo == null) {
        break missingId;
      }

      id = R.id.btnInsertTime;
      ImageButton btnInsertTime = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertTime == null) {
        break missingId;
      }

      id = R.id.btnInsertVideo;
      ImageButton btnInsertVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertVideo == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      ImageButton btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnSkin;
      ImageButton btnSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnSkin == null) {
        break missingId;
      }

      id = R.id.btnTemplate;
      ImageButton btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cardDeleteForever;
      CardView cardDeleteForever = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteForever == null) {
        break missingId;
      }

      id = R.id.cardRecover;
      CardView cardRecover = ViewBindings.findChildViewById(rootView, id);
      if (cardRecover == null) {
        break missingId;
      }

      id = R.id.cardVoiceButton;
      CardView cardVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (cardVoiceButton == null) {
        break missingId;
      }

      id = R.id.cardviewCantEditHintArea;
      CardView cardviewCantEditHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCantEditHintArea == null) {
        break missingId;
      }

      id = R.id.cardviewCantUploadHintArea;
      CardView cardviewCantUploadHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCantUploadHintArea == null) {
        break missingId;
      }

      id = R.id.cardviewImageCountLimitHintArea;
      CardView cardviewImageCountLimitHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImageCountLimitHintArea == null) {
        break missingId;
      }

      id = R.id.cardviewRecycleBinHintArea;
      CardView cardviewRecycleBinHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRecycleBinHintArea == null) {
        break missingId;
      }

      id = R.id.cardviewRules;
      CardView cardviewRules = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRules == null) {
        break missingId;
      }

      id = R.id.cardviewWordCountLimitHintArea;
      CardView cardviewWordCountLimitHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardviewWordCountLimitHintArea == null) {
        break missingId;
      }

      id = R.id.clBtnInsertAlarmArea;
      ConstraintLayout clBtnInsertAlarmArea = ViewBindings.findChildViewById(rootView, id);
      if (clBtnInsertAlarmArea == null) {
        break missingId;
      }

      id = R.id.clBtnInsertMoreArea;
      ConstraintLayout clBtnInsertMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (clBtnInsertMoreArea == null) {
        break missingId;
      }

      id = R.id.clBtnSkinArea;
      ConstraintLayout clBtnSkinArea = ViewBindings.findChildViewById(rootView, id);
      if (clBtnSkinArea == null) {
        break missingId;
      }

      id = R.id.clBtnTemplate;
      ConstraintLayout clBtnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clBtnTemplate == null) {
        break missingId;
      }

      // No lookup and no id update here: cl is the root itself, cast to ConstraintLayout. A root
      // of another class throws ClassCastException at this line, after every earlier lookup has
      // passed, and the missing-view message is never built.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.editorView;
      RecordEditorView editorView = ViewBindings.findChildViewById(rootView, id);
      if (editorView == null) {
        break missingId;
      }

      id = R.id.edtHidden;
      EditText edtHidden = ViewBindings.findChildViewById(rootView, id);
      if (edtHidden == null) {
        break missingId;
      }

      // Example: if edtTitle is absent while every earlier view is present, id holds R.id.edtTitle
      // when the break leaves the block, and the thrown message ends with that id's resource name,
      // ending in id/edtTitle.
      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.ivHintAlarm;
      ImageView ivHintAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivHintAlarm == null) {
        break missingId;
      }

      id = R.id.ivSkinCorner1;
      ImageView ivSkinCorner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinCorner1 == null) {
        break missingId;
      }

      id = R.id.ivSkinCorner2;
      ImageView ivSkinCorner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinCorner2 == null) {
        break missingId;
      }

      id = R.id.ivSkinCorner3;
      ImageView ivSkinCorner3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinCorner3 == null) {
        break missingId;
      }

      id = R.id.ivSkinCorner4;
      ImageView ivSkinCorner4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinCorner4 == null) {
        break missingId;
      }

      id = R.id.llCardViewHintArea;
      LinearLayout llCardViewHintArea = ViewBindings.findChildViewById(rootView, id);
      if (llCardViewHintArea == null) {
        break missingId;
      }

      id = R.id.llFunctionAreaInput;
      LinearLayout llFunctionAreaInput = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionAreaInput == null) {
        break missingId;
      }

      id = R.id.llFunctionAreaPreview;
      LinearLayout llFunctionAreaPreview = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionAreaPreview == null) {
        break missingId;
      }

      id = R.id.llRecycleBinFunctionArea;
      LinearLayout llRecycleBinFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleBinFunctionArea == null) {
        break missingId;
      }

      id = R.id.llTitleHint;
      LinearLayout llTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHint == null) {
        break missingId;
      }

      id = R.id.llTools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.spaceVoiceButton;
      Space spaceVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceVoiceButton == null) {
        break missingId;
      }

      id = R.id.tvCantEditHint;
      TextView tvCantEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCantEditHint == null) {
        break missingId;
      }

      id = R.id.tvCantUploadHint;
      TextView tvCantUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCantUploadHint == null) {
        break missingId;
      }

      id = R.id.tvHintAlarm;
      TextView tvHintAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvHintAlarm == null) {
        break missingId;
      }

      id = R.id.tvHintWordCount;
      TextView tvHintWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHintWordCount == null) {
        break missingId;
      }

      id = R.id.tvImageCountLimitHint;
      TextView tvImageCountLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCountLimitHint == null) {
        break missingId;
      }

      id = R.id.tvRecycleBinHint;
      TextView tvRecycleBinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleBinHint == null) {
        break missingId;
      }

      id = R.id.tvRulesHint;
      TextView tvRulesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesHint == null) {
        break missingId;
      }

      id = R.id.tvWordCountLimitHint;
      TextView tvWordCountLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCountLimitHint == null) {
        break missingId;
      }

      id = R.id.vfv;
      VoiceFunctionView vfv = ViewBindings.findChildViewById(rootView, id);
      if (vfv == null) {
        break missingId;
      }

      id = R.id.viewCantEditMask;
      View viewCantEditMask = ViewBindings.findChildViewById(rootView, id);
      if (viewCantEditMask == null) {
        break missingId;
      }

      id = R.id.viewHintDividerAlarm;
      View viewHintDividerAlarm = ViewBindings.findChildViewById(rootView, id);
      if (viewHintDividerAlarm == null) {
        break missingId;
      }

      // Last check; once it passes, every local is non-null and the constructor call below can
      // run.
      id = R.id.viewInputFloatingTools;
      InputFloatingToolsView viewInputFloatingTools = ViewBindings.findChildViewById(rootView, id);
      if (viewInputFloatingTools == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root goes in twice, once cast as
      // rootView and once as the cl local, which is the same object.
      return new ActivityEditorBinding((ConstraintLayout) rootView, appBar, btnBack, btnConfirm,
          btnFavorite, btnInsertAlarm, btnInsertCheckbox, btnInsertImage, btnInsertMore,
          btnInsertNo, btnInsertTime, btnInsertVideo, btnLabel, btnMore, btnRedo, btnSkin,
          btnTemplate, btnUndo, cardDeleteForever, cardRecover, cardVoiceButton,
          cardviewCantEditHintArea, cardviewCantUploadHintArea, cardviewImageCountLimitHintArea,
          cardviewRecycleBinHintArea, cardviewRules, cardviewWordCountLimitHintArea,
          clBtnInsertAlarmArea, clBtnInsertMoreArea, clBtnSkinArea, clBtnTemplate, cl, editorView,
          edtHidden, edtTitle, ivHintAlarm, ivSkinCorner1, ivSkinCorner2, ivSkinCorner3,
          ivSkinCorner4, llCardViewHintArea, llFunctionAreaInput, llFunctionAreaPreview,
          llRecycleBinFunctionArea, llTitleHint, llTools, refreshHeader, refreshLayout, rvLabel,
          spaceVoiceButton, tvCantEditHint, tvCantUploadHint, tvHintAlarm, tvHintWordCount,
          tvImageCountLimitHint, tvRecycleBinHint, tvRulesHint, tvWordCountLimitHint, vfv,
          viewCantEditMask, viewHintDividerAlarm, viewInputFloatingTools);
    }
    // Converts the numeric id into its full resource name, such as
    // "com.beldarel.noteapp:id/btnUndo", so the message names the view rather than printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout missing a view fails
    // at bind time rather than later at the first use of a null field; concat joins the fixed
    // prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
