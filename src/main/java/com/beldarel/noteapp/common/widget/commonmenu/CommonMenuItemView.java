/*
 * Wraps one inflated menu row in a MenuViewHolder and keeps a single MultiItem as its state. The
 * constructor reads two XML attributes, builds the MenuItem and binds it; every later setter edits
 * that MenuItem and calls holder.bind again so the row redraws from the model. Right-content
 * changes can be reported to a listener, while clicks go to the holder's own listener field.
 */
package com.beldarel.noteapp.common.widget.commonmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarel.noteapp.databinding.ItemCommonMenuNormalBinding;

import menu.MenuItem;
import menu.MenuViewHolder;
import menu.MultiItem;
import menu.OnMenuActionListener;
import menu.SyncState;

/**
 * One settings-style row on its own, drawn like the rows of CommMenuAdapter. In a layout,
 * android:title gives the title and android:checkable shows the switch instead of the arrow.
 */
public class CommonMenuItemView extends FrameLayout {
    private final MenuViewHolder holder;
    private MultiItem item;
    /**
     * Told of changes made through setRightContent, or through updateRightContent with notify
     * true.
     */
    private SyncState rightContentChangedListener;

    public CommonMenuItemView(@NonNull Context context) {
        this(context, null);
    }

    public CommonMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ItemCommonMenuNormalBinding binding = ItemCommonMenuNormalBinding.inflate(LayoutInflater.from(context), this, true);
        holder = new MenuViewHolder(context, binding.root, null);
        String title = null;
        boolean switchVisible = false;
        if (attrs != null) {
            // Indexes 0 and 1 below follow the order of this array; recycle hands the TypedArray
            // back once both values are read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.checkable});
            title = a.getString(0);
            switchVisible = a.getBoolean(1, false);
            a.recycle();
        }
        // getId() is the view id taken from the layout; the arrow is shown only when the switch is
        // not.
        MenuItem menuItem = MenuItem.createWithRightAndArrow(getId(), title, null, !switchVisible);
        menuItem.setSwitchVisible(switchVisible);
        setCommMenuMultiItemData(menuItem);
    }

    public void setCommMenuMultiItemData(MenuItem menuItem) {
        // Replaces the whole state, always as a TYPE_FIRST row, then redraws from it.
        item = new MultiItem(MultiItem.TYPE_FIRST, menuItem);
        holder.bind(null, item);
    }

    public String getTitle() {
        // Never null here, because the constructor always sets item before any caller can reach
        // this.
        return item.getMenuItem().getTitle();
    }

    public void setRightContent(String rightContent) {
        updateRightContent(rightContent, true);
    }

    /**
     * notify: whether the right-content listener hears of the change.
     */
    public void updateRightContent(String rightContent, boolean notify) {
        item.getMenuItem().setRightContent(rightContent);
        // Rebinds before notifying, so a listener already sees the new text on screen.
        holder.bind(null, item);
        if (notify && rightContentChangedListener != null) {
            rightContentChangedListener.onRightContentChanged(rightContent);
        }
    }

    public void setOnCommMenuRightContentChangedListener(SyncState listener) {
        this.rightContentChangedListener = listener;
    }

    public void setOnCommMenuFunctionClickListener(OnMenuActionListener listener) {
        holder.listener = listener;
    }

    public boolean isSwitchChecked() {
        return item.getMenuItem().isSwitchChecked();
    }

    /**
     * notify: whether the click listener's onSwitchChanged hears of the change.
     */
    public void setSwitchChecked(boolean checked, boolean notify) {
        // With notify, the switch view itself is toggled, leaving the holder's switch handling to
        // report the change; without it, only the model changes and the row is rebound.
        if (notify) {
            holder.switchView.setChecked(checked);
        } else {
            item.getMenuItem().setSwitchChecked(checked);
            holder.bind(null, item);
        }
    }

    public void setSwitchVisible(boolean visible) {
        item.getMenuItem().setSwitchVisible(visible);
        // Keeps the switch and the arrow mutually exclusive, matching how the constructor sets
        // them up.
        item.getMenuItem().setArrowVisible(!visible);
        holder.bind(null, item);
    }
}
