/*
 * Shows the app's saved labels as wrapping, pill-shaped chips in a RecyclerView and keeps that
 * saved list in step with edits. Static methods read and write the list through AppPrefs, seed it
 * with default labels and hand out a fixed color palette. An instance binds one RecyclerView, and
 * showAllLabels or showCustomLabels must run first because they build the adapter: addLabel and
 * selectAll need it, while the query methods return empty results without it. Taps toggle a chip's
 * selected flag when checking is enabled and are passed to the OnLabelClickListener, and an
 * optional favorite chip is sorted to the front and reports its own click.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import app.prefs.AppPrefs;
import time.TimeProvider;

public class LabelViewsController {

    /**
     * Palette of {foreground, background} pairs that new labels take by index;
     * initDefaultLabelList cycles through it and addLabel steps to the entry after the previous
     * chip's color, so reordering entries changes which color each new label gets.
     */
    private static List<int[]> _SelectedColor = new ArrayList<>();
    /**
     * Holds one pair shared by every label's unselected state, also used as the fallback when a
     * label's stored unselected colors are zero.
     */
    private static List<int[]> _UnSelectedColor = new ArrayList<>();

    static {
        // 默认颜色

        // 第一位 前景色 第二位 背景颜色
        _SelectedColor.add(new int[]{Color.parseColor("#F5AD11"),
                Color.parseColor("#FEFCEF")});

        _SelectedColor.add(new int[]{Color.parseColor("#0CC7C0"),
                Color.parseColor("#EFFFFD")});

        _SelectedColor.add(new int[]{Color.parseColor("#2EA8FF"),
                Color.parseColor("#F0F9FF")});

        _SelectedColor.add(new int[]{Color.parseColor("#FE5837"),
                Color.parseColor("#FFF3F3")});

        _SelectedColor.add(new int[]{Color.parseColor("#FF7109"),
                Color.parseColor("#FFF4F0")});

        _SelectedColor.add(new int[]{Color.parseColor("#42D685"),
                Color.parseColor("#E3FFF0")});

        _SelectedColor.add(new int[]{Color.parseColor("#9520C2"),
                Color.parseColor("#FBF0FF")});

        _UnSelectedColor.add(new int[]{Color.parseColor("#767773"),
                Color.parseColor("#F7F6FB")});
    }

    /**
     * Null until the first showData call builds it; later calls reuse it.
     */
    private BaseQuickAdapter<LabelEntity, BaseViewHolder> adapter;
    private Context context;
    private RecyclerView rvLabel;
    /**
     * canCheck lets a tap flip a label's selected flag; without it taps are only passed on to the
     * listener.
     */
    private boolean canCheck, isAddFavorite;
    private View emptyView;
    private OnLabelClickListener onLabelClickListener;
    private List<String> initSelectedContent;
    /**
     * Row layout for each chip, chosen once in the constructor from isSmall.
     */
    private int itemLayoutResId;

    /**
     * Delegates to the full constructor with no empty-state view and normal-size chips.
     */
    public LabelViewsController(Context context, RecyclerView rvLabel,
                                boolean canCheck, OnLabelClickListener onLabelClickListener) {
        this(context, rvLabel, null, canCheck, false, onLabelClickListener);
    }

    /**
     * Same as the full constructor with normal-size chips.
     */
    public LabelViewsController(Context context, RecyclerView rvLabel, View emptyView,
                                boolean canCheck, OnLabelClickListener onLabelClickListener) {
        this(context, rvLabel, emptyView, canCheck, false, onLabelClickListener);
    }

    /**
     * Same as the full constructor with no empty-state view.
     */
    public LabelViewsController(Context context, RecyclerView rvLabel, boolean canCheck,
                                boolean isSmall, OnLabelClickListener onLabelClickListener) {
        this(context, rvLabel, null, canCheck, isSmall, onLabelClickListener);
    }

    /**
     * Only stores fields and installs a flexbox layout manager that lays chips in rows, wraps to a
     * new line when a row is full, centres them vertically and packs them to the start; no adapter
     * exists until showAllLabels or showCustomLabels runs.
     */
    public LabelViewsController(Context context, RecyclerView rvLabel, View emptyView,
                                boolean canCheck, boolean isSmall, OnLabelClickListener onLabelClickListener) {
        this.context = context;
        this.rvLabel = rvLabel;
        this.canCheck = canCheck;
        this.emptyView = emptyView;
        this.onLabelClickListener = onLabelClickListener;
        this.itemLayoutResId = isSmall ? R.layout.item_label_small : R.layout.item_label;

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvLabel.setLayoutManager(flexboxLayoutManager);
    }

    /**
     * Static accessors that take the controller as an argument; the anonymous adapter and
     * listeners below reach this instance's state through them.
     */
    public static BaseQuickAdapter getAdapter(LabelViewsController labelViewsController) {
        return labelViewsController.adapter;
    }

    /**
     * Appends without checking for a stored label with the same content, then writes the whole
     * list back.
     */
    public static void addLabelToKv(LabelEntity labelEntity) {
        List<LabelEntity> labelEntities = getLabelList();
        labelEntities.add(labelEntity);
        setLabelList(labelEntities);
    }

    public static boolean isCanCheck(LabelViewsController labelViewsController) {
        return labelViewsController.canCheck;
    }

    public static OnLabelClickListener getOnLabelClickListener(LabelViewsController labelViewsController) {
        return labelViewsController.onLabelClickListener;
    }

    public static void applyLabelDrawable(LabelViewsController labelViewsController, TextView tvLabel, LabelEntity labelEntity) {
        labelViewsController.refreshLabelDrawable(tvLabel, labelEntity);
    }

    /**
     * Reads the persisted labels from AppPrefs on each call; the methods below change the returned
     * list and save it again with setLabelList.
     */
    public static List<LabelEntity> getLabelList() {
        return AppPrefs.getLabelList();
    }

    /**
     * Matches names case-insensitively and returns labels in stored order, each at most once
     * because of the break; for example names "Work" and "work" still yield a single stored label
     * "work".
     */
    public static List<LabelEntity> getLabelListIn(String... names) {
        List<LabelEntity> list = getLabelList();
        List<LabelEntity> newList = new ArrayList<>();
        for (LabelEntity labelEntity : list) {
            for (String name : names) {
                if (name.equalsIgnoreCase(labelEntity.getContent())) {
                    newList.add(labelEntity);
                    break;
                }
            }
        }
        return newList;
    }

    /**
     * Copies each palette pair into a new RainbowColor, so changing the returned objects leaves
     * the palette as it was.
     */
    public static List<RainbowColor> getRainbowColorList() {
        List<RainbowColor> rainBowColorList = new LinkedList<>();
        for (int i = 0; i < _SelectedColor.size(); i++) {
            int[] rainBowColor = _SelectedColor.get(i);
            rainBowColorList.add(new RainbowColor(rainBowColor[0], rainBowColor[1]));
        }
        return rainBowColorList;
    }

    /**
     * Returns the shared array itself, so writing into it changes the fallback colors that
     * refreshLabelDrawable uses.
     */
    public static int[] getUnselectedColor() {
        return _UnSelectedColor.get(0);
    }

    /**
     * Seeds the stored list only when it is missing or empty, so an existing list, even one the
     * user has edited, is left alone.
     */
    public static void initDefaultLabelList() {
        List<LabelEntity> list = AppPrefs.getLabelList();
        if (list == null) {
            list = new ArrayList<>();
        }

        if (list.size() <= 0) {
            String[] defaultLabels = new String[]{"日记", "感悟", "工作", "开发票", "账号密码", "身份证", "购物", "日程", "生日", "纪念日", "倒数日"};

            int ignoreIndex = 0;
            int labelCount = _SelectedColor.size();
            for (int i = 0; i < defaultLabels.length; i++) {
                String labelContent = defaultLabels[i];
                // The % binds before the +, and ignoreIndex is 0, so this is i % labelCount: with
                // 11 labels and 7 colors, labels 0 to 6 take colors 0 to 6 and labels 7 to 10 wrap
                // to colors 0 to 3.
                int selectedColorIndex = ignoreIndex + i % labelCount;
                // Labels created in the same millisecond share a createTime, which showData's
                // comparator treats as equal; Collections.sort is stable, so they keep their
                // stored order.
                LabelEntity label = new LabelEntity(labelContent, _SelectedColor.get(selectedColorIndex), _UnSelectedColor.get(0), TimeProvider.getInstance().getClock().currentTimeMillis());
                list.add(label);
            }
            AppPrefs.setLabelList(list);
        }
    }

    /**
     * Paints the chip from the pair matching its selected state: index 0 sets the text color and
     * index 1 fills a rectangle whose 30dp corner radius gives the pill shape.
     */
    private void refreshLabelDrawable(TextView tvLabel, LabelEntity labelEntity) {
        if (labelEntity.isSelected()) {
            int fColor = labelEntity.getSelectedColor()[0];
            // A zero entry counts as unset and falls back to the first palette pair, so a label
            // stored with zero-filled color arrays still draws in the default selected colors.
            fColor = fColor == 0 ? _SelectedColor.get(0)[0] : fColor;
            int bColor = labelEntity.getSelectedColor()[1];
            bColor = bColor == 0 ? _SelectedColor.get(0)[1] : bColor;

            tvLabel.setTextColor(fColor);
            GradientDrawable bDrawable = new GradientDrawable();
            bDrawable.setColor(bColor);
            bDrawable.setShape(GradientDrawable.RECTANGLE);
            bDrawable.setCornerRadius(ConvertUtils.dp2px(30.0F));
            tvLabel.setBackground(bDrawable);
        } else {
            int fColor = labelEntity.getUnselectedColor()[0];
            // Same zero fallback, using the shared unselected pair.
            fColor = fColor == 0 ? _UnSelectedColor.get(0)[0] : fColor;
            int bColor = labelEntity.getUnselectedColor()[1];
            bColor = bColor == 0 ? _UnSelectedColor.get(0)[1] : bColor;

            tvLabel.setTextColor(fColor);
            GradientDrawable bDrawable = new GradientDrawable();
            bDrawable.setColor(bColor);
            bDrawable.setShape(GradientDrawable.RECTANGLE);
            bDrawable.setCornerRadius(ConvertUtils.dp2px(30.0F));
            tvLabel.setBackground(bDrawable);
        }
    }

    /**
     * Removes only the first stored label whose content equals the given one exactly
     * (case-sensitive); when none matches, the list is written back unchanged.
     */
    public static void removeLabelToKv(LabelEntity labelEntity) {
        List<LabelEntity> labelEntities = getLabelList();
        int removeIndex = -1;
        for (int i = 0; i < labelEntities.size(); i++) {
            LabelEntity l = labelEntities.get(i);
            if (l.getContent().equals(labelEntity.getContent())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            labelEntities.remove(removeIndex);
        }
        setLabelList(labelEntities);
    }

    /**
     * A null list is ignored, so it cannot wipe the stored labels.
     */
    public static void setLabelList(List<LabelEntity> list) {
        if (list != null) {
            AppPrefs.setLabelList(list);
        }
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered, then binds it; the adapter
     * and its listeners are created once and later calls only swap the data.
     */
    private void showData(List<LabelEntity> list) {
        Collections.sort(list, new Comparator<LabelEntity>() {
            @Override
            public int compare(LabelEntity o1, LabelEntity o2) {
                // Favorite entries compare as smaller, putting the favorite chip first; the
                // remaining labels go oldest createTime first.
                if (o1 instanceof FavoriteLabelEntity) {
                    return -1;
                }
                if (o2 instanceof FavoriteLabelEntity) {
                    return 1;
                }
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return 1;
                } else if (o1.getCreateTime() < o2.getCreateTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        if (adapter == null) {
            adapter = new BaseQuickAdapter<LabelEntity, BaseViewHolder>(itemLayoutResId) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, LabelEntity item) {
                    getItemPosition(item);
                    TextView tvLabel = (TextView) helper.getView(R.id.tvLabel);
                    ImageView ivLabel = (ImageView) helper.getView(R.id.ivLabel);

                    // Both branches set both visibilities because rows are recycled and a row may
                    // earlier have shown the other kind of chip; only non-favorite chips get text
                    // and colors.
                    if (item instanceof FavoriteLabelEntity) {
                        tvLabel.setVisibility(View.GONE);
                        ivLabel.setVisibility(View.VISIBLE);
                    } else {
                        tvLabel.setVisibility(View.VISIBLE);
                        ivLabel.setVisibility(View.GONE);
                        tvLabel.setText(item.getContent());
                        applyLabelDrawable(LabelViewsController.this, tvLabel, item);
                    }
                }
            };
            adapter.setList(list);
            // Favorite taps go only to onFavoriteClick. For other chips with checking on, the flag
            // is flipped and the row rebound through setData before the listener runs, so
            // onLabelClick receives the new state; with checking off it receives the unchanged
            // flag.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    LabelEntity labelEntity = (LabelEntity) adapter.getData().get(position);
                    if (labelEntity instanceof FavoriteLabelEntity) {
                        if (getOnLabelClickListener(LabelViewsController.this) != null) {
                            getOnLabelClickListener(LabelViewsController.this).onFavoriteClick();
                        }
                    } else {
                        if (isCanCheck(LabelViewsController.this)) {
                            labelEntity.setSelected(!labelEntity.isSelected());
                            LabelViewsController.getAdapter(LabelViewsController.this).setData(position, labelEntity);
                        }
                        if (getOnLabelClickListener(LabelViewsController.this) != null) {
                            getOnLabelClickListener(LabelViewsController.this).onLabelClick(position, labelEntity.isSelected(), labelEntity);
                        }
                    }
                }
            });
            // The long press counts as handled only when the listener returns true; with no
            // listener, or the interface default, it is reported as not handled.
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    LabelEntity labelEntity = (LabelEntity) adapter.getData().get(position);
                    if (getOnLabelClickListener(LabelViewsController.this) != null) {
                        return getOnLabelClickListener(LabelViewsController.this).onLabelLongClick(position, labelEntity.isSelected(), labelEntity);
                    } else {
                        return false;
                    }
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                }
            });
            // Change animations are turned off right after attaching so that rebinding a toggled
            // chip through setData redraws it in place instead of cross-fading; the cast requires
            // the RecyclerView's item animator to be a SimpleItemAnimator.
            this.rvLabel.setAdapter(adapter);
            ((SimpleItemAnimator) this.rvLabel.getItemAnimator()).setSupportsChangeAnimations(false);
        } else {
            adapter.setList(list);
        }

        // 控制空布局展示与否
        if (this.emptyView != null) {
            // A favorite chip counts as data, so the empty view stays hidden when it is the only
            // entry.
            if (list == null || list.size() <= 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires the adapter to exist. Picks the palette entry after the last displayed chip's
     * foreground color: if that color is entry 2, the new label takes entry 3; if it is the last
     * entry, 6, or matches no entry, it starts over at entry 0.
     */
    public void addLabel(String labelContent) {
        List<LabelEntity> list = adapter.getData();
        // 没有标签时从第一种颜色开始
        int selectedFColor = list.isEmpty() ? 0 : list.get(list.size() - 1).getSelectedColor()[0];
        int index = 0;
        for (int i = 0; i < _SelectedColor.size(); i++) {
            if (selectedFColor == _SelectedColor.get(i)[0]) {
                if ((i + 1) < _SelectedColor.size()) {
                    index = i + 1;
                    break;
                }
            }
        }
        LabelEntity label = new LabelEntity(
                labelContent,
                _SelectedColor.get(index),
                _UnSelectedColor.get(0), TimeProvider.getInstance().getClock().currentTimeMillis()
        );

        // Adds the chip at the end of the displayed list, then appends it to the stored list
        // through addLabelToKv.
        adapter.addData(adapter.getData().size(), label);
        addLabelToKv(label);
    }

    /**
     * Clears only the displayed chips, leaving the stored list as it is; the empty view is shown
     * whether or not an adapter exists.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.setList(null);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exact, case-sensitive match against the displayed chips; chips with null or empty content,
     * such as the favorite chip, are skipped, and the result is false before any data has been
     * shown.
     */
    public boolean contains(String content) {
        if (adapter == null) {
            return false;
        }
        List<LabelEntity> list = adapter.getData();
        for (LabelEntity label : list) {
            if (!TextUtils.isEmpty(label.getContent())) {
                if (label.getContent().equals(content)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks the strings up in the stored list, not the displayed one; results follow stored order,
     * a label is added once per matching string so repeated strings give repeated entries, and a
     * null input yields an empty list.
     */
    public List<LabelEntity> convertLabelList(List<String> labelList) {
        List<LabelEntity> allLabels = getLabelList();
        List<LabelEntity> convertLabels = new ArrayList<>();
        if (labelList != null) {
            for (LabelEntity l : allLabels) {
                for (String content : labelList) {
                    if (!TextUtils.isEmpty(l.getContent())
                            && !TextUtils.isEmpty(content)
                            && l.getContent().equals(content)) {
                        convertLabels.add(l);
                    }
                }
            }
        }
        return convertLabels;
    }

    /**
     * Reads selection from the displayed chips and leaves out the favorite chip; the list is empty
     * before the adapter exists.
     */
    public List<LabelEntity> getSelectedLabels() {
        List<LabelEntity> selectedList = new ArrayList<>();
        if (adapter != null) {
            List<LabelEntity> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                LabelEntity labelEntity = list.get(i);
                if (!(labelEntity instanceof FavoriteLabelEntity) && labelEntity.isSelected()) {
                    selectedList.add(labelEntity);
                }
            }
        }
        return selectedList;
    }

    /**
     * Same filter as getSelectedLabels, returning each label's content instead of the entity.
     */
    public List<String> getSelectedLabelsContent() {
        List<String> selectedList = new ArrayList<>();
        if (adapter != null) {
            List<LabelEntity> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                LabelEntity labelEntity = list.get(i);
                if (!(labelEntity instanceof FavoriteLabelEntity) && labelEntity.isSelected()) {
                    selectedList.add(labelEntity.getContent());
                }
            }
        }
        return selectedList;
    }

    /**
     * A lone favorite chip counts as data.
     */
    public boolean hasData() {
        if (adapter != null) {
            return adapter.getData().size() > 0;
        } else {
            return false;
        }
    }

    /**
     * Requires the adapter. Marks every displayed entry as selected, the favorite chip included,
     * then rebinds the whole list.
     */
    public void selectAll() {
        List<LabelEntity> list = adapter.getData();
        for (LabelEntity labelEntity : list) {
            labelEntity.setSelected(true);
        }
        adapter.setList(list);
    }

    /**
     * Loads the stored labels, puts a favorite chip at index 0 when asked, sets selected on labels
     * whose content exactly matches an entry in initSelectedContent, then shows them. A null
     * selection list is treated as empty, and only true is ever set here, so other labels keep the
     * flag they were loaded with.
     */
    public void showAllLabels(boolean isAddFavorite, List<String> initSelectedContent) {
        this.isAddFavorite = isAddFavorite;
        this.initSelectedContent = initSelectedContent == null ? new ArrayList<>() : initSelectedContent;

        List<LabelEntity> list = getLabelList();
        if (isAddFavorite) { // 添加收藏按钮
            list.add(0, new FavoriteLabelEntity());
        }

        for (LabelEntity labelEntity : list) {
            if (!TextUtils.isEmpty(labelEntity.getContent())) {
                if (this.initSelectedContent.contains(labelEntity.getContent())) {
                    labelEntity.setSelected(true);
                }
            }
        }
        showData(list);
    }

    /**
     * Shows a caller-supplied list with no preselection; the list must be mutable, because the
     * favorite chip may be inserted into it and showData sorts it in place.
     */
    public void showCustomLabels(boolean isAddFavorite, List<LabelEntity> list) {
        this.isAddFavorite = isAddFavorite;
        this.initSelectedContent = new ArrayList<>();
        if (isAddFavorite) {
            list.add(0, new FavoriteLabelEntity());
        }
        showData(list);
    }

    /**
     * onLabelLongClick has a default that returns false, so implementers need only handle the two
     * tap callbacks.
     */
    public interface OnLabelClickListener {
        void onFavoriteClick();

        void onLabelClick(int pos, boolean checked, LabelEntity label);

        default boolean onLabelLongClick(int pos, boolean checked, LabelEntity label) {
            return false;
        }
    }

    /**
     * Mutable foreground and background pair handed out by getRainbowColorList.
     */
    public static class RainbowColor {
        private int foregroundColor;
        private int backgroundColor;

        public RainbowColor(int fgColor, int bgColor) {
            this.foregroundColor = fgColor;
            this.backgroundColor = bgColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getForegroundColor() {
            return foregroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
        }
    }

    /**
     * 收藏 : 主要用于展示
     */
    public class FavoriteLabelEntity extends LabelEntity {

        /**
         * Null content and zero-filled color arrays never reach refreshLabelDrawable, because the
         * favorite row hides its text view, and the timestamp does not affect ordering since the
         * comparator puts favorites first. Being an inner class, it is created through a
         * controller instance, as showAllLabels does.
         */
        public FavoriteLabelEntity() {
            super(null, new int[2], new int[2], System.currentTimeMillis());
        }

        public FavoriteLabelEntity(String content,
                                   int[] selectedColor,
                                   int[] unselectedColor,
                                   long createTime) {
            super(content, selectedColor, unselectedColor, createTime);
        }
    }
}
