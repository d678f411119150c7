/*
 * Stores app settings and cached data in two MMKV files, both opened in multi-process mode: a
 * plain default store and an encrypted store whose key comes from NativeLib.ckkv(). Each accessor
 * opens its store on every call and reads or writes one key. Flags, counters, timestamps and
 * strings are stored directly, while lists and beans go in as JSON through GsonUtil. Guest info,
 * user info and the last draft go to the encrypted store, and everything else goes to the default
 * store. Some keys get a suffix such as a notice id, an app version or a tip type, so one constant
 * covers many entries.
 */
package app.prefs;

import android.text.TextUtils;

import com.beldarel.noteapp.common.alive.AliveRunningTimerTickInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m05_editor.draft.LastDraftInfo;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.nativelib.NativeLib;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import notes.model.LongPair;
import notes.model.NoteEntry;

import java.util.ArrayList;
import java.util.List;

import app.cache.ListPrefCache;
import app.cache.PrefCache;
import app.cache.PrefManager;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * App中的键值对存储管理类
 */
public class AppPrefs {

    /**
     * These key strings are what is written to disk, so changing one makes values already saved
     * under the old string unreachable, and reads then fall back to their defaults.
     */
    public static final String STORAGE_PERM_REQUESTED_KEY = "INTERNAL_HAS_BEEN_REQUEST_STORAGE_PERM";
    public static final String IS_PRIVACY_AGREED_KEY = "IsAgreePrivacy";
    public static final String API_BASE_URL_KEY = "ApiBaseUrl";
    public static final String USER_INFO_KEY = "KEY_USER_INFO";
    public static final String GUEST_INFO_KEY = "KEY_GUEST_INFO";
    public static final String DEVICE_ID_KEY = "KEY_DEVICE_ID";
    // 版本升级信息 json
    public static final String VERSION_UPGRADE_INFO_KEY = "KEY_VERSION_UPGRADE_INFO_JSON";

    public static final String NEED_CONVERT_LOCAL_TO_C_KEY = "KEY_NEED_CONVERT_LOCAL_2_C";
    public static final String IS_NEED_GET_ALL_DATA_KEY = "IS_NEED_GET_ALL_DATA_FROM_NETWORK";
    public static final String IS_NEED_GET_SCHEDULE_ALL_DATA_KEY = "IS_NEED_GET_SCHEDULE_ALL_DATA_FROM_NETWORK";
    /**
     * Holds the tick info as JSON, and a cleared tick is stored as "{}" rather than removed.
     */
    public static final String LAST_ALIVE_TIMER_TICK_KEY = "LAST_ALIVE_TIMER_TICK_INFO";

    /**
     * The notice list is kept as a JSON array, and its save time is a separate long under the next
     * key.
     */
    public final static String NOTICE_RESPONSE_KEY = "KEY_NOTICE_RESPONSE_INFO";
    public final static String NOTICE_SAVE_TIME_KEY = "KEY_NOTICE_SAVE_TIME";
    // 标签信息
    public static final String LABEL_LIST_KEY = "KEY_LABEL_LIST";
    // 公告上次关闭时间的 key
    public static final String NOTICE_LAST_CLOSE_TIME_KEY = "KEY_NOTICE_LAST_CLOSE_LST_TIME";
    // 公告上次显示时间的 key
    public static final String NOTICE_LAST_SHOW_ALT_TIME_KEY = "KEY_NOTICE_LAST_SHOW_ALT_TIME";

    /**
     * Lives in the encrypted store, and an empty string here means there is no saved draft.
     */
    public static final String LAST_DRAFT_INFO_KEY = "KEY_LAST_DRAFT_INFO_JSON";

    /**
     * 初始化键值对存储控制
     */
    static {
        // Static initializers run in textual order, so PrefManager receives both store suppliers
        // before the PrefCache and ListPrefCache fields below are constructed.
        PrefManager.init(AppPrefs::getDefaultStore, AppPrefs::getEncryptedStore);
    }

    // 内容模板列表缓存
    public static ListPrefCache<List<NoteEntry>> templateList = new ListPrefCache<>("TEMPLATE_LIST_", new TypeToken<List<NoteEntry>>() {}.getType());
    // 内容模板列表缓存更新时间
    public static PrefCache<Long> templateListCacheTime = new PrefCache<>("TEMPLATE_LIST_CACHE_TIME_", 0L);
    // 最近使用的内容模板缓存
    public static ListPrefCache<List<LongPair>> recentTemplateList = new ListPrefCache<>("TEMPLATE_LIST_RECENTLY_", new TypeToken<List<LongPair>>() {}.getType());
    // 最近使用的内容模板缓存时间缓存
    public static PrefCache<Long> recentTemplateListCacheTime = new PrefCache<>("TEMPLATE_LIST_RECENTLY_CACHE_TIME_", 0L);
    // OAID缓存键
    public static final String OAID_CACHE_KEY = "KEY_OAID_CACHE";
    // 图片重传完成标志
    public static final String RE_UPLOAD_IMAGE_BEFORE_340_KEY = "KEY_DONE_RE_UPLOAD_IMAGE_BEFORE_340";

    // Activity onCreate次数统计的key前缀
    public static final String ACTIVITY_CREATE_COUNT_KEY_PREFIX = "KEY_ACTIVITY_ON_CREATE_COUNT_PREFIX:";

    // 上一次点击去评分的时间
    public static final String LAST_CLICK_RATE_US_TIME = "KEY_LAST_CLICK_RATE_US_TIME";
    // 上一次点击稍后提醒的时间
    public static final String LAST_CLICK_RATE_REMIND_LATER_TIME = "KEY_LAST_CLICK_RATE_REMIND_LATER_TIME";
    // 上一次点击了"打开"通知栏的时间
    public static final String LAST_CLICK_OPEN_NOTIFICATION_TIME = "KEY_LAST_CLICK_OPEN_NOTIFICATION_TIME";
    // 需要主动查询的订单
    public static final String NEED_RE_QUERY_ORDER_LIST_KEY = "KEY_NEED_RE_QUERY_ORDER_LIST";
    // tips的主动关闭次数
    public static final String TIPS_VIEW_POSITIVE_HIDE_COUNT_KEY = "KEY_TIPS_VIEW_POSITIVE_HIDE_COUNT_";

    // 内容搜索历史
    public static final String CONTENT_SEARCH_HISTORY = "KEY_CONTENT_SEARCH_HISTORY_JSON";

    // 皮肤包zip文件的MD5码
    public static final String SKIN_ZIP_MD5 = "KEY_SKIN_ZIP_MD5";


    /**
     * Like the other boolean flags read below, this reads false until something has written the
     * key.
     */
    public static boolean isStoragePermRequested() {
        return openDefaultStore().decodeBool(STORAGE_PERM_REQUESTED_KEY, false);
    }

    public static boolean isPrivacyAgreed() {
        return openDefaultStore().decodeBool(IS_PRIVACY_AGREED_KEY, false);
    }

    public static boolean isReUploadImageDone340() {
        return openDefaultStore().decodeBool(RE_UPLOAD_IMAGE_BEFORE_340_KEY, false);
    }

    public static boolean isNeedConvertLocalToC() {
        return openDefaultStore().decodeBool(NEED_CONVERT_LOCAL_TO_C_KEY, false);
    }

    public static boolean isNeedFetchAllData() {
        return openDefaultStore().decodeBool(IS_NEED_GET_ALL_DATA_KEY, false);
    }

    public static boolean isNeedFetchScheduleAllData() {
        return openDefaultStore().decodeBool(IS_NEED_GET_SCHEDULE_ALL_DATA_KEY, false);
    }

    /**
     * Writes under any caller-chosen key; getLongValue reads it back with 0 as the default.
     */
    public static void putLong(String key, long value) {
        openDefaultStore().encode(key, value);
    }

    /**
     * The app version is appended to the prefix, so each version keeps its own count; for appVer
     * "abc" the key is "KEY_ACTIVITY_ON_CREATE_COUNT_PREFIX:abc".
     */
    public static void setActivityCreateCount(String appVer, int value) {
        openDefaultStore().encode(ACTIVITY_CREATE_COUNT_KEY_PREFIX.concat(appVer), value);
    }

    public static void setPrivacyAgreed(boolean value) {
        openDefaultStore().encode(IS_PRIVACY_AGREED_KEY, value);
    }

    public static void setApiBaseUrl(String value) {
        openDefaultStore().encode(API_BASE_URL_KEY, value);
    }

    /**
     * Saves the whole list as one JSON array string, and getContentSearchHistory parses it back.
     */
    public static void setContentSearchHistory(List<String> searchList) {
        String json = GsonUtil.toJson(searchList);
        openDefaultStore().encode(CONTENT_SEARCH_HISTORY, json);
    }

    public static void setDeviceId(String value) {
        openDefaultStore().encode(DEVICE_ID_KEY, value);
    }

    public static void setReUploadImageDone340(boolean value) {
        openDefaultStore().encode(RE_UPLOAD_IMAGE_BEFORE_340_KEY, value);
    }

    /**
     * Guest info is serialized to JSON and kept only in the encrypted store.
     */
    public static void setGuestInfo(GuestInfo info) {
        String json = GsonUtil.toJson(info);
        openEncryptedStore().encode(GUEST_INFO_KEY, json);
    }

    public static void setStoragePermRequested(boolean value) {
        openDefaultStore().encode(STORAGE_PERM_REQUESTED_KEY, value);
    }

    /**
     * The labels are saved as a single JSON array, and getLabelList turns it back into a list.
     */
    public static void setLabelList(List<LabelEntity> labelList) {
        String json = GsonUtil.toJson(labelList);
        openDefaultStore().encode(LABEL_LIST_KEY, json);
    }

    /**
     * A null info is written as "{}" instead of being skipped, which matches the default in
     * getLastAliveTimerTick, so a cleared tick and a tick that was never set read back the same
     * way.
     */
    public static void setLastAliveTimerTick(AliveRunningTimerTickInfo info) {
        String json = "{}";
        if (info != null) {
            json = GsonUtil.toJson(info);
        }
        openDefaultStore().encode(LAST_ALIVE_TIMER_TICK_KEY, json);
    }

    public static void setLastOpenNotificationTime(long time) {
        openDefaultStore().encode(LAST_CLICK_OPEN_NOTIFICATION_TIME, time);
    }

    public static void setLastRateRemindLaterTime(long time) {
        openDefaultStore().encode(LAST_CLICK_RATE_REMIND_LATER_TIME, time);
    }

    public static void setLastRateUsTime(long time) {
        openDefaultStore().encode(LAST_CLICK_RATE_US_TIME, time);
    }

    /**
     * A null draft is written as an empty string, which getLastDraftInfo turns back into null.
     */
    public static void setLastDraftInfo(LastDraftInfo info) {
        String json = "";
        if (info != null) {
            json = GsonUtil.toJson(info);
        }
        openEncryptedStore().encode(LAST_DRAFT_INFO_KEY, json);
    }

    public static void setNeedConvertLocalToC(boolean value) {
        openDefaultStore().encode(NEED_CONVERT_LOCAL_TO_C_KEY, value);
    }

    public static void setNeedFetchAllData(boolean value) {
        openDefaultStore().encode(IS_NEED_GET_ALL_DATA_KEY, value);
    }

    public static void setNeedFetchScheduleAllData(boolean value) {
        openDefaultStore().encode(IS_NEED_GET_SCHEDULE_ALL_DATA_KEY, value);
    }

    /**
     * Replaces the whole stored order list with this list as a JSON array.
     */
    public static void setNeedReQueryOrderList(List<String> orderList) {
        String json = GsonUtil.toJson(orderList);
        openDefaultStore().encode(NEED_RE_QUERY_ORDER_LIST_KEY, json);
    }

    public static void setNoticeResponseInfo(List<NoticeResponseInfo> noticeInfo) {
        String json = GsonUtil.toJson(noticeInfo);
        openDefaultStore().encode(NOTICE_RESPONSE_KEY, json);
    }

    /**
     * Used as a method reference in the static block, so PrefManager reaches the encrypted store
     * through it.
     */
    public static MMKV getEncryptedStore() {
        return openEncryptedStore();
    }

    /**
     * The notice id becomes part of the key, so each notice keeps its own time; for oid 42 the key
     * is "KEY_NOTICE_LAST_CLOSE_LST_TIME_42".
     */
    public static void setNoticeLastCloseTime(long oid, long time) {
        openDefaultStore().encode(NOTICE_LAST_CLOSE_TIME_KEY + "_" + String.valueOf(oid), time);
    }

    /**
     * Passed to PrefManager.init as the supplier for the default store.
     */
    public static MMKV getDefaultStore() {
        return openDefaultStore();
    }

    /**
     * This uses the same id-suffix scheme as the close time, with its own key prefix.
     */
    public static void setNoticeLastShowAltTime(long oid, long time) {
        openDefaultStore().encode(NOTICE_LAST_SHOW_ALT_TIME_KEY + "_" + String.valueOf(oid), time);
    }

    /**
     * Reads the per-version count written by setActivityCreateCount, and returns 0 for a version
     * that has no count yet.
     */
    public static int getActivityCreateCount(String appVer) {
        return openDefaultStore().decodeInt(ACTIVITY_CREATE_COUNT_KEY_PREFIX.concat(appVer), 0);
    }

    public static void setNoticeSaveTime(long time) {
        openDefaultStore().encode(NOTICE_SAVE_TIME_KEY, time);
    }

    /**
     * Returns an empty string, not null, when no base URL has been saved.
     */
    public static String getApiBaseUrl() {
        return openDefaultStore().decodeString(API_BASE_URL_KEY, "");
    }

    public static void setOaidCache(String oaidCache) {
        openDefaultStore().encode(OAID_CACHE_KEY, oaidCache);
    }

    /**
     * The result is never null. A parse that returns null is replaced, and when parsing throws,
     * the assignment never happens, so the empty list created first is returned.
     */
    public static List<String> getContentSearchHistory() {
        String json = openDefaultStore().decodeString(CONTENT_SEARCH_HISTORY);
        List<String> searchList = new ArrayList<>();
        try {
            searchList = GsonUtil.fromJson(json, new TypeToken<List<String>>(){}.getType());
            if (searchList == null) {
                searchList = new ArrayList<>();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return searchList;
    }

    public static void setSkinZipMd5(String skinZipMd5){
        openDefaultStore().encode(SKIN_ZIP_MD5, skinZipMd5);
    }

    /**
     * The third argument to mmkvWithID is the encryption key. Values written here can only be read
     * back when the same key is supplied, so every encrypted read and write goes through this
     * method.
     */
    public static MMKV openEncryptedStore() {
        return MMKV.mmkvWithID("QYJ_MMKV_CRYPT", MMKV.MULTI_PROCESS_MODE, NativeLib.ckkv());
    }

    /**
     * The tip type is appended directly to the prefix; type "home" gives
     * "KEY_TIPS_VIEW_POSITIVE_HIDE_COUNT_home".
     */
    public static void setTipsPositiveHideCount(String type, int count) {
        openDefaultStore().encode(TIPS_VIEW_POSITIVE_HIDE_COUNT_KEY + type, count);
    }

    /**
     * MULTI_PROCESS_MODE lets every process of the app open the same file.
     */
    public static MMKV openDefaultStore() {
        return MMKV.mmkvWithID("QYJ_MMKV_DEFAULT", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * A null user is written as an empty string, which clears the stored JSON.
     */
    public static void setUserInfo(UserInfo info) {
        if (info == null) {
            openEncryptedStore().encode(USER_INFO_KEY, "");
            return;
        }
        String json = GsonUtil.toJson(info);
        openEncryptedStore().encode(USER_INFO_KEY, json);
    }

    public static String getDeviceId() {
        return openDefaultStore().decodeString(DEVICE_ID_KEY);
    }

    /**
     * The null default lets callers tell a missing value apart from an empty string that was
     * saved.
     */
    public static String getVersionUpgradeInfo() {
        return openDefaultStore().decodeString(VERSION_UPGRADE_INFO_KEY, null);
    }

    public static void setVersionUpgradeInfo(String info) {
        openDefaultStore().encode(VERSION_UPGRADE_INFO_KEY, info);
    }

    public static GuestInfo getGuestInfo() {
        String json = openEncryptedStore().decodeString(GUEST_INFO_KEY, "");
        return GsonUtil.fromJson(json, GuestInfo.class);
    }

    /**
     * This never returns null, for the same reasons as getContentSearchHistory.
     */
    public static List<LabelEntity> getLabelList() {
        String json = openDefaultStore().decodeString(LABEL_LIST_KEY);
        List<LabelEntity> labelList = new ArrayList<>();
        try {
            labelList = GsonUtil.fromJson(json, new TypeToken<List<LabelEntity>>(){}.getType());
            if (labelList == null) {
                labelList = new ArrayList<>();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return labelList;
    }

    /**
     * Returns null only when the stored string is empty, which setLastAliveTimerTick never writes.
     * A missing key yields the parsed "{}".
     */
    public static AliveRunningTimerTickInfo getLastAliveTimerTick() {
        String json = openDefaultStore().decodeString(LAST_ALIVE_TIMER_TICK_KEY, "{}");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.getObject(json, AliveRunningTimerTickInfo.class);
        }
        return null;
    }

    public static long getLastOpenNotificationTime() {
        return openDefaultStore().decodeLong(LAST_CLICK_OPEN_NOTIFICATION_TIME, 0L);
    }

    public static long getLastRateRemindLaterTime() {
        return openDefaultStore().decodeLong(LAST_CLICK_RATE_REMIND_LATER_TIME, 0L);
    }

    public static long getLastRateUsTime() {
        return openDefaultStore().decodeLong(LAST_CLICK_RATE_US_TIME, 0L);
    }

    /**
     * A missing key or an empty string gives null, so callers have to check for it.
     */
    public static LastDraftInfo getLastDraftInfo() {
        String json = openEncryptedStore().decodeString(LAST_DRAFT_INFO_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.getObject(json, LastDraftInfo.class);
    }

    public static long getLongValue(String key) {
        return openDefaultStore().decodeLong(key, 0L);
    }

    /**
     * When nothing has been stored, "[]" is parsed instead.
     */
    public static List<String> getNeedReQueryOrderList() {
        String json = openDefaultStore().decodeString(NEED_RE_QUERY_ORDER_LIST_KEY, "[]");
        List<String> orderList = GsonUtil.getObject(json, new TypeToken<List<String>>(){}.getType());
        return orderList;
    }

    /**
     * This never returns null: a null parse is replaced, and an exception leaves the initial empty
     * list in place.
     */
    public static List<NoticeResponseInfo> getNoticeResponseInfo() {
        String json = openDefaultStore().decodeString(NOTICE_RESPONSE_KEY);
        List<NoticeResponseInfo> list = new ArrayList<>();
        try {
            list = GsonUtil.fromJson(json, new TypeToken<List<NoticeResponseInfo>>(){}.getType());
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the per-notice close time, and returns 0 for a notice that has never been closed.
     */
    public static long getNoticeLastCloseTime(long oid) {
        return openDefaultStore().decodeLong(NOTICE_LAST_CLOSE_TIME_KEY + "_" + String.valueOf(oid), 0L);
    }

    public static long getNoticeLastShowAltTime(long oid) {
        return openDefaultStore().decodeLong(NOTICE_LAST_SHOW_ALT_TIME_KEY + "_" + String.valueOf(oid), 0L);
    }

    public static long getNoticeSaveTime() {
        return openDefaultStore().decodeLong(NOTICE_SAVE_TIME_KEY, 0L);
    }

    public static String getOaidCache() {
        return openDefaultStore().decodeString(OAID_CACHE_KEY, "");
    }

    public static String getSkinZipMd5(){
        return openDefaultStore().decodeString(SKIN_ZIP_MD5, "");
    }

    /**
     * Returns 0 for a tip type whose count was never set.
     */
    public static int getTipsPositiveHideCount(String type) {
        return openDefaultStore().decodeInt(TIPS_VIEW_POSITIVE_HIDE_COUNT_KEY + type, 0);
    }

    /**
     * Reads from the encrypted store; after setUserInfo(null), the stored value is an empty
     * string.
     */
    public static UserInfo getUserInfo() {
        String json = openEncryptedStore().decodeString(USER_INFO_KEY, "");
        return GsonUtil.fromJson(json, UserInfo.class);
    }
}
