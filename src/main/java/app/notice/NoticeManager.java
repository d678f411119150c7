/*
 * Decides when to fetch and cache server notices, and when to show them in a list or as popups.
 * fetchNotices calls the cloud API only when shouldRequest allows it. On success it clears the
 * per-version flag, saves the list and its save time in AppPrefs, and hands the list to every
 * registered listener. shouldShowNotice checks a cached notice for version, channel and reshow
 * rule. showAltNotices applies checkReshowRule with the popup fields. Hide and popup times are
 * kept both in in-memory maps and in AppPrefs.
 */
package app.notice;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.m16_notice.NoticeAlertListPopupView;
import com.beldarel.noteapp.m16_notice.NoticeDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import storage.SpUtils;

import api.CloudApi;

import app.login.ChannelUtil;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import app.util2.DateUtils;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告相关的管理
 */
public class NoticeManager {

    // 限制程序不能在短时间内请求公告信息
    public static final long REQUEST_INTERVAL_MS = 30 * 60 * 1000L;

    /**
     * Prefix only; versionKey appends the version string, so each app version gets its own flag.
     */
    public static final String KEY_REQUESTED_VERSION = "IS_NOTICE_BEEN_REQ_THIS_VERSIONNAME";

    /**
     * Single shared manager, created on the first getInstance call.
     */
    public static NoticeManager instance;

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * 是否在请求该版本的公告
     */
    public final boolean isRequestedThisVersion() {
        // Reads the flag stored under the version-specific key built by versionKey.
        return SpUtils.getFlag(0, versionKey());
    }

    /**
     * 是否应该请求公告信息
     */
    public final boolean shouldRequest() {
        if (! isRequestedThisVersion()) {
            return true;
        }
        // Once the version flag is set, the rule falls back to the time passed since cacheNotices
        // last saved.
        long lastSaveTime = AppPrefs.getNoticeSaveTime();

        // abs also counts a save time in the future as elapsed; e.g. a save 31 minutes ago gives
        // 1,860,000 > 1,800,000, so a request is made.
        return Math.abs(System.currentTimeMillis() - lastSaveTime) > REQUEST_INTERVAL_MS ;
    }

    /**
     * 判断 再现类型
     */
    public final boolean checkReshowRule(int type, int data, long now, long lastTime, long lastClose) {
        // A notice never closed (lastClose <= 0) always shows, whatever the type. Types 2 to 5
        // compare lastClose with now. Intervals are strict, e.g. type 3 with
        // data 2 needs 3 whole days. Unknown types give false.
        if (lastClose <= 0) {
            return true;
        }
        if (type == 0) {
            if (lastTime <= 0) {
                return true;
            }
        } else if (type == 1) {
            if (lastClose <= 0) {
                return true;
            }
        } else if (type == 2) { // 每天显示一次
            // 是否在同一天
            if (!DateUtils.isSameDay(now, lastClose)) {
                return true;
            }
        } else if (type == 3) { // 每X天显示一次
            long days = DateUtils.daysBetween(lastClose, now);
            if (days > data) {
                return true;
            }
        } else if (type == 4) { // * 小时显示一次提示
            // hoursBetween truncates; with data 1, a close 1 h 59 min ago gives 1, which is not
            // above 1, so this stays false until 2 hours pass.
            long hours = DateUtils.hoursBetween(lastClose, now);
            if (hours > data) {
                return true;
            }
        } else if (type == 5) { // * 分钟显示一次提示
            long minutes = DateUtils.minutesBetween(lastClose, now);
            if (minutes > data) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要显示该公告
     */
    public boolean shouldShowNotice(NoticeResponseInfo notice) {
        // 版本是否匹配
        if (!matchesVersion(notice)) {
            return false;
        }

        // 渠道是否匹配
        if (!matchesChannel(notice)) {
            return false;
        }

        // Only notices with lstShow 1 can appear in the list; any other value returns false.
        if (notice.getLstShow() == 1) {
            // 是否可以被关闭
            if (notice.getCanHide() == 0) {
                // A notice that can't be hidden skips the reshow rule entirely.
                return true;
            }

            long now = System.currentTimeMillis();

            // 本次运行中记录的最后隐藏时间
            long lastShownTime = getLastShownTime(notice.getNoticeId());
            // 记录的最后关闭显示的时间
            long lastClose = AppPrefs.getNoticeLastCloseTime(notice.getNoticeId());

            // lastShownTime lives only for this run, while lastClose comes from AppPrefs and
            // survives restarts.
            if (checkReshowRule(notice.getReshowType(), notice.getReshowTime(), now, lastShownTime, lastClose)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除所有数据
     */
    public void clearAll() {
        // Resets only in-memory state; cached notices and the close and popup times in AppPrefs
        // stay.
        listeners.clear();

        shownTimes.clear();
        altShownTimes.clear();
    }

    // NoticeCallback 的hashCode值对应一个回调函数
    public Map<Integer, NoticeCallback> listeners = new HashMap<>();

    // 记录每一条公告 最后被隐藏的时间
    public Map<Long, Long> shownTimes = new HashMap<>();

    // 记录每一条公告(弹窗) 最后的显示时间
    public Map<Long, Long> altShownTimes = new HashMap<>();

    /**
     * 获取所有公告（包括已经显示过的）
     */
    public List<NoticeResponseInfo> getNotices() {
        // Reads the list written by cacheNotices and never returns null.
        List<NoticeResponseInfo> ret = AppPrefs.getNoticeResponseInfo();
        if (ret == null) {
            ret = new ArrayList<>();
        }
        return ret;
    }

    /**
     * 请求公告
     */
    public void fetchNotices() {
        if (!shouldRequest()) {
            return;
        }

        CloudApi.getNotice(new ApiCallback() {
            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                // Failure only logs; listeners aren't called, and the cache, save time and flag
                // stay as they were.
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                // TypeToken keeps the List<NoticeResponseInfo> element type, so the response data
                // parses into a typed list.
                Type typeOfT = new TypeToken<List<NoticeResponseInfo>>() {}.getType();
                List<NoticeResponseInfo> lst = responseInfo.getDataObject_Gzip(typeOfT);
                // A null result is cached as an empty list, so old notices are replaced and
                // listeners still get a call.
                if (lst == null) {
                    lst = new ArrayList<>();
                }

                // 清除请求公告标志
                clearRequestedFlagNow();
                // 缓存请求到的公告
                cacheNotices(lst);

                // notify listeners
                for (int i : listeners.keySet()) {
                    // Each listener gets the same list object that was just cached.
                    listeners.get(i).onNoticesLoaded(lst);
                }
            }
        });
    }

    public final String versionKey() {
        // Fixed version string; matchesVersion compares against the same value.
        return KEY_REQUESTED_VERSION + "3.6.1";
    }

    public final long getLastShownTime(long noticeId) {
        if (shownTimes.containsKey(noticeId)) {
            // Ids not hidden during this run give 0.
            return shownTimes.get(noticeId);
        }
        return 0;
    }

    public final long getLastAltShownTime(long noticeId) {
        if (altShownTimes.containsKey(noticeId)) {
            return altShownTimes.get(noticeId);
        }
        return 0;
    }

    /**
     * app的渠道是否匹配公告的渠道
     */
    public final boolean matchesChannel(NoticeResponseInfo notice) {
        try {
            // chlJudge 0 means no channel limit. Otherwise chl is a comma list matched
            // case-insensitively, and spaces are kept, e.g. "a, b" does not match channel "b".
            if (notice.getChlJudge() == 0) {
                return true;
            }

            String myChannel = ChannelUtil.getChannel(CZApplication.getInstance());
            String[] channels = notice.getChl().split(",");
            for (String chl : channels) {
                if (chl.equalsIgnoreCase(myChannel)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable err) {
            err.printStackTrace();
            return false;
        }
    }

    /**
     * app的版本是否匹配公告的版本
     */
    public final boolean matchesVersion(NoticeResponseInfo notice) {
        try {
            // verJudge 0 means any version; otherwise ver is a comma list of exact,
            // case-insensitive versions.
            if (notice.getVerJudge() == 0) {
                return true;
            }

            String appVersion;
            appVersion = "3.6.1";
            String[] vers = notice.getVer().split(",");
            for (String ver : vers) {
                if (ver.equalsIgnoreCase(appVersion)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable err) {
            err.printStackTrace();
            return false;
        }
    }

    /**
     * 清除请求公告此版本的标志
     */
    public final void clearRequestedFlagNow() {
        // Deletes the per-version flag read by isRequestedThisVersion.
        SpUtils.removeFlag(versionKey());
    }

    /**
     * 触发动作
     */
    public void handleAction(Activity activity, NoticeResponseInfo info) {
        // Action types other than 1 and 2 do nothing.
        int actionType = info.getActionType(); // 触发动作（1：应用内公告，2：外部链接、网页）
        if (actionType == 1) { // 跳转至应用内公告详情
            NoticeDetailActivity.start(activity, info);
        }

        if (actionType == 2) { // 跳转至外部链接
            String title = info.getTitle();
            // For this one exact URL, the browser gets a single-space title instead of the notice
            // title.
            if (info.getActionUrl().equals("http://web.example:20082/#/usage/index")) { // 这种情况不显示title
                title = " ";
            }
            CommonBrowserActivity.startBrowserWithTitle(activity, title, info.getActionUrl());
        }
    }

    /**
     * 立刻隐藏公告
     */
    public void hideNotice(NoticeResponseInfo notice) {
        long now = System.currentTimeMillis();
        // Both records get the same time. Types 2 to 5 then measure their interval from this
        // close time. The in-memory record is lost on restart.
        recordShown(notice.getNoticeId(), now);
        AppPrefs.setNoticeLastCloseTime(notice.getNoticeId(), now);

        ToastHelper.showToastText("已隐藏");
    }

    public void addListener(@NonNull NoticeCallback listener) {
        // Keyed by hashCode, so two listeners with equal hash codes replace each other, and
        // removeListener drops whichever one is stored under that code.
        int code = listener.hashCode();
        listeners.put(code, listener);
    }

    public void removeListener(@NonNull NoticeCallback listener) {
        int code = listener.hashCode();
        listeners.remove(code);
    }

    public final void cacheNotices(List<NoticeResponseInfo> lst) {
        AppPrefs.setNoticeResponseInfo(lst);
        // The save time drives the REQUEST_INTERVAL_MS check in shouldRequest.
        AppPrefs.setNoticeSaveTime(System.currentTimeMillis());
    }

    /**
     * 记录这条公告被隐藏的时间
     */
    public final void recordShown(long notice, long now) {
        // hideNotice calls this with the close time; shouldShowNotice reads it back through
        // getLastShownTime.
        shownTimes.put(notice, now);
    }

    public final void recordAltShown(long notice, long now) {
        altShownTimes.put(notice, now);
    }

    /**
     * 弹窗显示公告
     */
    public final void showAltNotice(Activity activity, NoticeResponseInfo notice) {
        long now = System.currentTimeMillis();
        // The popup time is stored before showing. showAltNotices passes the AppPrefs copy as the
        // lastClose argument, so popup reshow intervals count from when the popup was shown.
        recordAltShown(notice.getNoticeId(), now);
        AppPrefs.setNoticeLastShowAltTime(notice.getNoticeId(), now);

        if (notice.getAltStyle() == 0) {
            NoticeAlertListPopupView alert = new NoticeAlertListPopupView(activity, notice);
            BasePopupView dialog = new XPopup.Builder(activity).asCustom(alert);

            // With drag, back press and outside touch all disabled, none of these dismiss the
            // popup.
            dialog.popupInfo.enableDrag = false;
            dialog.popupInfo.isDismissOnBackPressed = false;
            dialog.popupInfo.isDismissOnTouchOutside = false;
            dialog.show();
        } else if (notice.getAltStyle() == 1) {
        }
    }

    public void showAltNotices(Activity activity) {
        List<NoticeResponseInfo> lst = getNotices();
        for (NoticeResponseInfo notice : lst) {
            // Only altShow 1 notices are candidates; unlike shouldShowNotice, version and channel
            // aren't checked here.
            if (notice.getAltShow() != 1) {
                continue;
            }

            long now = System.currentTimeMillis();
            long lastShowAltTime = getLastAltShownTime(notice.getNoticeId());
            long lastClicked = AppPrefs.getNoticeLastShowAltTime(notice.getNoticeId());

            // With no stored popup time the notice pops up. Otherwise, e.g. type 4 with data 6
            // pops up again after 7 whole hours, and each qualifying notice gets its own popup in
            // list order.
            if (checkReshowRule(notice.getAltReshowType(), notice.getAltReshowTime(), now, lastShowAltTime, lastClicked)) {
                showAltNotice(activity, notice);
            }
        }
    }

}
