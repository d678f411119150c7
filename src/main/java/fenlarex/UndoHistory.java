/*
 * Keeps a list of draft snapshots with a pointer to the current one, holding at most 100 entries.
 * It keeps the undo and redo buttons' enabled state and tint in step with that pointer. record
 * adds a changed snapshot right after the current entry and drops any entries that followed it;
 * undo and redo move the pointer one step and return that entry's snapshot. The list starts with
 * the opening snapshot as id 0, and bindButtons must run before record, undo or redo, which set
 * the buttons.
 */
package fenlarex;

import android.widget.ImageButton;

import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import time.TimeProvider;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UndoHistory {
	public static final String TAG = "c";

	/**
	 * 最大数量
	 */
	public static final int MAX_COUNT = 100;

	public ImageButton undoButton;
	public ImageButton redoButton;

	/**
	 * 历史记录id计数器
	 */
	public final AtomicInteger idCounter = new AtomicInteger(0);

	/**
	 * 历史记录列表
	 */
	public List<HistoryEntry> logs = new LinkedList<>();

	/**
	 * 当前所在的历史记录
	 */
	public HistoryEntry current;

	public UndoHistory(DraftSnapshot snapshot) {
		/**
		 * 新增一个草稿历史Item
		 */
		HistoryEntry curr = new HistoryEntry(0, 0, 0, snapshot);
		/**
		 * 添加到历史记录
		 */
		this.logs.add(curr);
		this.current = curr;

		new StringBuilder().append("recordSnapshot()==>trigger by init...add new log...changedLogList.size=")
				.append(String.valueOf(this.logs.size()));
	}

	public void bindButtons(ImageButton undoButton, ImageButton redoButton) {
		this.undoButton = undoButton;
		this.redoButton = redoButton;
		this.setUndoEnabled(false);
		this.setRedoEnabled(false);
	}

	/**
	 * record reads current.snapshot, so it must not run after clear.
	 */
	public void clear() {
		this.idCounter.set(0);
		this.logs.clear();
		this.current = null;
	}

	/**
	 * record skips snapshots whose content still holds one of these three markers, so only settled
	 * states enter the history.
	 */
	public final boolean isBusy(DraftSnapshot snapshot) {
		return snapshot.contentJson.contains("image_compressing")
				|| snapshot.contentJson.contains("video_compressing")
				|| snapshot.contentJson.contains("audio_recognizing");
	}

	/**
	 * 记录草稿快照
	 *
	 * @param snapshot 当前的草稿内容快照
	 */
	public void record(DraftSnapshot snapshot) {
		/**
		 * 与当前历史记录的草稿内容快照相同则不记录
		 */
		if (!snapshot.hasChangedFrom(this.current.snapshot)) {
			return;
		}

		if (this.isBusy(snapshot)) {
			return;
		}

		int index = this.logs.indexOf(this.current);

		int count = this.logs.size() - 1;

		/**
		 * 当前处于最新记录时直接追加，
		 * 否则从当前位置截断后追加新的分支
		 */
		if (index == count) {
			HistoryEntry curr = new HistoryEntry(current.parentId, current.id, this.idCounter.incrementAndGet(), snapshot);
			this.logs.add(curr);
			this.current = curr;
			new StringBuilder().append("recordSnapshot()==>add new log...222...changedLogList.size=")
					.append(String.valueOf(this.logs.size()));
		} else {
			// Example: with positions 0 to 3 and current at 1, subList(0, 2) keeps positions 0 and
			// 1, and the new entry becomes position 2, so the old positions 2 and 3 can no longer
			// be redone.
			this.logs = this.logs.subList(0, index + 1);
			HistoryEntry curr = new HistoryEntry(this.current.id, this.current.id, this.idCounter.incrementAndGet(), snapshot);
			this.logs.add(curr);
			this.current = curr;
			new StringBuilder()
					.append("recordSnapshot()==>create new log branch, add new log...changedLogList.size=")
					.append(String.valueOf(this.logs.size()));
		}

		int changedLogListSize = this.logs.size();
		/**
		 * 超过最大数量时只保留最新的记录
		 */
		if (changedLogListSize > MAX_COUNT) {
			// Example: at 101 entries this keeps positions 1 to 100, dropping the oldest, so undo
			// can no longer reach the opening snapshot.
			this.logs = this.logs.subList(changedLogListSize - MAX_COUNT, changedLogListSize);
			String message = String.format("recordSnapshot()==>changedLogList.size() is exceed MAX_COUNT(%d), do subList...", MAX_COUNT);
		}

		this.setUndoEnabled(true);
	}

	/**
	 * 重做
	 */
	public DraftSnapshot redo() {
		int index = this.logs.indexOf(this.current);
		HistoryEntry entry;
		DraftSnapshot snapshot = null;
		// Moves only if an entry follows the current one; otherwise snapshot stays null and redo
		// is disabled.
		if (index + 1 < this.logs.size()) {
			index++;
			entry = this.logs.get(index);
			this.current = entry;
			snapshot = entry.snapshot;
		}

		if (snapshot != null) {
			this.setUndoEnabled(true);
			if (index == this.logs.size() - 1) {
				this.setRedoEnabled(false);
			} else {
				this.setRedoEnabled(true);
			}
		} else {
			this.setRedoEnabled(false);
		}

		return snapshot;
	}

	/**
	 * 撤销
	 *
	 * @return 撤销后的草稿快照，没有时为 null
	 */
	public DraftSnapshot undo() {
		int index = this.logs.indexOf(this.current);
		DraftSnapshot snapshot = null;
		/**
		 * 如果在list范围内
		 */
		if (index > 0) {
			index--;
			/**
			 * 改变current的指向
			 */
			this.current = this.logs.get(index);
			/**
			 * 获取草稿快照
			 */
			snapshot = this.current.snapshot;
		} else {
			// Already at the first position or current not found: nothing is returned and the
			// button states are computed from position 0.
			index = 0;
		}

		// Example: in a 3-entry list, stepping from position 2 to 1 enables both buttons, and
		// reaching 0 disables undo.
		if (index > 0) {
			this.setUndoEnabled(true);
		} else {
			this.setUndoEnabled(false);
		}

		if (index < this.logs.size() - 1) {
			this.setRedoEnabled(true);
		} else {
			this.setRedoEnabled(false);
		}

		return snapshot;
	}

	public final void setRedoEnabled(boolean enabled) {
		this.redoButton.setEnabled(enabled);
		if (enabled) {
			/**
			 * 设置颜色
			 */
			this.redoButton.setColorFilter(null);
		} else {
			this.redoButton.setColorFilter(CZApplication.getInstance().getResources().getColor(R.color.common_hint_gray));
		}

	}

	public final void setUndoEnabled(boolean enabled) {
		this.undoButton.setEnabled(enabled);
		if (enabled) {
			this.undoButton.setColorFilter(null);
		} else {
			this.undoButton.setColorFilter(CZApplication.getInstance().getResources().getColor(R.color.common_hint_gray));
		}

	}

	/**
	 * 草稿历史Item
	 */
	public static class HistoryEntry {
		/**
		 * 父Id
		 */
		public int parentId;

		/**
		 * 分支Id
		 */
		public int branchId;

		/**
		 * 记录Id
		 */
		public int id;

		/**
		 * 草稿快照对象
		 */
		public DraftSnapshot snapshot;

		public final long createdAt;

		/**
		 * undo and redo find entries by list position, not by these ids.
		 */
		public HistoryEntry(int parentId, int branchId, int id, DraftSnapshot snapshot) {
			this.parentId = parentId;
			this.branchId = branchId;
			this.id = id;
			this.snapshot = snapshot;
			this.createdAt = TimeProvider.getInstance().getClock().currentTimeMillis();
		}

		public long getCreatedAt() {
			return createdAt;
		}

	}

}
