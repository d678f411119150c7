/*
 * Holds one copy of a draft's content, its record, skin and alarm ids, and the editor's cursor,
 * keyboard and scroll state. Only the content fields and ids take part in hasChangedFrom, so a
 * cursor or scroll move alone never counts as an edit.
 */
package fenlarex;

import android.text.TextUtils;

import app.util2.ComparisonUtils;

public class DraftSnapshot {

	public long recordId;
	public long tmpId;

	public String title;

	/**
	 * 内容JSON
	 */
	public String contentJson;
	public String labelJson;

	public int titleSelectionStart;

	public int titleSelectionEnd;

	public boolean titleKeyboardShown;

	public boolean itemKeyboardShown;

	/**
	 * 是否收藏
	 */
	public boolean favorite;

	public int itemPosition;

	public int itemSelectionStart;

	public int itemSelectionEnd;

	public int firstVisiblePosition;

	public String skinId;

	/**
	 * 闹钟的标识
	 */
	public long alarmRecordId;

	/**
	 * 闹钟的标识
	 */
	public long alarmTmpId;

	public DraftSnapshot(long recordId, long tmpId) {
		this.recordId = recordId;
		this.tmpId = tmpId;
	}

	/**
	 * Calls equals on this object's title, content and label JSON, so those must be non-null.
	 * Example: other has an empty title and content and a different favorite flag; the result is
	 * false unless the title, content, skin or alarm ids differ.
	 */
	public boolean hasChangedFrom(DraftSnapshot other) {
		boolean title = !this.title.equals(other.title);
		boolean contentJson = !this.contentJson.equals(other.contentJson);
		// 对方标题和内容都为空时不比较收藏和标签
		boolean valid = TextUtils.isEmpty(other.title) && TextUtils.isEmpty(other.contentJson);
		boolean labelJson = !valid && !this.labelJson.equals(other.labelJson);
		boolean favorite = !valid && this.favorite != other.favorite;
		boolean skinId = !ComparisonUtils.isEqual(this.skinId, other.skinId);
		boolean alarm = !ComparisonUtils.isEqual(this.alarmRecordId, other.alarmRecordId) || !ComparisonUtils.isEqual(this.alarmTmpId, other.alarmTmpId);
		return title || contentJson || labelJson || favorite || skinId || alarm;
	}

}
