/*
 * Keeps an open draft's undo history and its last-draft backup in AppPrefs. A main-looper Handler
 * calls saveDraft every 2000 ms. saveDraft takes a DraftSnapshot from the SnapshotProvider and
 * records it in UndoHistory. When that snapshot differs from the one the editor opened with, it
 * also stores a LastDraftInfo. undo and redo save first and then move the UndoHistory pointer, and
 * finish stops the timer, saves once more and clears the history.
 */
package fenlarex;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import com.beldarel.noteapp.m05_editor.draft.LastDraftInfo;
import app.prefs.AppPrefs;
import time.TimeProvider;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 草稿管理
 * 四个功能：撤销、重做、保存草稿、生成草稿
 * <p>
 * 撤销：
 * 在撤销之前，主动保存当前编辑的草稿
 * 然后将当前历史位置记录往前挪1个单位
 * 然后取对应位置的 草稿内容快照 返回给调用方
 * <p>
 * 重做：
 * 在重做之前，主动保存当前编辑的草稿
 * 然后将当前历史位置记录往后挪1个单位
 * 然后取对应位置的 草稿内容快照 返回给调用方
 * <p>
 * 保存草稿：
 * 生成草稿快照（草稿内容快照：对当前草稿生成的一个拷贝）
 * 内容有变化时存储为最后的草稿
 */
public class DraftController {
	public static final String TAG = "b";

	public static final long AUTO_SAVE_DELAY = 2000L;

	public static final int ACTION_NONE = 0;

	/**
	 * 新建
	 */
	public static final int ACTION_UNDO = 1;

	/**
	 * 更新
	 */
	public static final int ACTION_REDO = 2;

	/**
	 * 保存草稿
	 */
	public static final int ACTION_SAVE = 3;

	public Context context;

	public boolean isNewDraft;

	public long draftId = 0;

	public Runnable autoSaveRunnable = null;

	/**
	 * Bound to the main looper, so every auto-save runs on the UI thread, where UndoHistory also
	 * updates the undo and redo buttons.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());

	public UndoHistory history;

	public static AtomicInteger idCounter = new AtomicInteger();

	/**
	 * 草稿刚被打开的时候传入的草稿内容快照
	 */
	public DraftSnapshot baseSnapshot;

	/**
	 * 外部持有层，提供当前草稿内容快照
	 */
	public SnapshotProvider provider;

	/**
	 * 记录当前要保存的草稿内容快照
	 */
	public DraftSnapshot currentSnapshot;

	/**
	 * 自动保存是否已停止
	 */
	public boolean paused = false;
	/**
	 * 是否已关闭
	 */
	public boolean closed = false;

	/**
	 * 参数一：上下文
	 * 参数二：是否新建
	 * 参数三：当前草稿内容快照
	 * 参数四：外部持有层
	 */
	public DraftController(
			Context context,
			boolean isNewDraft,
			DraftSnapshot snapshot,
			SnapshotProvider provider
	) {
		// startAutoSave below only posts the first save 2000 ms ahead, and saveDraft needs
		// history, which is assigned last.
		this.context = context;
		this.isNewDraft = isNewDraft;
		this.baseSnapshot = snapshot;
		this.provider = provider;
		/**
		 * 生成草稿Id
		 */
		draftId = generateDraftId();
		/**
		 * 开启自动存储
		 */
		startAutoSave();
		/**
		 * 新建undoHistory
		 */
		history = new UndoHistory(snapshot);
	}

	/**
	 * 保存草稿：
	 * 获取当前草稿快照并记录到历史中，
	 * 内容有变化时存储为最后的草稿
	 */
	public final void saveDraft() {
		// Without a provider there is no snapshot to take, so nothing is recorded or stored.
		if (provider == null) {
			return;
		}

		/**
		 * 获取当前草稿快照
		 */
		currentSnapshot = provider.createSnapshot();
		/**
		 * 记录到历史中
		 */
		history.record(currentSnapshot);
		/**
		 * 若草稿内容快照有变化了...
		 * 则进行保存
		 */
		if (hasChanges()) {
			// The record and tmp ids come from the opening snapshot, and every other field comes
			// from the snapshot just taken.
			LastDraftInfo draft = new LastDraftInfo();
			/**
			 * 草稿信息所属记录
			 */
			draft.setRecordId(baseSnapshot.recordId);
			draft.setTmpId(baseSnapshot.tmpId);
			/**
			 * 操作类型
			 */
			draft.setActionType(getActionType());
			/**
			 * 当前草稿Id
			 */
			draft.setDraftId(getDraftId());
			/**
			 * 当前草稿标题（可能与之前有差异）
			 */
			draft.setTitle(getTitle());
			/**
			 * 当前草稿内容（可能与之前有差异）
			 */
			draft.setContentJson(getContentJson());
			draft.setFavorite(isFavorite());
			/**
			 * 当前草稿标签（可能与之前有差异）
			 */
			draft.setLabelJson(getLabelJson());

			draft.setSkinId(getSkinId());

			draft.setAlarmRecordId(getAlarmRecordId());
			draft.setAlarmTmpId(getAlarmTmpId());

			/**
			 * 存储一份最后的草稿信息
			 */
			AppPrefs.setLastDraftInfo(draft);
		}
	}

	/**
	 * Adds the shared counter to the clock time, so ids made in the same millisecond still differ;
	 * two calls at 1000 ms give 1001 and 1002.
	 */
	public static long generateDraftId() {
		return TimeProvider.getInstance().getClock().currentTimeMillis() + idCounter.incrementAndGet();
	}

	public void bindButtons(ImageButton undoButton, ImageButton redoButton) {
		history.bindButtons(undoButton, redoButton);
	}

	public void close() {
		closed = true;
	}

	/**
	 * Stopping first keeps a timed save from running after the history is cleared, and the final
	 * save stores the latest edits before the history is dropped.
	 */
	public void finish() {
		stopAutoSave();
		saveDraft();
		history.clear();
	}

	/**
	 * False when either snapshot is missing, so nothing counts as changed before the first
	 * saveDraft sets currentSnapshot.
	 */
	public final boolean compareSnapshots(DraftSnapshot base, DraftSnapshot current) {
		return base != null && current != null && base.hasChangedFrom(current);
	}

	/**
	 * A closed draft gives 3 if it existed before and 0 if new. An open draft gives 1 if new with
	 * changes, 2 if it existed before and has changes, and 0 with no changes.
	 */
	public int getActionType() {
		long recordId = baseSnapshot.recordId;
		long tmpId = baseSnapshot.tmpId;

		/**
		 * 如果关闭
		 */
		if (closed) {
			if (!isNewDraft) {
				/**
				 * 如果不是新建的就直接返回:ACTION_SAVE
				 */
				return ACTION_SAVE;
			}

			return ACTION_NONE;
		}

		boolean hasChanges = hasChanges();
		if (isNewDraft) {
			if (hasChanges) {
				return ACTION_UNDO;
			}
		} else if (hasChanges) {
			return ACTION_REDO;
		}

		return ACTION_NONE;
	}

	public long getAlarmRecordId() {
		return this.currentSnapshot.alarmRecordId;
	}

	public long getAlarmTmpId() {
		return this.currentSnapshot.alarmTmpId;
	}

	public String getContentJson() {
		return this.currentSnapshot.contentJson;
	}

	public long getDraftId() {
		return this.draftId;
	}

	public DraftSnapshot getBaseSnapshot() {
		return baseSnapshot;
	}

	public String getLabelJson() {
		return this.currentSnapshot.labelJson;
	}

	public String getSkinId() {
		return this.currentSnapshot.skinId;
	}

	public String getTitle() {
		return this.currentSnapshot.title;
	}

	/**
	 * Base is the receiver, so label and favorite differences are ignored when the latest title
	 * and content are both empty.
	 */
	public final boolean hasChanges() {
		return this.compareSnapshots(baseSnapshot, currentSnapshot);
	}

	public boolean isFavorite() {
		return this.currentSnapshot.favorite;
	}

	/**
	 * Clears paused and posts the first save 2000 ms ahead; each run saves and posts itself again
	 * until paused is set.
	 */
	public final void startAutoSave() {
		paused = false;
		if (autoSaveRunnable == null) {
			autoSaveRunnable = new Runnable() {
				@Override
				public void run() {
					if (!paused) {
						saveDraft();
						handler.postDelayed(this, AUTO_SAVE_DELAY);
					}
				}
			};
		}

		handler.postDelayed(autoSaveRunnable, AUTO_SAVE_DELAY);
	}

	public final void stopAutoSave() {
		paused = true;
		if (autoSaveRunnable != null) {
			// Handler.hasCallbacks exists only from API 29, so older devices remove the callback
			// without checking.
			if (Build.VERSION.SDK_INT < 29 || handler.hasCallbacks(autoSaveRunnable)) {
				handler.removeCallbacks(autoSaveRunnable);
			}

			autoSaveRunnable = null;
		}

	}

	/**
	 * 清空最后的草稿
	 */
	public static void clearLastDraft() {
		AppPrefs.setLastDraftInfo(null);
	}

	public static LastDraftInfo loadLastDraft() {
		return AppPrefs.getLastDraftInfo();
	}

	/**
	 * 撤销：
	 * 在撤销之前，主动保存当前编辑的草稿
	 * 然后将当前历史位置记录往前挪1个单位
	 * 然后取对应位置的 草稿内容快照
	 *
	 * @return 对应位置的草稿内容快照，没有时为 null
	 */
	public DraftSnapshot undo() {
		// Saving first records edits made since the last auto-save as their own entry, so undo
		// steps back from the real latest state.
		saveDraft();
		return history.undo();
	}

	/**
	 * 重做：
	 * 在重做之前，主动保存当前编辑的草稿
	 * 然后将当前历史位置记录往后挪1个单位
	 * 然后取对应位置的 草稿内容快照
	 *
	 * @return 对应位置的草稿内容快照，没有时为 null
	 */
	public DraftSnapshot redo() {
		// If pending edits differ from the current entry, this save makes record cut off the later
		// entries, and redo then finds nothing to move to.
		saveDraft();
		return history.redo();
	}

	public interface DraftProvider {
		String getTitle();

		String getContentJson();

		boolean isFavorite();

		String getLabelJson();
	}

}
