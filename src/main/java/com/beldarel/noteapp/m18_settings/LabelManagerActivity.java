/*
 * Screen listing every stored label with its color and how many notes use it, with add, edit and
 * delete actions. Labels live in LabelViewsController's store, and notes that reference a label
 * are fetched from RecordManager by label text. Each change updates the store, rewrites the label
 * JSON of every affected note and queues it for sync, then refreshes the list and posts a
 * LabelEditState on EventBus through postChangeEvent. Add and edit go through LabelEditPopup's
 * callback, and delete runs only after a confirm dialog.
 */
package com.beldarel.noteapp.m18_settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityLabelManagerBinding;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;

import java.util.List;

import fenlarex.DraftController;
import app.upload.model.LabelEditState;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class LabelManagerActivity extends BaseActivityViewBinding<ActivityLabelManagerBinding> {
    public static final String TAG = "LabelManagerActivity";

    @Override
    public ActivityLabelManagerBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityLabelManagerBinding.inflate(layoutInflater);
    }

    public BaseQuickAdapter<LabelEntity, BaseViewHolder> labelAdapter;

    /**
     * Add takes precedence over the other flags and posts with the first LabelEditState flag true,
     * while edit or delete post with it false; with all three flags false nothing is refreshed or
     * posted.
     */
    public final void postChangeEvent(boolean add, boolean edit, boolean delete, LabelEntity oldLabel, LabelEntity newLabel) {
        if (add) {
            labelAdapter.setList(LabelViewsController.getLabelList());
            EventBus.getDefault().post(new LabelEditState(true, edit, delete, oldLabel, newLabel));
        } else if (edit || delete) {
            labelAdapter.setList(LabelViewsController.getLabelList());
            EventBus.getDefault().post(new LabelEditState(false, edit, delete, oldLabel, newLabel));
        }
    }

    /**
     * Always reports success, so the popup never shows its add-failure toast; the event carries
     * the new label in the oldLabel slot with a null newLabel.
     */
    public final boolean addLabel(LabelEntity label) {
        LabelViewsController.addLabelToKv(label);
        postChangeEvent(true, false, false, label, null);
        return true;
    }

    /**
     * The label is removed from the store before notes are rebuilt, so each note's names are
     * resolved against a list that no longer holds the deleted label. Every affected note is
     * re-queued with its other fields copied unchanged.
     */
    public final void deleteLabel(LabelEntity label) {
        LabelViewsController.removeLabelToKv(label);
        List<RecordInfoEntity> list = RecordManager.getInstance().getByLabel(label.getContent());
        for (RecordInfoEntity item : list) {
            List<String> labels = GsonUtils.fromJson(item.getLabelJson(), new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            List<LabelEntity> labelEntities = LabelViewsController.getLabelListIn(labels.toArray(new String[0]));
            String newJson = EditorActivity.joinLabels(labelEntities);
            String.format("onLabelDelete()==>oldLabelJson=%s, newLabelJson=%s", item.getLabelJson(), newJson);
            RecordManager.getInstance().enqueueSync(item.getRecordId(), item.getTmpId(), 2, DraftController.generateDraftId(),
                    item.getTitle(), item.getContentJson(), item.getIsFavorite(), newJson, item.getSkinId(), item.getAlarmRecordId(), item.getAlarmTmpId());
        }
        postChangeEvent(false, false, true, label, null);
    }

    /**
     * Labels are matched by text, and every entry with the old text is rewritten while its
     * creation time is left as it was. With no match it returns false, and nothing is saved,
     * synced or posted.
     */
    public final boolean editLabel(LabelEntity oldLabel, LabelEntity newLabel) {
        List<LabelEntity> list = LabelViewsController.getLabelList();
        boolean modify = false;
        for (LabelEntity item : list) {
            if (item.getContent().equals(oldLabel.getContent())) {
                item.setContent(newLabel.getContent());
                item.setSelectedColor(newLabel.getSelectedColor());
                item.setUnselectedColor(newLabel.getUnselectedColor());
                modify = true;
            }
        }
        if (modify) {
            LabelViewsController.setLabelList(list);
            List<RecordInfoEntity> list2 = RecordManager.getInstance().getByLabel(oldLabel.getContent());
            for (RecordInfoEntity item : list2) {
                List<String> labels = GsonUtils.fromJson(item.getLabelJson(), new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getType());
                // Only the first occurrence of the old name in a note is replaced, so
                // ["work","home"] renamed work to job becomes ["job","home"]; if no occurrence is
                // found, the unchanged list is re-serialized and still queued.
                int index = -1;
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).equals(oldLabel.getContent())) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    labels.set(index, newLabel.getContent());
                }
                String newJson = GsonUtils.toJson(labels);
                String.format("onLabelEdit()==>oldLabelJson=%s, newLabelJson=%s", item.getLabelJson(), newJson);
                // Queued with the same constant 2 and a fresh draft id as the delete path.
                RecordManager.getInstance().enqueueSync(item.getRecordId(), item.getTmpId(), 2, DraftController.generateDraftId(),
                        item.getTitle(), item.getContentJson(), item.getIsFavorite(), newJson, item.getSkinId(), item.getAlarmRecordId(), item.getAlarmTmpId());

            }
            postChangeEvent(false, true, false, oldLabel, newLabel);
        }
        return modify;
    }

    /**
     * A new popup is built for each request and destroyed on dismiss; the callback sends a null
     * old label to addLabel and anything else to editLabel.
     */
    public final void showEditPopup(LabelEntity label) {
        LabelEditPopup.LabelEditCallback callback = new LabelEditPopup.LabelEditCallback() {
            @Override
            public boolean onSave(LabelEntity oldLabel, LabelEntity newLabel) {
                if (oldLabel == null) {
                    return addLabel(newLabel);
                } else {
                    return editLabel(oldLabel, newLabel);
                }
            }
        };
        LabelEditPopup popup = new LabelEditPopup(getActivity(), callback);
        // The builder result is discarded because asCustom is called only to set up
        // popup.popupInfo, which the next lines write to.
        new com.lxj.xpopup.XPopup.Builder(getActivity()).isViewMode(true).asCustom(popup);
        popup.popupInfo.enableDrag = true;
        if (!popup.popupInfo.enableDrag) {
            popup.popupInfo.popupAnimation = (com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom);
        }
        popup.popupInfo.isDismissOnBackPressed = (true);
        popup.popupInfo.isDismissOnTouchOutside = (true);
        popup.popupInfo.isDestroyOnDismiss = (true);
        popup.showForLabel(label);
    }

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("标签管理");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.addButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditPopup(null);
            }
        });
        (labelAdapter = new BaseQuickAdapter<LabelEntity, BaseViewHolder>(R.layout.item_label_manager) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, LabelEntity item) {
                CardView cardView = holder.getView(R.id.cardLabel);
                TextView tvLabel = holder.getView(R.id.tvLabel);
                TextView tvCount = holder.getView(R.id.tvCountHint);
                tvLabel.setText(item.getContent());
                int selectedForeground = item.getSelectedColor()[0];
                int selectedBackground = item.getSelectedColor()[1];
                cardView.setCardBackgroundColor(selectedBackground);
                tvLabel.setTextColor(selectedForeground);
                // Queries the notes for every bound row; counts refresh whenever postChangeEvent
                // resets the list.
                int count = RecordManager.getInstance().getByLabel(item.getContent()).size();
                tvCount.setText(String.format("%d条笔记", count));
            }
        }).addChildClickViewIds(R.id.ivEdit, R.id.ivDelete);
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LabelEntity label = labelAdapter.getItem(position);
                if (view.getId() == R.id.ivEdit) {
                    showEditPopup(label);
                } else if (view.getId() == R.id.ivDelete) {
                    // The confirm text adds the number of referencing notes when there are any,
                    // and deleteLabel runs only when the dialog is confirmed.
                    String content = "确认删除标签【" + label.getContent() + "】吗？";
                    List<RecordInfoEntity> list = RecordManager.getInstance().getByLabel(label.getContent());
                    if (list.size() > 0) {
                        content += "\n有" + list.size() + "条笔记引用此标签，如果删除此标签，则这些笔记的相应标签也将删除。";
                    }
                    DialogHelper.showConfirmCancelDialog(getActivity(), null, content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteLabel(label);
                        }
                    });
                }
            }
        });
        binding.labelList.setLayoutManager(new LinearLayoutManager(this));
        binding.labelList.setAdapter(labelAdapter);
        // Initial fill from the store; later fills come from postChangeEvent.
        labelAdapter.setList(LabelViewsController.getLabelList());
    }
}
