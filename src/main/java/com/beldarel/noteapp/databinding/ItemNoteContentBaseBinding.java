/*
 * Holds typed references to the views of the item_note_content_base layout so that callers can
 * reach them without repeating ID lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind finds each child by ID and calls the constructor once, only after every
 * lookup has succeeded. The fields are final and set once, so an instance stays tied to the one
 * view tree it was built from. getRoot returns the top-level ConstraintLayout that a parent adds
 * to its hierarchy.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemNoteContentBaseBinding implements ViewBinding {
  /**
   * Top-level view of the layout. When the binding is built through bind, this field and
   * rootContainer hold the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 收藏button
   */
  @NonNull
  public final ImageButton favoriteButton;

  /**
   * 内容根视图
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * 左侧时间展示区
   */
  @NonNull
  public final ConstraintLayout timeLeftArea;

  /**
   * 提醒图标
   */
  @NonNull
  public final ImageView alarmIcon;

  /**
   * 音频标识
   */
  @NonNull
  public final ImageView audioIcon;

  /**
   * 数据同步 - 重试区域
   */
  @NonNull
  public final LinearLayout dataSyncRetryArea;

  /**
   * 提醒区域
   */
  @NonNull
  public final LinearLayout remindArea;

  /**
   * 标签列表
   */
  @NonNull
  public final RecyclerView labelList;

  /**
   * 提醒文本
   */
  @NonNull
  public final TextView alarmText;

  /**
   * 内容文本
   */
  @NonNull
  public final TextView contentText;

  /**
   * 数据同步 - 失败文本
   */
  @NonNull
  public final TextView dataSyncFailText;

  /**
   * 数据同步 - 同步中文本
   */
  @NonNull
  public final TextView dataSyncingText;

  /**
   * 数据同步 - 未同步文本
   */
  @NonNull
  public final TextView dataSyncNoText;

  /**
   * 数据同步 - 已同步文本
   */
  @NonNull
  public final TextView dataSyncYesText;

  /**
   * 天
   */
  @NonNull
  public final TextView dayText;

  /**
   * 删除时间文本
   */
  @NonNull
  public final TextView deleteTimeText;

  /**
   * 月
   */
  @NonNull
  public final TextView monthText;

  /**
   * 标题内容
   */
  @NonNull
  public final TextView titleText;

  /**
   * 修改时间文本
   */
  @NonNull
  public final TextView updateTimeText;

  /**
   * 年
   */
  @NonNull
  public final TextView yearText;

  public ItemNoteContentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton favoriteButton, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout timeLeftArea, @NonNull ImageView alarmIcon,
      @NonNull ImageView audioIcon, @NonNull LinearLayout dataSyncRetryArea,
      @NonNull LinearLayout remindArea, @NonNull RecyclerView labelList,
      @NonNull TextView alarmText, @NonNull TextView contentText,
      @NonNull TextView dataSyncFailText, @NonNull TextView dataSyncingText,
      @NonNull TextView dataSyncNoText, @NonNull TextView dataSyncYesText,
      @NonNull TextView dayText, @NonNull TextView deleteTimeText, @NonNull TextView monthText,
      @NonNull TextView titleText, @NonNull TextView updateTimeText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.rootContainer = rootContainer;
    this.timeLeftArea = timeLeftArea;
    this.alarmIcon = alarmIcon;
    this.audioIcon = audioIcon;
    this.dataSyncRetryArea = dataSyncRetryArea;
    this.remindArea = remindArea;
    this.labelList = labelList;
    this.alarmText = alarmText;
    this.contentText = contentText;
    this.dataSyncFailText = dataSyncFailText;
    this.dataSyncingText = dataSyncingText;
    this.dataSyncNoText = dataSyncNoText;
    this.dataSyncYesText = dataSyncYesText;
    this.dayText = dayText;
    this.deleteTimeText = deleteTimeText;
    this.monthText = monthText;
    this.titleText = titleText;
    this.updateTimeText = updateTimeText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached. Its width and height attributes are not
    // turned into layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so a given parent only supplies the root's layout
    // parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_note_content_base, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so a later missing-ID failure
    // still leaves the root attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentBaseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block. After a break it still holds the ID whose lookup
    // just failed, and that is the ID the error message reports.
    int id;
    // Each step assigns id first and breaks out on null. The lookups run in a fixed order, so when
    // several views are missing only the first in that order is named. For example, with both
    // btnFavorite and tvYear absent, the message names btnFavorite.
    missingId: {
      id = R.id.btnFavorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // The root itself serves as the content container. It is cast rather than looked up because
      // findChildViewById searches only the root's descendants. A root of another type throws
      // ClassCastException here, but only after btnFavorite has been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.clTimeLeftArea;
      ConstraintLayout timeLeftArea = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftArea == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.ivAudioIcon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.llDataSyncRetry;
      LinearLayout dataSyncRetryArea = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncRetryArea == null) {
        break missingId;
      }

      id = R.id.llRemindArea;
      LinearLayout remindArea = ViewBindings.findChildViewById(rootView, id);
      if (remindArea == null) {
        break missingId;
      }

      id = R.id.rvLabelArea;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncFail;
      TextView dataSyncFailText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncFailText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncIng;
      TextView dataSyncingText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncingText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncNo;
      TextView dataSyncNoText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncNoText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncYes;
      TextView dataSyncYesText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncYesText == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tvDeleteTime;
      TextView deleteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deleteTimeText == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Casting rootView again gives the same object
      // that was assigned to rootContainer, so both fields refer to one view.
      return new ItemNoteContentBaseBinding((ConstraintLayout) rootView, favoriteButton,
          rootContainer, timeLeftArea, alarmIcon, audioIcon, dataSyncRetryArea, remindArea,
          labelList, alarmText, contentText, dataSyncFailText, dataSyncingText, dataSyncNoText,
          dataSyncYesText, dayText, deleteTimeText, monthText, titleText, updateTimeText, yearText);
    }
    // Turns the numeric ID into its resource name. For example, a missing tvYear gives "Missing
    // required view with ID: com.beldarel.noteapp:id/tvYear".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate. The binding is never created, so no
    // partly filled instance can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
