package menu;

import android.widget.Switch;

/**
 * 点击事件回调
 */
public interface OnMenuActionListener {
    /**
     * Item 点击事件
     */
    void onItemClick(int position);

    /**
     * Switch 变化 点击事件
     */
    void onSwitchChanged(int position, boolean checkState, Switch switchView);
}
