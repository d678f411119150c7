/*
 * Shows feedback types as colored chips in a wrapping Flexbox row and tracks which of them are
 * selected. The constructor sets up the layout and adapter. Then loadTypes or
 * loadSingleChoiceTypes fills the shared types list and sets the selectable and multiSelect flags
 * that both drawing and click handling read. Clicks change the selected flags on the FeedbackType
 * objects in place and rebind the list. getSelectedType and getSelectedTypes read those flags back
 * and fall back to 9999 when nothing is selected.
 */
package com.beldarel.noteapp.m13_feedback;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.decoration.HorizontalItemDecoration;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.toast.ToastHelper;

public class FeedbackTypeSelector {

    /**
     * Built by setupAdapter during construction, so it is non-null by the time a load method calls
     * setList on it.
     */
    public BaseQuickAdapter<FeedbackType, BaseViewHolder> adapter = null;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter, the click handler and both getters. It stays null until a load method
     * runs, so the getters must not be called before that.
     */
    public List<FeedbackType> types;
    /**
     * When false, every chip draws in its selected colors and taps are ignored.
     */
    public boolean selectable = false;
    /**
     * Chooses between toggle behavior and radio behavior in the click handler; both load methods
     * shown reset it to false.
     */
    public boolean multiSelect = false;
    public WeakReference<Activity> activityRef;

    public FeedbackTypeSelector(Activity activity, RecyclerView rv) {
        activityRef = new WeakReference<>(activity);
        this.recyclerView = rv;
        this.recyclerView.addItemDecoration(new HorizontalItemDecoration(0,
                0, ConvertUtils.dp2px(8.0F)));
        // Row direction with wrapping lets chips flow onto a new line when the row is full; items
        // are centered vertically and packed toward the start.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        this.recyclerView.setLayoutManager(layoutManager);
        setupAdapter();
    }

    /**
     * Returns the value of the first selected type in list order, or 9999 when none is selected;
     * right after loadSingleChoiceTypes it returns 2.
     */
    public int getSelectedType() {
        for (int i = 0; i < types.size(); i++) {
            FeedbackType type = types.get(i);
            if (type.selected) {
                return type.value;
            }
        }
        return 9999;
    }

    /**
     * Collects every selected value in list order. An empty selection yields [9999] instead of an
     * empty list, so callers always get at least one value.
     */
    public List<Integer> getSelectedTypes() {
        List<Integer> sel = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            FeedbackType type = types.get(i);
            if (type.selected) {
                sel.add(type.value);
            }
        }
        if (sel.size() <= 0) {
            sel.add(9999);
        }
        return sel;
    }

    public final void setupAdapter(){
        (adapter = new BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feedback_type) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, FeedbackType item) {
                // In read-only mode the selection flags are ignored, so every chip shows its
                // accent colors.
                boolean selected;
                if (!selectable) {
                    selected = true;
                } else {
                    selected = item.selected;
                }
                CardView cardView = helper.getView(R.id.cardBg);
                TextView textView = helper.getView(R.id.ivTypeContent);
                textView.setText(item.label);
                if (selected) {
                    cardView.setCardBackgroundColor(item.selectedBackground);
                    textView.setTextColor(item.selectedForeground);
                } else {
                    cardView.setCardBackgroundColor(item.normalBackground);
                    textView.setTextColor(item.normalForeground);
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!selectable) {
                    return;
                }
                // Toggle mode: tapping an unselected item adds it, while tapping a selected item
                // may remove it.
                if (multiSelect) {
                    FeedbackType feedbackTypeUnit = types.get(position);
                    // 该项在选中状态
                    if (feedbackTypeUnit.selected) {
                        for (int i = 0; i < types.size(); i++) {
                            FeedbackType unit = types.get(i);
                            if (i != position && unit.selected) { // 其他项选中，可取消
                                feedbackTypeUnit.selected = false;
                                FeedbackTypeSelector.this.adapter.setList(types);
                                FeedbackTypeSelector.this.adapter.setList(types);
                                return;
                            }
                            if (i == types.size() - 1) {
                                ToastHelper.showToastText("至少选择一个类型，无法取消");
                            }
                        }
                    } else {
                        feedbackTypeUnit.selected = true;
                        FeedbackTypeSelector.this.adapter.setList(types);
                    }
                } else {
                    // Radio mode: the tapped item becomes the only selected one, and tapping the
                    // already selected item leaves it selected.
                    for (int i = 0; i < types.size(); i++) {
                        FeedbackType unit = types.get(i);
                        unit.selected = i == position;
                    }
                }
                // Rebinds the whole list so every chip redraws with its current colors.
                FeedbackTypeSelector.this.adapter.setList(types);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Read-only display of the given values, all marked selected. The parameter shadows the field,
     * hence this.types; any value other than 2 or 1 gets the 9999 label and colors.
     */
    public void loadTypes(ArrayList<Integer> types) {
        this.selectable = false;
        this.multiSelect = false;
        this.types = new ArrayList<>();
        for (Integer value : types) {
            this.types.add(new FeedbackType(value, true));
        }
        adapter.setList(this.types);
    }

    /**
     * Single-choice picker with three options in the order 2, 1, 9999, where 2 starts selected.
     */
    public void loadSingleChoiceTypes() {
        this.selectable = true;
        this.multiSelect = false;
        this.types = new ArrayList<>();
        this.types.add(new FeedbackType(2, true));
        this.types.add(new FeedbackType(1, false));
        this.types.add(new FeedbackType(9999, false));
        adapter.setList(this.types);
    }

    /**
     * One chip: its value, its label, its selection flag, and a color pair for each of the
     * selected and unselected states.
     */
    public static class FeedbackType {
        public int value;
        public String label;
        public boolean selected = false;
        public int selectedBackground;
        public int selectedForeground;
        public int normalBackground;
        public int normalForeground;

        /**
         * Reads the unselected colors through the application instance, so CZApplication must be
         * initialized before any FeedbackType is built.
         */
        public FeedbackType(int value, boolean selected) {
            this.value = value;
            label = getLabel(value);
            int[] colors = getColors(value);
            selectedBackground = colors[0];
            selectedForeground = colors[1];
            normalBackground = CZApplication.getInstance().getResources().getColor(R.color.labels_unselect_background);
            normalForeground = CZApplication.getInstance().getResources().getColor(R.color.labels_unselect_foreground);
            this.selected = selected;
        }

        /**
         * Maps 2 to the suggestion label and 1 to the problem label; 9999 and every other value
         * fall through to the other-feedback label.
         */
        public static String getLabel(int type) {
            switch (type) {
                case 2:
                    return "提个建议";
                case 1:
                    return "遇到问题";
                case 9999:
                default:
                    return "其他反馈";
            }
        }

        /**
         * Index 0 becomes the selected background and index 1 the selected foreground; unknown
         * values share the 9999 colors, as in getLabel.
         */
        public static int[] getColors(int type) {
            switch (type) {
                case 2:
                    return new int[]{
                            Color.parseColor("#42D685"),
                            Color.parseColor("#E3FFF0")
                    };
                case 1:
                    return new int[]{
                            Color.parseColor("#FE5837"),
                            Color.parseColor("#FFF3F3")
                    };
                case 9999:
                default:
                    return new int[]{
                            Color.parseColor("#2EA8FF"),
                            Color.parseColor("#F0F9FF")
                    };
            }
        }

    }
}
