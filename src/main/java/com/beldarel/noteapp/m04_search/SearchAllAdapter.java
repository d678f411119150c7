/*
 * Binds the search results list, which mixes two kinds of rows: record items, each drawn by one of
 * twelve item providers chosen by its item type, and schedule entities, drawn directly into the
 * schedule layout by convert. The constructor registers every provider's type and layout, the
 * child-click view ids and a today date. buildItems wraps both input lists and orders them newest
 * first by update time. convert then sends each wrapper either to its provider or to the entity
 * binding, and both read the host activity through a weak reference.
 */
package com.beldarel.noteapp.m04_search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;

import app.account.AccountStatus;
import app.list.RecordListItem;
import app.notice.item.EmptyPlaceholderProvider;
import app.notice.item.ExpireItem;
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
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.schedule3.ListItemWrapper;

import record.RecordItem;
import time.TimeProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllAdapter extends BaseMultiItemQuickAdapter<ListItemWrapper, BaseViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; the entity binding in convert
     * calls get() without a null check, so binding needs the activity still reachable.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Every provider in registration order; the constructor loop derives both the type map and the
     * adapter's type-to-layout table from this list.
     */
    public List<ItemProvider> providers;
    /**
     * Looked up by convert with a record's item type; a type that no provider reports gives null
     * here.
     */
    public Map<Integer, ItemProvider> providerByType;
    /**
     * Year, month (1-based) and day of the clock's current date, set once in the constructor and
     * passed to the day-count text of type 3 and 4 entities.
     */
    public com.haibin.calendarview.Calendar today;

    /**
     * The same activity instance is handed to every provider and kept here only through the weak
     * reference.
     */
    public SearchAllAdapter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        UnloginItem unloginItem = new UnloginItem(activity);
        ExpireItem expireItem = new ExpireItem(activity);
        RateUsItem rateUsItem = new RateUsItem(activity);
        NotificationPermItem notificationPermItem = new NotificationPermItem(activity);
        FlashSaleItem flashSaleItem = new FlashSaleItem(activity);
        TextItemProvider textItem = new TextItemProvider(activity);
        MediaItemProvider mediaItem = new MediaItemProvider(activity);
        LinkItemProvider linkItem = new LinkItemProvider(activity);
        EmptyPlaceholderProvider emptyItem = new EmptyPlaceholderProvider(activity);
        UpgradeItem upgradeItem = new UpgradeItem(activity);
        FeedbackReplyProvider feedbackReplyItem = new FeedbackReplyProvider(activity);
        NoticeItem noticeItem = new NoticeItem(activity);
        providers = new ArrayList<>();
        providers.add(unloginItem);
        providers.add(expireItem);
        providers.add(rateUsItem);
        providers.add(notificationPermItem);
        providers.add(flashSaleItem);
        providers.add(textItem);
        providers.add(mediaItem);
        providers.add(linkItem);
        providers.add(emptyItem);
        providers.add(upgradeItem);
        providers.add(feedbackReplyItem);
        providers.add(noticeItem);
        providerByType = new HashMap<>();
        // Each provider is registered twice: in the map that convert dispatches through, and with
        // addItemType so the base adapter inflates that provider's layout for its view type. If
        // two providers reported the same type, the later one in the list would win in the map.
        for (ItemProvider provider : providers) {
            providerByType.put(provider.getItemType(), provider);
            addItemType(provider.getItemType(), provider.getLayoutId());
        }
        
        // Taps on these child views, in whichever row layout contains them, go to the adapter's
        // child click listener instead of being handled inside the rows.
        addChildClickViewIds(R.id.tvClose);
        addChildClickViewIds(R.id.btnRateUs);
        addChildClickViewIds(R.id.flClose);
        addChildClickViewIds(R.id.tvFeedback);
        addChildClickViewIds(R.id.btnBuy);
        addChildClickViewIds(R.id.btnOpenSetting);

        // Reads the time from TimeProvider's clock and not directly from the system, so the date
        // follows whatever clock that provider supplies.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());
        this.today = new com.haibin.calendarview.Calendar();
        this.today.setYear(today.get(Calendar.YEAR));
        // java.util.Calendar counts months from 0, while the calendar view type counts from 1: a 5
        // March date gives MONTH 2, which is stored as 3.
        this.today.setMonth(today.get(Calendar.MONTH) + 1);
        this.today.setDay(today.get(Calendar.DAY_OF_MONTH));

        // schedule entries use their own item type and layout
        addItemType(9000, R.layout.item_schedule);
    }
    
    /**
     * Returns a new list and leaves the adapter's own data unchanged. Null or empty inputs add
     * nothing, so two nulls give an empty list.
     */
    public List<ListItemWrapper> buildItems(List<RecordListItem> recordItems, List<ScheduleInfoEntity> scheduleInfoEntities) {
        List<ListItemWrapper> items = new ArrayList<>();
        if (recordItems != null && !recordItems.isEmpty()) {
            for (int i = 0; i < recordItems.size(); i++) {
                items.add(ListItemWrapper.ofSchedule(recordItems.get(i)));
            }
        }
        if (scheduleInfoEntities != null && !scheduleInfoEntities.isEmpty()) {
            for (int i = 0; i < scheduleInfoEntities.size(); i++) {
                items.add(ListItemWrapper.ofEntity(scheduleInfoEntities.get(i)));
            }
        }
        // Orders by descending update time, newest first: times 100, 300 and 200 come out as 300,
        // 200, 100. List.sort is stable, so equal times keep record items ahead of entities and
        // keep each input's own order. A wrapper with no time reads as 0 and sinks below every
        // positive time.
        items.sort(new Comparator<ListItemWrapper>() {
            @Override
            public int compare(ListItemWrapper o1, ListItemWrapper o2) {
                long t1 = getItemUpdateTime(o1);
                long t2 = getItemUpdateTime(o2);
                if (t1 > t2) {
                    return -1;
                } else if (t1 < t2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return items;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ListItemWrapper item) {
        // Record items are handed whole to the provider registered for their item type, and that
        // provider must exist or the map lookup returns null. A wrapper holding neither kind binds
        // nothing.
        if (item.hasSchedule()) {
            RecordListItem schedule = item.getSchedule();
            providerByType.get(schedule.getItemType()).convert(holder, schedule);
            return;
        } else if (!item.hasEntity()) {
            return;
        }

        // From here on the holder uses the schedule-entity layout. Rows are recycled, so each view
        // touched below is set on every path, shown or hidden, to clear what an earlier binding
        // left behind.
        ScheduleInfoEntity entity = item.getEntity();
        ConstraintLayout clRoot = holder.getView(R.id.clRoot);
        LinearLayout llTimeArea = holder.getView(R.id.llTimeArea);
        TextView tvStartTime = holder.getView(R.id.tvStartTime);
        TextView tvEndTime = holder.getView(R.id.tvEndTime);
        TextView tvFullDay = holder.getView(R.id.tvFullDay);
        CardView cardScheduleType = holder.getView(R.id.cardScheduleType);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvLocation = holder.getView(R.id.tvLocation);
        LinearLayout llSpecialDayInfo = holder.getView(R.id.llSpecialDayInfo);
        TextView tvScheduleType = holder.getView(R.id.tvScheduleType);
        ImageView ivScheduleType = holder.getView(R.id.ivScheduleType);
        TextView tvScheduleDate = holder.getView(R.id.tvScheduleDate);
        TextView tvDataSyncNo = holder.getView(R.id.tvDataSyncNo);
        TextView tvDataSyncYes = holder.getView(R.id.tvDataSyncYes);

        ConstraintLayout clTargetDate = holder.getView(R.id.clTargetDate);
        TextView tvTargetDate = holder.getView(R.id.tvTargetDate);
        // Only type 1 shows the target date row, formatted as yyyy-MM-dd from the start millis;
        // every other type hides the row and blanks its text.
        if (entity.getType() == 1) {
            clTargetDate.setVisibility(View.VISIBLE);
            tvTargetDate.setText(TimeUtils.date2String(new Date(entity.getTargetStartDate()), "yyyy-MM-dd"));
        } else {
            clTargetDate.setVisibility(View.GONE);
            tvTargetDate.setText("");
        }

        ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).leftMargin = ConvertUtils.dp2px(16.0F);
        ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).rightMargin = ConvertUtils.dp2px(16.0F);

        // The row whose position equals getItemCount() minus one gets a 136dp bottom margin and
        // every other row gets 16dp, leaving extra space below the final row. Margins stay on
        // recycled views, so both branches set one.
        int position = getItemPosition(item);
        int size = getItemCount();
        clRoot.setBackground(ResourcesCompat.getDrawable(activityRef.get().getResources(), R.drawable.common_card_item_background, null));
        if (position == size - 1) {
            ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(136.0F);
        } else {
            ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(16.0F);
        }

        // Type 1 shows start and end times, the colored type card and an optional location. Types
        // 2, 3 and 4 show the all-day text (全天), the type icon, and the special-day row with its
        // label and date. Any other type matches no case, so these views keep the state of the
        // row's previous binding.
        switch (entity.getType()) {
            case 1:
                tvContent.setText(entity.getContent());

                llTimeArea.setVisibility(View.VISIBLE);
                tvStartTime.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.VISIBLE);
                tvFullDay.setVisibility(View.GONE);
                tvStartTime.setText(ScheduleTimeUtils.formatTime(entity.getTargetStartDate()));
                tvEndTime.setText(ScheduleTimeUtils.formatTime(entity.getTargetEndDate()));

                cardScheduleType.setCardBackgroundColor(activityRef.get().getResources().getColor(R.color.label_orange_foreground));
                cardScheduleType.setVisibility(View.VISIBLE);
                ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_schedule_selected);
                ivScheduleType.setVisibility(View.GONE);

                // The location line appears only when a name is present; null and empty both hide
                // it.
                if (TextUtils.isEmpty(entity.getLocationName())) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(entity.getLocationName());
                }
                llSpecialDayInfo.setVisibility(View.GONE);
                break;

            case 2:
                tvContent.setText(entity.getContent());

                llTimeArea.setVisibility(View.GONE);
                tvStartTime.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvFullDay.setVisibility(View.VISIBLE);
                tvFullDay.setText("全天");

                cardScheduleType.setCardBackgroundColor(activityRef.get().getResources().getColor(R.color.label_red_foreground));
                // INVISIBLE, unlike GONE, keeps the card's space in the layout while only the icon
                // is seen.
                cardScheduleType.setVisibility(View.INVISIBLE);
                ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_birthday_selected);
                ivScheduleType.setVisibility(View.VISIBLE);

                tvLocation.setVisibility(View.GONE);

                llSpecialDayInfo.setVisibility(View.VISIBLE);
                tvScheduleType.setText("生日");
                tvScheduleDate.setText(ScheduleTimeUtils.formatDate(entity.getTargetStartDate()));
                break;

            case 3:
                // The content gets a suffix from describeDaysSince, measured against the adapter's
                // today date; type 4 below uses describeDaysLeft in the same way.
                tvContent.setText(entity.getContent() + ScheduleTimeUtils.describeDaysSince(entity.getTargetStartDate(), today));

                llTimeArea.setVisibility(View.GONE);
                tvStartTime.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvFullDay.setVisibility(View.VISIBLE);
                tvFullDay.setText("全天");

                cardScheduleType.setCardBackgroundColor(activityRef.get().getResources().getColor(R.color.label_blue_foreground));
                cardScheduleType.setVisibility(View.INVISIBLE);
                ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_memorial_day_selected);
                ivScheduleType.setVisibility(View.VISIBLE);

                tvLocation.setVisibility(View.GONE);

                llSpecialDayInfo.setVisibility(View.VISIBLE);
                tvScheduleType.setText("纪念日");
                tvScheduleDate.setText(ScheduleTimeUtils.formatDate(entity.getTargetStartDate()));
                break;

            case 4:
                tvContent.setText(entity.getContent() + ScheduleTimeUtils.describeDaysLeft(entity.getTargetStartDate(), today));

                llTimeArea.setVisibility(View.GONE);
                tvStartTime.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvFullDay.setVisibility(View.VISIBLE);
                tvFullDay.setText("全天");

                cardScheduleType.setCardBackgroundColor(activityRef.get().getResources().getColor(R.color.label_yellow_foreground));
                cardScheduleType.setVisibility(View.INVISIBLE);
                ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_countdownday_selected);
                ivScheduleType.setVisibility(View.VISIBLE);

                tvLocation.setVisibility(View.GONE);

                llSpecialDayInfo.setVisibility(View.VISIBLE);
                tvScheduleType.setText("倒数日");
                tvScheduleDate.setText(ScheduleTimeUtils.formatDate(entity.getTargetStartDate()));
                break;
        }

        // The synced marker appears only for a logged-in user whose entity ScheduleManager reports
        // as not queued; logged-out users and queued entities both get the not-synced marker.
        if (AccountStatus.isLoggedIn()) {
            if (ScheduleManager.getInstance().isNotQueued(entity)) {
                tvDataSyncNo.setVisibility(View.GONE);
                tvDataSyncYes.setVisibility(View.VISIBLE);
            } else {
                tvDataSyncNo.setVisibility(View.VISIBLE);
                tvDataSyncYes.setVisibility(View.GONE);
            }
        } else {
            tvDataSyncNo.setVisibility(View.VISIBLE);
            tvDataSyncYes.setVisibility(View.GONE);
        }
    }

    public com.haibin.calendarview.Calendar getToday() {
        return today;
    }

    /**
     * Record items take their time from the record info and entities from the entity itself; a
     * missing record info, or a wrapper holding neither kind, gives 0.
     */
    public final long getItemUpdateTime(ListItemWrapper wrapper) {
        long updateTime = 0;
        if (wrapper.hasSchedule()) {
            RecordItem item = wrapper.getSchedule().getItem();
            if (item.getRecordInfo() != null) {
                updateTime = item.getRecordInfo().getUpdateTime();
            }
        } else if (wrapper.hasEntity()) {
            updateTime = wrapper.getEntity().getUpdateTime();
        }
        return updateTime;
    }
}
