/*
 * Wraps an `ItemBase` so the adapter sees one entity class, while each row keeps the item type its
 * own subclass reports.
 */
package v4;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Holds one row for a multi-type adapter and reports the row's own item type.
 */
public class ItemWrapper implements MultiItemEntity {

    public ItemBase item;

    public ItemWrapper(ItemBase item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return item.getItemType();
    }
}
