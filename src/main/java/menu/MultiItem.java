/*
 * Pairs a MenuItem with the item type that the multi-type adapter groups rows by; MenuViewHolder
 * compares neighbouring types to round corners and place dividers.
 */
package menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItem implements MultiItemEntity {

    public static final int TYPE_FIRST = 0, TYPE_SECOND = 1, TYPE_THIRD = 2;

    public int itemType;
    public MenuItem menuItem;

    public MultiItem(int menuType, MenuItem menuItem) {
        this.itemType = menuType;
        this.menuItem = menuItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
