/*
 * Base for the per-row providers: each subclass reports a type number and a layout id, and fills a
 * holder in convert using the Activity given at construction.
 */
package app.notice.item;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.list.RecordListItem;

/**
 * 对应的item处理Provider
 * 1.每种类型都有对应的Provider，这个基类标定了接口
 */
public abstract class ItemProvider {
    /**
     * Set only by the constructor; subclasses read it through getActivity.
     */
    public Activity activity;

    public ItemProvider(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /** 返回item类型 */
    abstract public int getItemType();

    /** 返回布局id */
    abstract public int getLayoutId();

    /** 具体绘制item布局 */
    abstract public void convert(BaseViewHolder holder, RecordListItem item);
}
