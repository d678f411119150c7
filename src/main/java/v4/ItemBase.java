package v4;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chat-style list row; each subclass reports the adapter item type of its own layout.
 */
public abstract class ItemBase implements MultiItemEntity {
}
