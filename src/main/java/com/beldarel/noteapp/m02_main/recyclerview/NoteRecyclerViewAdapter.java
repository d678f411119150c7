/*
 * Builds and renders the home record list, where record rows are mixed with header and prompt
 * rows. The static builders turn stored records and notices into list items and sort the result.
 * They add the header and prompt rows only for the header source. The adapter constructor
 * registers one provider per row type, both in a map and with the base adapter. Each bind looks up
 * the provider by the row's type and hands the work to it.
 */
package com.beldarel.noteapp.m02_main.recyclerview;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.google.gson.reflect.TypeToken;

import app.account.AccountStatus;
import entry.HeaderEntry;
import entry.MediaRecordEntry;
import entry.NoticeEntry;
import entry.NotificationPermEntry;
import entry.RateUsEntry;
import entry.ReminderEntry;
import entry.TextRecordEntry;
import entry.UnloginEntry;
import entry.VipExpiredEntry;
import app.notice.item.ExpireItem;
import app.notice.item.EmptyPlaceholderProvider;
import app.notice.item.FeedbackReplyProvider;
import app.notice.item.FlashSaleItem;
import app.notice.item.ItemProvider;
import app.notice.item.LinkItemProvider;
import app.notice.item.MediaItemProvider;
import app.notice.item.NoticeItem;
import app.notice.item.NotificationPermItem;
import app.notice.item.RateUsItem;
import app.notice.item.TextItemProvider;
import app.notice.item.UnloginItem;
import app.notice.item.UpgradeItem;
import app.list.RecordListItem;
import app.notice.NoticeManager;
import permission.NotificationPermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页记录列表 adapter，包含记录项和各类提示项
 */
public class NoteRecyclerViewAdapter extends BaseMultiItemQuickAdapter<RecordListItem, BaseViewHolder> {

    /** Header */
    public static final int TYPE_HEADER = 0;
    /** 通知 */
    public static final int TYPE_NOTICE = 1;
    /** 记录 */
    public static final int TYPE_RECORD = 2;
    /** Footer */
    public static final int TYPE_FOOTER = 3;

    /** 存储来源类型的键名 */
    public static final String FROM_TYPE_KEY = "fromType";

    /** ItemProvider 集合 */
    public List<ItemProvider> itemHandlers;
    /** 用于根据类型快速查找对应的ItemProvider */
    public Map<Integer, ItemProvider> handlersByType;

    /**
     * Providers are keyed by their own item type; if two report the same type, the map keeps
     * whichever comes later in list order.
     */
    public NoteRecyclerViewAdapter(Activity activity, List<RecordListItem> data) {
        super(data);

        // 1、创建ItemProvider实例
        UnloginItem itemHeaderModel = new UnloginItem(activity);
        ExpireItem expireItem = new ExpireItem(activity);
        RateUsItem rateUsItem = new RateUsItem(activity);
        NotificationPermItem notificationPermItem = new NotificationPermItem(activity);
        FlashSaleItem flashSaleItem = new FlashSaleItem(activity);


        TextItemProvider textItemProvider = new TextItemProvider(activity);
        MediaItemProvider mediaItemProvider = new MediaItemProvider(activity);
        LinkItemProvider linkItemProvider = new LinkItemProvider(activity);
        EmptyPlaceholderProvider emptyPlaceholderProvider = new EmptyPlaceholderProvider(activity);

        UpgradeItem upgradeItem = new UpgradeItem(activity);
        FeedbackReplyProvider feedbackReplyProvider = new FeedbackReplyProvider(activity);
        NoticeItem noticeItem = new NoticeItem(activity);

        // 2、添加到ItemProvider集合
        itemHandlers = new ArrayList<>();
        itemHandlers.add(itemHeaderModel);
        itemHandlers.add(expireItem);
        itemHandlers.add(rateUsItem);
        itemHandlers.add(notificationPermItem);
        itemHandlers.add(flashSaleItem);
        itemHandlers.add(textItemProvider);
        itemHandlers.add(mediaItemProvider);
        itemHandlers.add(linkItemProvider);
        itemHandlers.add(emptyPlaceholderProvider);
        itemHandlers.add(upgradeItem);
        itemHandlers.add(feedbackReplyProvider);
        itemHandlers.add(noticeItem);

        // 3、遍历所有模块，按照模块类型和该类型对应的Layout资源Id，调用父类的addItemType()
        handlersByType = new HashMap<>();
        // The same type value serves as the map key and in addItemType, so the layout chosen for a
        // row and the provider that binds it stay paired.
        for (ItemProvider handler : itemHandlers) {
            // 将模块注册到Map中
            handlersByType.put(handler.getItemType(), handler);

            // 注册模块（类型+布局）
            addItemType(handler.getItemType(), handler.getLayoutId());
        }

        // 添加内部Item点击事件
        addChildClickViewIds(R.id.tvClose);
        // These ids, together with tvClose above, make taps on those child views reach the
        // adapter's item-child click listener.
        addChildClickViewIds(R.id.btnRateUs);
        addChildClickViewIds(R.id.flClose);
        addChildClickViewIds(R.id.tvFeedback);
        addChildClickViewIds(R.id.btnBuy);

        addChildClickViewIds(R.id.btnOpenSetting);
    }

    /**
     * 构造Item数据
     */
    public static List<RecordListItem> buildItems(List<RecordInfoEntity> entityList,List<NoticeResponseInfo> noticeList){

        // Uses the header source, so the result includes the header and prompt rows as well as the
        // records.
        return buildItemsForType(entityList, noticeList, TYPE_HEADER);
    }

    /**
     * 构建指定类型的列表项
     * @param entityList 记录实体列表
     * @param noticeList 通知列表
     * @param headerType 来源类型（为 TYPE_HEADER 时在记录前加入页头和提示项；为 TYPE_NOTICE 或 TYPE_RECORD 时在记录项中附带 fromType）
     * @return 构建后的列表项
     */
    public static List<RecordListItem> buildItemsForType(
            List<RecordInfoEntity> entityList, List<NoticeResponseInfo> noticeList, int headerType) {
        // 处理空实体列表
        if (entityList == null) {
            // A null record list is treated as empty, so only header and prompt rows can result.
            entityList = new ArrayList<>();
        }

        // 处理空通知列表
        if (noticeList == null) {
            // Only null falls back to the notices held by NoticeManager; an empty list passed in
            // stays empty.
            noticeList = NoticeManager.getInstance().getNotices();
        }

        // 初始化数据列表
        List<RecordListItem> data = new ArrayList<>();

        // Header and prompt rows are added only for TYPE_HEADER; TYPE_NOTICE, TYPE_RECORD and any
        // other value yield record rows alone.
        if(headerType == TYPE_HEADER) {
            // 添加页头
            data.add(new RecordListItem(new HeaderEntry()));

            // 未登录
            if (!AccountStatus.isLoggedIn()) {
                data.add(new RecordListItem(new UnloginEntry()));
            }


            //  通知
            for (NoticeResponseInfo noticeResult : noticeList) {
                // Each notice is added only if NoticeManager says it should show now.
                if (NoticeManager.getInstance().shouldShowNotice(noticeResult)) {
                    NoticeEntry noticeItem = new NoticeEntry(noticeResult);
                    data.add(new RecordListItem(noticeItem));
                }
            }

            // 评分提示
            if (AccountStatus.shouldShowRatingPrompt()) {
                data.add(new RecordListItem(new RateUsEntry()));
            }

            // 记录提醒
            if (AccountStatus.isReminderDue()) {
                // At most one of these two rows is added, and a due reminder wins over the
                // notification-permission prompt.
                data.add(new RecordListItem(new ReminderEntry()));
            } else if (NotificationPermissionHelper.getInstance().shouldShowPrompt()) {
                // 通知权限: the same type-106 row under its other name, so it is added once
                data.add(new RecordListItem(new NotificationPermEntry()));
            }

            // VIP过期
            if (AccountStatus.isLoggedIn() && !AccountStatus.isVipValid()) {
                // Shown only to a logged-in user whose VIP is not valid; a logged-out user gets
                // the unlogin row instead.
                data.add(new RecordListItem(new VipExpiredEntry()));
            }
        }

        // 添加记录实体数据
        for (RecordInfoEntity entity : entityList) {
            // 反序列化内容项
            List<RecordEditContentItem> contentItems = GsonUtils.fromJson(
                    entity.getContentJson(),
                    new TypeToken<List<RecordEditContentItem>>() {}.getType()
            );

            // 判断是否包含图片
            boolean hasImage = false;
            // A record whose JSON parses to null counts as text-only.
            if (contentItems != null) {
                for (RecordEditContentItem contentItem : contentItems) {
                    // The first item with a local image path or a sync file id marks the record as
                    // media. For example, with items [text, image with a sync id, text], the loop
                    // stops at the second item.
                    if (!TextUtils.isEmpty(contentItem.getImageUrlLocal()) ||
                            !TextUtils.isEmpty(contentItem.getImageSyncFileId())) {
                        hasImage = true;
                        break;
                    }
                }
            }


            Map<String, Object> extraInfo = null;
            // Only the notice and record sources tag each row; headerType 2 gives {fromType: 2},
            // while TYPE_HEADER leaves extraInfo null.
            if (headerType == TYPE_NOTICE || headerType == TYPE_RECORD) {
                extraInfo = new HashMap<>();
                extraInfo.put(FROM_TYPE_KEY, headerType);
            }

            // 根据是否有图片创建不同类型的列表项
            if (hasImage) {
                MediaRecordEntry mediaEntry = new MediaRecordEntry(entity);
                data.add(new RecordListItem(mediaEntry, extraInfo));
            } else {
                TextRecordEntry textEntry = new TextRecordEntry(entity);
                data.add(new RecordListItem(textEntry, extraInfo));
            }
        }

        // 排序数据
        Collections.sort(data);

        // 返回构建后的列表
        return data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RecordListItem recordListItem) {
        // Every row's item type must have a registered provider, because the map lookup is not
        // checked before convert is called on it.
        handlersByType.get(recordListItem.getItemType())
                .convert(baseViewHolder, recordListItem);
    }

    /**
     * 判断是否为最后一个Item
     */
    public final boolean isLastItem(BaseViewHolder baseViewHolder) {
        // Compares the holder's layout position with the last index; with 5 items, only position 4
        // is last.
        return (getItemCount() - 1) == baseViewHolder.getLayoutPosition();
    }
}
