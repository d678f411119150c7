package menu;

import r2.ListItem;

public class MultiItem implements ListItem {

    /**
     * MenuViewHolder compares these types between neighbouring rows to group them into rounded
     * blocks.
     */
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
