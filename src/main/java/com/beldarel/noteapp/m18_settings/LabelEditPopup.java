/*
 * Bottom-sheet popup for creating a label or changing an existing label's text and color. onCreate
 * finds the views and builds one ColorOption per rainbow color, so it must run before beforeShow
 * touches those views and options. showForLabel records the label being edited, where null means
 * add mode, then shows the popup. beforeShow resets the input, the selected color and the
 * reference hint for that mode. Tapping a swatch moves selectedIndex, and confirming runs
 * saveLabel, which validates the text, builds the new LabelEntity and hands the old and new labels
 * to the callback.
 */
package com.beldarel.noteapp.m18_settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.LinkedList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import time.TimeProvider;
import app.toast.ToastHelper;

public class LabelEditPopup extends BottomPopupView {
    /**
     * Null means add mode; when editing, its creation time and unselected color are carried into
     * the saved label.
     */
    public LabelEntity editedLabel;
    public List<ColorOption> colorOptions;
    /**
     * Index into colorOptions, kept in step with the checked flags by updateSelection and read by
     * saveLabel to choose the colors.
     */
    public int selectedIndex = 0;

    public EditText labelInput;
    public TextView countHintView;
    public RecyclerView colorRecycler;
    public Button cancelButton;
    public Button confirmButton;

    public BaseQuickAdapter<ColorOption, BaseViewHolder> colorAdapter;
    /**
     * May be null, in which case saveLabel only shows a failure toast and dismisses.
     */
    public LabelEditCallback callback;

    public LabelEditPopup(@NonNull Context context, LabelEditCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        // Add mode: blank text, the first color selected, and no reference-count hint.
        if (editedLabel == null) {
            confirmButton.setText("添加");
            labelInput.setText("");
            selectedIndex = 0;
            updateSelection(selectedIndex);
            countHintView.setVisibility(GONE);
        } else {
            confirmButton.setText("修改");
            labelInput.setText(editedLabel.getContent());
            // Matches on the background color (index 1 of the pair, which saveLabel writes as
            // {foreground, background}); an unmatched color falls back to option 0.
            selectedIndex = indexOfColor(editedLabel.getSelectedColor()[1]);
            updateSelection(selectedIndex);
            // Counts notes that reference the label's current text, to warn that an edit will also
            // change those notes.
            List<RecordInfoEntity> list = RecordManager.getInstance().getByLabel(editedLabel.getContent());
            if (list.size() > 0) {
                countHintView.setVisibility(View.VISIBLE);
                String hint = String.format("有%d条笔记引用此标签，如果修改此标签，则这些笔记的相应标签也将同步修改。", list.size());
                countHintView.setText(hint);
            } else {
                countHintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_edit;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    /**
     * Linear scan where the first match wins, so with option 3 holding the stored background it
     * returns 3; it returns 0 when nothing matches or the list is empty.
     */
    public final int indexOfColor(int color) {
        for (int i = 0; i < colorOptions.size(); i++) {
            if (colorOptions.get(i).getBackgroundColor() == color) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both checks return without dismissing so the user can correct the text; text such as "   "
     * passes the first check but trims to empty and fails the second, and accepted text is saved
     * untrimmed.
     */
    public final void saveLabel() {
        String content = labelInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastText("请输入标签");
            return;
        }
        if (TextUtils.isEmpty(content.trim())) {
            ToastHelper.showToastText("标签不允许全为空格");
            return;
        }
        if (callback != null) {
            ColorOption selected = colorOptions.get(selectedIndex);
            // Edit mode keeps the old unselected color and creation time, so only the text and
            // selected colors change; add mode uses the default unselected color and the current
            // clock time.
            LabelEntity label = new LabelEntity(content, new int[]{selected.getForegroundColor(), selected.getBackgroundColor()}, editedLabel != null ? editedLabel.getUnselectedColor() : LabelViewsController.getUnselectedColor(), editedLabel != null ? editedLabel.getCreateTime() : TimeProvider.getInstance().getClock().currentTimeMillis());
            // The old label is null in add mode, and the popup is dismissed whether the save
            // succeeded or not, with false only adding a failure toast.
            boolean result = callback.onSave(editedLabel, label);
            if (!result) ToastHelper.showToastText(editedLabel != null ? "修改失败" : "添加失败");
            dismiss();
        } else {
            ToastHelper.showToastText(editedLabel != null ? "修改失败1" : "添加失败1");
            dismiss();
        }
    }

    /**
     * Checks exactly the option at position (none if it is out of range), then hands the list back
     * to the adapter so convert redraws every highlight; colorAdapter must already exist from
     * onCreate.
     */
    public final void updateSelection(int position) {
        for (int i = 0; i < colorOptions.size(); i++) {
            colorOptions.get(i).setChecked(position == i);
        }
        colorAdapter.setList(colorOptions);
    }

    public void showForLabel(LabelEntity label) {
        this.editedLabel = label;
        show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        labelInput = findViewById(R.id.edt);
        countHintView = findViewById(R.id.tvEditCountHint);
        colorRecycler = findViewById(R.id.rvLabelColor);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
        // Options keep the rainbow list's order and all start unchecked; selectedIndex refers to
        // positions in this list.
        List<LabelViewsController.RainbowColor> list = LabelViewsController.getRainbowColorList();
        colorOptions = new LinkedList<>();
        for (LabelViewsController.RainbowColor item : list) {
            ColorOption option = new ColorOption(false, item.getForegroundColor(), item.getBackgroundColor());
            colorOptions.add(option);
        }
        (colorAdapter = new BaseQuickAdapter<ColorOption, BaseViewHolder>(R.layout.item_label_manager_color) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ColorOption item) {
                ConstraintLayout container = holder.getView(R.id.clRoot);
                CardView colorView = holder.getView(R.id.cardColor);
                ImageView checked = holder.getView(R.id.ivChecked);
                // The swatch shows the foreground color; a checked item gets the highlight
                // background and a visible tick, while INVISIBLE keeps the tick's space for
                // unchecked items.
                colorView.setCardBackgroundColor(item.getForegroundColor());
                if (item.isChecked()) {
                    container.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.label_color_item_background, null));
                    checked.setVisibility(View.VISIBLE);
                } else {
                    container.setBackground(null);
                    checked.setVisibility(View.INVISIBLE);
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter's list is colorOptions itself, so the clicked position is the option
                // index.
                selectedIndex = position;
                updateSelection(selectedIndex);
            }
        });
        colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        colorRecycler.setAdapter(colorAdapter);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLabel();
            }
        });
    }

    /**
     * Rainbow color with a mutable checked flag used only to draw the selection state.
     */
    public class ColorOption extends LabelViewsController.RainbowColor {
        public boolean checked;

        public ColorOption(boolean checked, int fore, int back) {
            super(fore, back);
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public interface LabelEditCallback {
        /**
         * Returns whether the change was stored; oldLabel is null when adding.
         */
        boolean onSave(LabelEntity oldLabel, LabelEntity newLabel);
    }
}
