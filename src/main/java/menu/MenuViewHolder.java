/*
 * Binds a MenuItem wrapped in a MultiItem to the views of one menu row, building a white rounded
 * background whose corners depend on whether the neighbouring rows share its item type. bind
 * stores the row position and installs the click and switch listeners that forward to
 * OnMenuActionListener, so it must run before any interaction. Clicks and switch changes report
 * the position captured at the last bind, not a fresh lookup.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldarel.noteapp.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class MenuViewHolder {

    public Context context;
    public OnMenuActionListener listener;

    public ConstraintLayout root;

    public ImageView iconView;
    public ImageView nextView;
    public ImageView subIconView;
    public Switch switchView;
    public TextView titleView;
    public TextView contentView;
    public TextView rightContentView;
    public View topLine;
    public View bottomLine;

    // 条目当前索引
    public int position = 0;


    /* 默认圆角 */
    public static final int DEFAULT_RADIUS_DP = 15;

    /**
     * Every child view is looked up once here by id, and bind dereferences each of them without
     * null checks.
     */
    public MenuViewHolder(@NonNull Context context, @NonNull ConstraintLayout container, OnMenuActionListener listener) {
        this.context = context;
        this.listener = listener;

        root = container;

        iconView = container.findViewById(R.id.ivIcon);
        nextView = container.findViewById(R.id.ivNext);
        subIconView = container.findViewById(R.id.ivSubIcon);
        switchView = container.findViewById(R.id.swt);
        titleView = container.findViewById(R.id.tvTitle);
        contentView = container.findViewById(R.id.tvContentBottom);
        rightContentView = container.findViewById(R.id.tvContentRight);

        topLine = container.findViewById(R.id.viewLineTop);
        bottomLine = container.findViewById(R.id.viewLineBottom);
    }

    /**
     * 按当前 position 与邻居 position 的条目类型比较计算四角半径（像素）。
     * 逻辑：只有与相邻条目类型不同时才给该角赋圆角（DEFAULT_RADIUS_DP）。
     *
     * @param holder 提供当前 adapter 的对象
     */
    public final float[] computeCornerRadii(BaseItemProvider<MultiItem> holder, MultiItem current) {
        // Without a provider or item the row gets all four corners rounded, as if it stood alone.
        if (holder == null || current == null) {
            int p = ConvertUtils.dp2px(DEFAULT_RADIUS_DP);
            return new float[]{p, p, p, p, p, p, p, p};
        }

        BaseQuickAdapter adapter = holder.getAdapter();
        // getItemOrNull yields null outside the list, so the first and last positions count as
        // group edges.
        int pos = adapter.getItemPosition(current);
        adapter.getItemCount();

        MultiItem prev = (MultiItem) adapter.getItemOrNull(pos - 1);

        MultiItem next = (MultiItem) adapter.getItemOrNull(pos + 1);

        int context = ConvertUtils.dp2px(DEFAULT_RADIUS_DP);

        // Example: for types A, A, B the first A gets rounded top corners only, the second A
        // bottom corners only, and B all four.
        float tl = 0, tr = 0, br = 0, bl = 0;
        // 只有与前一条目类型不同时给顶部两角圆角（位置0时视为顶边界，给顶）
        if (prev == null || prev.getItemType() != current.getItemType()) {
            tl = context;
            tr = context;
        }
        // 只有与后一条目类型不同时给底部两角圆角（位置最后时视为底边界，给底）
        if (next == null || next.getItemType() != current.getItemType()) {
            br = context;
            bl = context;
        }

        // GradientDrawable takes an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, hence each value twice.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    public void bind(BaseItemProvider<MultiItem> adapter, MultiItem item) {
        // A fresh drawable per bind keeps rows from sharing one mutable background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF); // 白色背景
        background.setShape(GradientDrawable.RECTANGLE);

        float[] radii = computeCornerRadii(adapter, item);
        background.setCornerRadii(radii);

        root.setBackground(background);

        // Both dividers are hidden here; showing them is left to updateDividers.
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        position = 0;
        if (adapter != null) {
            position = adapter.getAdapter().getItemPosition(item);
        }

        MenuItem data = item.getMenuItem();
        root.setOnClickListener(v -> onItemClick(data, v));
        // The previous listener is detached first so that setChecked below does not fire
        // onSwitchChanged while the row is being rebound.
        switchView.setOnCheckedChangeListener(null);

        if (data != null) {
            if (data.getLeftIcon() > 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(data.getLeftIcon());
            } else {
                iconView.setVisibility(View.GONE);
                iconView.setImageResource(0);
            }

            if (data.isArrowVisible()) {
                nextView.setVisibility(View.VISIBLE);
            } else {
                nextView.setVisibility(View.GONE);
            }

            if (data.getRightIcon() > 0) {
                subIconView.setVisibility(View.VISIBLE);
                subIconView.setImageResource(data.getRightIcon());
            } else {
                subIconView.setVisibility(View.GONE);
                subIconView.setImageResource(0);
            }

            if (data.isSwitchVisible()) {
                switchView.setVisibility(View.VISIBLE);
                switchView.setChecked(data.isSwitchChecked());
            } else {
                switchView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getTitle());

                if (data.isTitleBold()) {
                    titleView.setTextColor(getContext().getResources().getColor(R.color.common_title));
                } else {
                    titleView.setTextColor(getContext().getResources().getColor(R.color.common_hint_gray));
                }
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(data.getContent());
                // Rows with content text get the tall height and rows without it the short one;
                // the existing layout params are changed in place.
                root.getLayoutParams().height = getContext().getResources().getDimensionPixelOffset(R.dimen.common_menu_item_height_max);
            } else {
                contentView.setVisibility(View.GONE);
                root.getLayoutParams().height = getContext().getResources().getDimensionPixelOffset(R.dimen.common_menu_item_height_min);
            }

            if (!TextUtils.isEmpty(data.getRightContent())) {
                rightContentView.setText(data.getRightContent());
                rightContentView.setVisibility(View.VISIBLE);

                // Of the per-slot colors, only RIGHT_CONTENT is applied here.
                if (data.getTextColors().containsKey(MenuItem.ItemSlot.RIGHT_CONTENT)) {
                    MenuItem.TextColor color = data.getTextColors().get(MenuItem.ItemSlot.RIGHT_CONTENT);
                    rightContentView.setTextColor(color.getColor());
                }
            } else {
                rightContentView.setVisibility(View.GONE);
            }
        }

        // The listener is reinstalled last, after the checked state has been set without it.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(data, buttonView, isChecked));
    }

    public Context getContext() {
        return context;
    }

    public final void onItemClick(MenuItem data, View v) {
        // Rows with a non-bold title ignore clicks; on switch rows the click flips the switch,
        // which then reports through onSwitchChanged instead of onItemClick.
        if (data != null && data.isTitleBold()) {
            if (!data.isSwitchVisible()) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            } else {
                switchView.setChecked(!switchView.isChecked());
            }
        }
    }

    public final void onSwitchChanged(final MenuItem item, CompoundButton buttonView, boolean isChecked) {
        if (item != null) {
            // The model is updated before the listener runs, so the listener can read the new
            // state from the item.
            item.setSwitchChecked(isChecked);
        }

        if (listener != null) {
            // The holder's own switchView is passed to the listener rather than buttonView.
            listener.onSwitchChanged(position, isChecked, switchView);
        }
    }

    /**
     * The top line appears only on the first row of a run of same-type rows, while the bottom line
     * is shown whenever both arguments are non-null.
     */
    public final void updateDividers(BaseItemProvider<MultiItem> adapter, MultiItem item) {
        if (adapter == null || item == null) {
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return;
        }

        BaseQuickAdapter quickAdapter = adapter.getAdapter();
        int pos = quickAdapter.getItemPosition(item);
        quickAdapter.getItemCount();

        MultiItem prev = (MultiItem) quickAdapter.getItemOrNull(pos - 1);
        MultiItem next = (MultiItem) quickAdapter.getItemOrNull(pos + 1);

        if (prev == null || prev.getItemType() != item.getItemType()) {
            topLine.setVisibility(View.VISIBLE);
        }

        if (next != null) {
            next.getItemType();
            item.getItemType();
        }
        bottomLine.setVisibility(View.VISIBLE);
    }
}
