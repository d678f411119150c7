/*
 * Wraps a RecordItem as an entry for a multi-type list adapter and copies the item's type at
 * construction. Entries sort by type priority, then by newest update or creation time. An optional
 * extras map holds per-entry values, which are read through getIntExtra().
 */
package app.list;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

import java.util.Map;

import itemtype.ItemTypeHelper;
import record.RecordItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecordListItem implements MultiItemEntity, Comparable<RecordListItem> {
	public int itemType;

	public RecordItem item;

	public Map<String, Object> extras;

	public RecordListItem(RecordItem item)
	{
		this.itemType = item.getType();
		this.item = item;
		this.extras = null;
	}

	public RecordListItem(RecordItem item, Map<String, Object> extra)
	{
		this.itemType = item.getType();
		this.item = item;
		this.extras = extra;
	}

	@Override
	public int getItemType()
	{
		return this.itemType;
	}

	@SuppressWarnings("unchecked")
	public <T extends RecordItem> T getItem()
	{
		return (T)this.item;
	}

	public int getSortPriority()
	{
		return ItemTypeHelper.getPriority(this.getItemType());
	}

	public final long getTimestamp(RecordInfoEntity ri)
	{
		long t = 0;
		if (ri != null) {
			// Uses updateTime when it is positive and createTime otherwise. A null record info
			// gives 0, so such items sort after dated items of the same priority.
			t = (ri.getUpdateTime() > 0) ? ri.getUpdateTime() : ri.getCreateTime();
		}
		return t;
	}

	@Override
	public int compareTo(RecordListItem o)
	{

		// Lower priority numbers sort first, and within the same priority a larger timestamp sorts
		// first.
		if (this.getSortPriority() > o.getSortPriority()) {
			return 1;
		}

		if (this.getSortPriority() < o.getSortPriority()) {
			return -1;
		}

		long t1 = this.getTimestamp(((RecordItem)this.getItem()).getRecordInfo());
		long t2 = this.getTimestamp(((RecordItem)o.getItem()).getRecordInfo());

		if (t1 > t2) {
			return -1;
		}
		if (t1 < t2) {
			return 1;
		}
		return 0;
	}

	public int getIntExtra(String key, int defaultValue)
	{
		// Any failure, whether null extras, a missing key or a value that is not an Integer,
		// returns defaultValue.
		try {
			return (int)this.extras.get(key);
		}
		catch (Throwable e) {
			return defaultValue;
		}
	}
}
