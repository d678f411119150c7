/*
 * Carries the arguments an editor screen receives: a transfer type, a label entity, text content,
 * and a named time range with start and end timestamps. fromBundle reads these from intent extras
 * under the EXTRA_ keys, uses a default for each missing entry, and copies them into a new
 * instance through the setters. The fields are public and also wrapped by getters and setters, so
 * callers may use either.
 */
package app.schedule3;

import android.os.Bundle;

import com.beldarel.noteapp.m05_editor.widget.LabelEntity;

/**
 * 编辑页传参
 */
public class EditorTransferArgs {
    /**
     * 转移目的：01
     */
    public static final int TRANSFER_TYPE_1 = 1;

    /**
     * 转移目的：02
     */
    public static final int TRANSFER_TYPE_2 = 2;

    /**
     * 转移目的：03
     */
    public static final int TRANSFER_TYPE_3 = 3;

    /**
     * 转移目的：04
     */
    public static final int TRANSFER_TYPE_4 = 4;

    /**
     * 转移目的：05
     */
    public static final int TRANSFER_TYPE_5 = 5;

    /**
     * 转移目的
     */
    public static final String EXTRA_TRANSFER_TYPE = "EXTRA_TRANSFER_TYPE";

    /**
     * 标签实体
     */
    public static final String EXTRA_LABEL = "EXTRA_LABEL";

    /**
     * 文字内容
     */
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    /**
     * 时间范围名称
     */
    public static final String EXTRA_TIME_RANGE_NAME = "EXTRA_TIME_RANGE_NAME";

    /**
     * 时间范围开始
     */
    public static final String EXTRA_TIME_RANGE_START = "EXTRA_TIME_RANGE_START";

    /**
     * 时间范围结束
     */
    public static final String EXTRA_TIME_RANGE_END = "EXTRA_TIME_RANGE_END";

    /**
     * 转移目的：01
     */
    public int transferType = TRANSFER_TYPE_1;

    /**
     * 标签实体
     */
    public LabelEntity label = null;

    /**
     * 文字内容
     */
    public String content = null;

    /**
     * 时间范围名称
     */
    public String timeRangeName = null;

    /**
     * 时间范围开始
     */
    public long timeRangeStart = 0;

    /**
     * 时间范围结束
     */
    public long timeRangeEnd = 0;

    /**
     * Returns null only when the bundle itself is null; otherwise every field is filled. Missing
     * keys give TRANSFER_TYPE_1, a null label, "" for content and range name, and 0 for both
     * timestamps. So content is "" here but null on a freshly built instance. The transfer type is
     * not checked against 1 to 5, so a stored 7 comes back as 7, and timeRangeStart is not
     * compared with timeRangeEnd.
     */
    public static EditorTransferArgs fromBundle(Bundle extras) {
        if (extras != null) {
            // 转移目的
            int transferType = extras.getInt(EditorTransferArgs.EXTRA_TRANSFER_TYPE,
                    EditorTransferArgs.TRANSFER_TYPE_1);

            // 标签实体对象
            LabelEntity label = extras.getParcelable(EditorTransferArgs.EXTRA_LABEL);

            // 文字内容
            String content = extras.getString(EditorTransferArgs.EXTRA_CONTENT, "");

            // 时间范围内容
            String timeRangeName = extras.getString(EditorTransferArgs.EXTRA_TIME_RANGE_NAME, "");

            // 时间范围开始时间戳
            long timeRangeStart = extras.getLong(EditorTransferArgs.EXTRA_TIME_RANGE_START, 0);

            // 时间范围结束时间戳
            long timeRangeEnd = extras.getLong(EditorTransferArgs.EXTRA_TIME_RANGE_END, 0);

            // Each setter only assigns its field, so the order of the six calls does not affect
            // the result.
            EditorTransferArgs transferArgs = new EditorTransferArgs();
            transferArgs.setTransferType(transferType);
            transferArgs.setLabel(label);
            transferArgs.setContent(content);
            transferArgs.setTimeRangeName(timeRangeName);
            transferArgs.setTimeRangeStart(timeRangeStart);
            transferArgs.setTimeRangeEnd(timeRangeEnd);

            return transferArgs;
        }

        // Callers must check for null before using the result.
        return null;
    }

    public String getContent() {
        return content;
    }

    public LabelEntity getLabel() {
        return label;
    }

    public long getTimeRangeEnd() {
        return timeRangeEnd;
    }

    public String getTimeRangeName() {
        return timeRangeName;
    }

    public long getTimeRangeStart() {
        return timeRangeStart;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabel(LabelEntity label) {
        this.label = label;
    }

    public void setTimeRangeEnd(long timeRangeEnd) {
        this.timeRangeEnd = timeRangeEnd;
    }

    public void setTimeRangeName(String timeRangeName) {
        this.timeRangeName = timeRangeName;
    }

    public void setTimeRangeStart(long timeRangeStart) {
        this.timeRangeStart = timeRangeStart;
    }

    /**
     * Plain assignment with no range check, so any int is kept as given.
     */
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
