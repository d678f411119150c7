/*
 * Fills a note row's shared text views: title, preview content, labels, dates, favorite mark,
 * reminder line and sync status. Callers first capture the views, either with bindHolder from a
 * list holder, taking fromType from the item's extras, or with bindGroup from any ViewGroup, which
 * uses a one-line preview and fromType 3. Both then run bindContent, which reads only the fields
 * they set. View references and length limits live in instance fields, so one helper serves one
 * row at a time, and bindGroup's shorter limits stay in effect for later calls. The static helpers
 * parse content JSON and cut a preview text from it.
 */
package app.notice.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.AccountStatus;
import app.editor.RecordContents;
import app.list.RecordListItem;
import app.schedule.ScheduleManager;
import time.TimeProvider;
import app.util2.DateUtils;
import app.upload.task.CloudUploader;

/**
 * 笔记文本类公共处理Helper
 */
public class NoteTextContentHelper {

    /**
     * Line limit for list rows; bindGroup switches to PREVIEW_LINE_MODE, a single line.
     */
    public final static int DEFAULT_MAX_LINES = 3;
    public final static int PREVIEW_LINE_MODE = 1;

    public Context context;
    /**
     * Character budget handed to extractText: 100 from the constructor, 50 after bindGroup; the
     * no-title path adds 30 to it.
     */
    public int maxTextLength;
    public int maxLines;

    /**
     * Set by bindHolder or bindGroup and read by bindContent and bindLabels, so one of those two
     * must run before either is called.
     */
    public ConstraintLayout rootLayout;
    public ImageView audioIcon;
    public TextView titleView;
    public RecyclerView labelList;
    public TextView contentView;
    public ConstraintLayout timeLeftArea;
    public TextView monthView;
    public TextView dayView;
    public TextView yearView;
    public TextView updateTimeView;
    public TextView deleteTimeView;
    public LinearLayout remindArea;
    public ImageView alarmIcon;
    public TextView alarmTextView;
    public ImageButton favoriteButton;
    public TextView dataSyncNoView;
    public TextView dataSyncYesView;
    public TextView dataSyncIngView;
    public LinearLayout dataSyncRetryArea;
    public TextView dataSyncFailView;

    /**
     * When true the left date area is made INVISIBLE, which keeps its layout space but shows
     * nothing.
     */
    public boolean hideTimeArea;

    /**
     * @param hideTimeArea 是否隐藏左边日期展示区域
     */
    public NoteTextContentHelper(Context context, boolean hideTimeArea) {
        this.context = context;
        this.maxTextLength = 100;
        this.maxLines = DEFAULT_MAX_LINES;
        this.hideTimeArea = hideTimeArea;
    }

    /**
     * 通常绑定笔记列表item
     */
    public void bindHolder(BaseViewHolder holder, RecordListItem item) {
        rootLayout = holder.getView(R.id.clRoot);
        audioIcon = holder.getView(R.id.ivAudioIcon);
        titleView = holder.getView(R.id.tvTitle);
        labelList = holder.getView(R.id.rvLabelArea);
        contentView = holder.getView(R.id.tvContent);

        timeLeftArea = holder.getView(R.id.clTimeLeftArea);
        monthView = holder.getView(R.id.tvMonth);
        dayView = holder.getView(R.id.tvDay);
        yearView = holder.getView(R.id.tvYear);
        updateTimeView = holder.getView(R.id.tvUpdateTime);
        deleteTimeView = holder.getView(R.id.tvDeleteTime);

        remindArea = holder.getView(R.id.llRemindArea);
        alarmIcon = holder.getView(R.id.ivAlarm);
        alarmTextView = holder.getView(R.id.tvAlarm);

        favoriteButton = holder.getView(R.id.btnFavorite);

        dataSyncNoView = holder.getView(R.id.tvDataSyncNo);
        dataSyncYesView = holder.getView(R.id.tvDataSyncYes);
        dataSyncIngView = holder.getView(R.id.tvDataSyncIng);
        dataSyncRetryArea = holder.getView(R.id.llDataSyncRetry);
        dataSyncFailView = holder.getView(R.id.tvDataSyncFail);

        // fromType 2 marks the recycle-bin list and changes both the time line and the sync area
        // in bindContent; a missing extra counts as 0.
        int fromType = item.getIntExtra("fromType", 0);
        RecordInfoEntity record = item.getItem().getRecord();
        // 统一绑定样式和数据
        bindContent(record, fromType);
    }

    /**
     * 绑定到指定的ViewGroup
     */
    public void bindGroup(ViewGroup root, RecordInfoEntity record) {
        // These limits are not restored afterwards, so later bindHolder calls on this same
        // instance keep a 50-character, one-line preview.
        maxTextLength = 50;
        maxLines = PREVIEW_LINE_MODE;

        rootLayout = root.findViewById(R.id.clRoot);
        audioIcon = root.findViewById(R.id.ivAudioIcon);
        titleView = root.findViewById(R.id.tvTitle);
        labelList = root.findViewById(R.id.rvLabelArea);
        contentView = root.findViewById(R.id.tvContent);

        timeLeftArea = root.findViewById(R.id.clTimeLeftArea);
        monthView = root.findViewById(R.id.tvMonth);
        dayView = root.findViewById(R.id.tvDay);
        yearView = root.findViewById(R.id.tvYear);
        updateTimeView = root.findViewById(R.id.tvUpdateTime);
        deleteTimeView = root.findViewById(R.id.tvDeleteTime);

        remindArea = root.findViewById(R.id.llRemindArea);
        alarmIcon = root.findViewById(R.id.ivAlarm);
        alarmTextView = root.findViewById(R.id.tvAlarm);

        favoriteButton = root.findViewById(R.id.btnFavorite);

        dataSyncNoView = root.findViewById(R.id.tvDataSyncNo);
        dataSyncYesView = root.findViewById(R.id.tvDataSyncYes);
        dataSyncIngView = root.findViewById(R.id.tvDataSyncIng);
        dataSyncRetryArea = root.findViewById(R.id.llDataSyncRetry);
        dataSyncFailView = root.findViewById(R.id.tvDataSyncFail);

        // fromType 3 is not 2, so this preview shows the update time and the sync status.
        bindContent(record, 3);
    }

    public final void bindContent(RecordInfoEntity record, int fromType) {
        // Applied before the null check so the line limit is set even without a record; with a
        // null record every other view keeps its previous content.
        contentView.setMaxLines(maxLines);

        if (record == null) {
            return;
        }
        // The audio icon is hidden on every non-null bind.
        audioIcon.setVisibility(View.GONE);

        // 标签
        ArrayList<String> labels = GsonUtils.fromJson(record.getLabelJson(), new TypeToken<List<String>>() {
        }.getType());
        bindLabels(labels);

        // 正文部分
        if (!TextUtils.isEmpty(record.getTitle())) {
            // A record with its own title shows it as-is, and the content preview uses the plain
            // maxTextLength budget.
            titleView.setText(record.getTitle());
            String text = extractText(record, maxTextLength);
            contentView.setText(text);
        } else {
            // Without a title, the first 30 characters decide the title, so 30 extra characters
            // are extracted to keep the content preview near maxTextLength; in a list row that is
            // 100 + 30 = 130.
            int appendLength = 30;
            String text = extractText(record, maxTextLength+appendLength);
            // 当第一段文本结束标识处于前面appendLength，则取其为标题
            int pos = text.indexOf("\n");
            // A line break within the first 30 characters ends the title: for "Shopping\nmilk" pos
            // is 8, giving the title "Shopping" and the content "milk".
            if (pos >= 0 && pos < appendLength) {
                String title = text.substring(0, pos);
                int contentPos = pos + 1;
                // When the break is the last character, as in "Hi\n", contentPos would equal the
                // length, so it falls back to pos and the content becomes the break itself.
                if (contentPos >= text.length()) {
                    contentPos = pos;
                }
                String content = text.substring(contentPos, text.length());
                titleView.setText(title);
                contentView.setText(content);
                contentView.setVisibility(View.VISIBLE);
            } else if (text.length() > appendLength) {
                // 截取前appendLength个字符作为标题
                String title = text.substring(0, appendLength);
                // With no early break, text longer than 30 characters is split at 30 and the rest
                // follows an ellipsis: 40 characters give a 30-character title and "..." plus the
                // other 10.
                String content = text.substring(appendLength, text.length());
                titleView.setText(title);
                contentView.setText("..."+content);
                contentView.setVisibility(View.VISIBLE);
            } else {
                // Text of 30 characters or fewer becomes the whole title with empty content; empty
                // text means no usable text items, so the title is chosen from the media items
                // instead.
                if (TextUtils.isEmpty(text)) {
                    titleView.setText("");
                    // 从媒体控件近来判断
                    boolean existsImage = false;
                    boolean existsVideo = false;
                    ArrayList<RecordEditContentItem> contents = parseContentItems(record.getContentJson());
                    for (RecordEditContentItem content : contents) {
                        // The continue skips the video test for image items; the two flags only
                        // record whether each kind occurs at least once.
                        if (content.getContentType().equals("image")) {
                            existsImage = true;
                            continue;
                        }
                        if (content.getContentType().equals("video")) {
                            existsVideo = true;
                        }
                    }
                    // Both kinds give a combined title and a single kind gives its own title; with
                    // neither, the title stays empty.
                    if (existsImage && existsVideo) {
                        titleView.setText("图片和视频笔记");
                    } else {
                        if (existsImage) {
                            titleView.setText("图片笔记");
                        }
                        if (existsVideo) {
                            titleView.setText("视频笔记");
                        }
                    }
                } else {
                    titleView.setText(text);
                }
                contentView.setText("");
            }
        }
        // 最新更新时间（如果是回收站列表则显示删除时间）
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        // In the recycle-bin list the time line shows a deletion label, built from the same update
        // time by formatRelativeDateTime.
        boolean isDeleted = fromType == 2;
        // A non-positive update time falls back to the creation time.
        long updateTime = record.getUpdateTime() > 0 ? record.getUpdateTime() : record.getCreateTime();
        if (isDeleted) {
            updateTimeView.setVisibility(View.GONE);
            deleteTimeView.setVisibility(View.VISIBLE);
            deleteTimeView.setText("删除时间："+DateUtils.formatRelativeDateTime(now, updateTime));
        } else {
            deleteTimeView.setVisibility(View.GONE);
            // An empty relative-time string hides the view instead of showing a blank line.
            String updateTimeValue = DateUtils.formatRelativeTime(now, updateTime);
            if (!TextUtils.isEmpty(updateTimeValue)) {
                updateTimeView.setVisibility(View.VISIBLE);
                updateTimeView.setText(updateTimeValue);
            } else {
                updateTimeView.setVisibility(View.GONE);
            }
        }
        // 时间日期展示
        Calendar timeInfo = Calendar.getInstance();
        timeInfo.setTimeInMillis(updateTime);
        yearView.setText(String.format("%d", timeInfo.get(Calendar.YEAR)));
        // Calendar months start at 0, hence the +1: a January timestamp shows 01.
        monthView.setText(String.format("%02d", timeInfo.get(Calendar.MONTH) + 1));
        dayView.setText(String.format("%02d", timeInfo.get(Calendar.DAY_OF_MONTH)));
        // The date views are filled even when the area is hidden, so the hideTimeArea setting only
        // changes visibility.
        if (hideTimeArea) {
            timeLeftArea.setVisibility(View.INVISIBLE);
        } else {
            timeLeftArea.setVisibility(View.VISIBLE);
        }

        // 收藏
        if (record.getIsFavorite()) {
            favoriteButton.setVisibility(View.VISIBLE);
        } else {
            favoriteButton.setVisibility(View.GONE);
        }

        // 提醒信息
        if (record.getAlarmRecordId()>0 || record.getAlarmTmpId()>0) {
            // Either a positive alarm record id or a positive alarm tmp id triggers a lookup; if
            // no schedule matches, the reminder line is hidden.
            ScheduleInfoEntity schedule = ScheduleManager.getInstance().findByRecordOrTmpId(record.getAlarmRecordId(), record.getAlarmTmpId());
            if (schedule != null) {
                String dateDesc = TimeUtils.date2String(new Date(schedule.getTargetStartDate()), "yyyy年M月d日 HH:mm");
                String remindDesc = "";
                // A start time equal to or later than now counts as upcoming and gets the future
                // wording; an earlier start gets the past wording.
                if (schedule.getTargetStartDate() >= TimeProvider.getInstance().getClock().currentTimeMillis()) {
                    remindDesc = "将于"+dateDesc+"提醒您";
                } else {
                    remindDesc = "已于"+dateDesc+"提醒您";
                }
                remindArea.setVisibility(View.VISIBLE);
                alarmTextView.setText(remindDesc);
            } else {
                remindArea.setVisibility(View.GONE);
            }
        } else {
            remindArea.setVisibility(View.GONE);
        }

        // 数据同步情况
        if (isDeleted) {
            // In the recycle-bin list no sync indicator is shown.
            dataSyncNoView.setVisibility(View.GONE);
            dataSyncYesView.setVisibility(View.GONE);
            dataSyncIngView.setVisibility(View.GONE);
            dataSyncFailView.setVisibility(View.GONE);
            dataSyncRetryArea.setVisibility(View.GONE);
        } else {
            // 固定tmpId的笔记不显示同步状态
            if (record.getTmpId() == 100000000L) {
                dataSyncNoView.setVisibility(View.GONE);
                dataSyncYesView.setVisibility(View.GONE);
                dataSyncIngView.setVisibility(View.GONE);
                dataSyncFailView.setVisibility(View.GONE);
                dataSyncRetryArea.setVisibility(View.GONE);
            } else {
                // Only a logged-in user can see the synced view; a logged-out user always sees the
                // not-synced view.
                if (AccountStatus.isLoggedIn()) {
                    // A note counts as synced only when none of its image file ids has a pending
                    // upload and the record itself is not waiting for upload; failing either shows
                    // the not-synced view. The in-progress, failure and retry views are hidden in
                    // every branch of this method.
                    List<String> imageSyncFileList = RecordContents.imageFileIds(record.getContentJson());
                    boolean noPendingUpload = CloudUploader.getInstance().noPendingUpload(imageSyncFileList);
                    boolean noWaiting = RecordManager.getInstance().isNotWaitingUpload(record);
                    if (noPendingUpload && noWaiting) {
                        dataSyncNoView.setVisibility(View.GONE);
                        dataSyncYesView.setVisibility(View.VISIBLE);
                        dataSyncIngView.setVisibility(View.GONE);
                        dataSyncFailView.setVisibility(View.GONE);
                        dataSyncRetryArea.setVisibility(View.GONE);
                    } else {
                        dataSyncNoView.setVisibility(View.VISIBLE);
                        dataSyncYesView.setVisibility(View.GONE);
                        dataSyncIngView.setVisibility(View.GONE);
                        dataSyncFailView.setVisibility(View.GONE);
                        dataSyncRetryArea.setVisibility(View.GONE);
                    }
                } else {
                    dataSyncNoView.setVisibility(View.VISIBLE);
                    dataSyncYesView.setVisibility(View.GONE);
                    dataSyncIngView.setVisibility(View.GONE);
                    dataSyncFailView.setVisibility(View.GONE);
                    dataSyncRetryArea.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns an empty list instead of null when parsing yields nothing, so callers can loop over
     * the result without a null check.
     */
    public static ArrayList<RecordEditContentItem> parseContentItems(String contentJson) {
        ArrayList<RecordEditContentItem> contents = GsonUtils.fromJson(contentJson, new TypeToken<List<RecordEditContentItem>>(){}.getType());
        if (contents != null) {
            return contents;
        }
        return new ArrayList<RecordEditContentItem>();
    }

    /**
     * Reads the record's content JSON, so record must not be null.
     */
    public static String extractText(RecordInfoEntity record, int maxCount) {
        return extractPreviewText(record.getContentJson(), maxCount);
    }

    /**
     * 从正文内容中摘取约maxCount长度的文本，用于预览展示
     */
    public static String extractPreviewText(String contentJson, int maxCount) {
        // Only text, checkbox and serial_no items contribute; items that are null, empty, made
        // only of spaces, or a lone line break are skipped and not counted.
        String text = "";
        ArrayList<RecordEditContentItem> contents = parseContentItems(contentJson);
        int cnt = 0;
        for (int i = 0; i < contents.size(); i++) {
            RecordEditContentItem content = contents.get(i);
            if (content.getContentType().equals("text")
                    || content.getContentType().equals("checkbox")
                    || content.getContentType().equals("serial_no")) {
                String itemText = content.getText();
                if (itemText != null && !TextUtils.isEmpty(itemText) && !TextUtils.isEmpty(itemText.replace(" ", ""))
                        && !itemText.equals("\n")) {
                    cnt += 1;
                    // 单段文本超过maxCount，则自动截断
                    if (itemText.length() >= maxCount) {
                        // An item at least maxCount long is cut to maxCount characters and ends
                        // the scan: with maxCount 100, the items "abc" and a 120-character item
                        // give "abc", a break and 100 characters, 104 in all.
                        text += (cnt == 1 ? "" : "\n") + itemText.substring(0, maxCount);
                        break;
                    }
                    if (cnt == 1) {
                        text += itemText;
                    } else {
                        text += "\n"+itemText;
                    }
                    // Length is checked only after appending, so the result can exceed maxCount:
                    // with maxCount 100, items of 60 and 50 characters give 60 + 1 + 50 = 111
                    // before the loop stops.
                    if (text.length() > maxCount) {
                        break;
                    }
                }
            }
        }
        return text;
    }

    /**
     * 绑定笔记标签
     */
    public final void bindLabels(List<String> labels) {
        // A new controller is built on every bind, and its click callbacks do nothing, so the
        // labels in a row are for display only.
        LabelViewsController controller = new LabelViewsController(context, labelList,
                false, true,
                new LabelViewsController.OnLabelClickListener() {
                    @Override
                    public void onFavoriteClick() {
                    }

                    @Override
                    public void onLabelClick(int position, boolean newSelected, LabelEntity label) {
                    }
                });
        controller.showCustomLabels(false, controller.convertLabelList(labels));
        // All labels are selected after being shown; the list is hidden when the controller
        // reports no data.
        controller.selectAll();
        if (controller.hasData()) {
            labelList.setVisibility(View.VISIBLE);
        } else {
            labelList.setVisibility(View.GONE);
        }
    }
}
