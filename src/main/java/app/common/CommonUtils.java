/*
 * Gathers the app's shared constants into nested holder classes and adds a few small helpers
 * around them. Most nested classes only hold int or String values that other code compares against
 * stored or passed values. The helpers are the boolean/int conversions, the calendar range label
 * mapping and the cache directory getters. The range helpers keep the RANGE_ values and their
 * Chinese labels in step in both directions. Each directory getter below getCacheRoot builds its
 * path under the cache root and asks FileUtils to make the directory before returning it, so
 * callers can write into the result at once.
 */
package app.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.beldarel.noteapp.CZApplication;

import java.io.File;

/**
 * 应用级别的常用工具类
 */
public class CommonUtils {

    /**
     * 将boolean转换为int
     *
     * @param value boolean值
     * @return 1表示true,0表示false
     */
    public static int booleanToInt(boolean value) {
        // Gives 1 for true and 0 for false. These are the same numbers that ToggleValues, Toggles
        // and OnOffStates use for ON and OFF, so a flag can be stored as an int and read back with
        // intToBoolean.
        return value ? 1 : 0;
    }

    /**
     * 将int转换为boolean
     *
     * @param value int值
     * @return value != 0时返回true,否则返回false
     */
    public static boolean intToBoolean(int value) {
        // Any non-zero value counts as true, not only 1: intToBoolean(5) and intToBoolean(-1) are
        // both true. So intToBoolean(booleanToInt(b)) always returns b, but
        // booleanToInt(intToBoolean(5)) gives 1, not 5.
        return value != 0;
    }

    /**
     * 支持的操作系统类型
     */
    public static class OsTypes {
        /**
         * OS Type Android
         */
        public static final String ANDROID = "android";

        /**
         * OS Type iOS
         */
        public static final String IOS = "ios";
    }

    /**
     * 支持的登录类型
     */
    public static class LoginTypes {
        /**
         * Login Type 账号密码模式
         */
        public static final String PASSWORD = "pwd";

        /**
         * Login Type 手机号码模式
         */
        public static final String MOBILE_SMS = "mobilesms";

        /**
         * Login Type uverify模式
         */
        public static final String UVERIFY = "uverify";

        /**
         * Login Type 微信模式
         */
        public static final String WECHAT = "wx";

        /**
         * Login Type Token模式
         */
        public static final String TOKEN = "token";
    }

    /**
     * 通道编号
     */
    public static class ChannelIds {
        /**
         * Channel numbers are kept as strings, so they must be matched with equals, not compared
         * as numbers. Their order here is not numeric either: 1999 is declared before 1100.
         */
        public static final String CHANNEL_0 = "0";

        public static final String CHANNEL_1000 = "1000";

        public static final String CHANNEL_1001 = "1001";

        public static final String CHANNEL_1002 = "1002";

        public static final String CHANNEL_1003 = "1003";

        public static final String CHANNEL_1004 = "1004";

        public static final String CHANNEL_1005 = "1005";

        public static final String CHANNEL_1006 = "1006";

        public static final String CHANNEL_1007 = "1007";

        public static final String CHANNEL_1999 = "1999";

        public static final String CHANNEL_1100 = "1100";

        public static final String CHANNEL_1101 = "1101";

        public static final String CHANNEL_1102 = "1102";
    }

    /**
     * 日历关键字
     */
    public static class CalendarKeys {

        /**
         * 选择的日历时间：时间戳
         */
        public static final String SELECTED_CALENDAR_MS = "KEY_SELECTED_CALENDAR_MS";

        /**
         * 日历所显示的年月
         */
        public static final String SELECTED_CALENDAR_VIEW_CALENDAR = "KEY_SELECTED_CALENDAR_VIEW_CALENDAR";

        /**
         * 三天毫秒数
         */
        public static final long THREE_DAYS_MS = 3 * 24L * 3600 * 1000;

        public static final String OPEN_EDIT_SCHEDULE_INFO = "KEY_OPEN_EDIT_SCHEDULE_INFO";
    }

    /**
     * 网络请求配置
     */
    public static class NetworkConfig {
        /**
         * 超时时间
         */
        public static final int TIMEOUT_MILLIS = 12000;

        /**
         * TIMEOUT_MILLIS above is 12000 ms, that is 12 seconds. MAX_ITEMS is a plain count, not a
         * duration.
         */
        public static final int MAX_ITEMS = 25;

        /**
         * Because this is a static final true constant, code that checks it always takes its
         * enabled branch unless the value here is changed.
         */
        public static final boolean ENABLED = true;
    }

    /**
     * 2.0.0版本相关的标识Key
     */
    public static class AppVersionKeys {

        /**
         * 2.0.0版本后注册
         */
        public static final String REG_AFTER_2_0_0 = "REG_AFT_2_0_0";

        /**
         * 2.0.0版本后登录
         */
        public static final String LOGIN_AFTER_2_0_0 = "LOGIN_AFT_2_0_0";
    }

    /**
     * 开关状态标识
     */
    public static class ToggleValues {

        /**
         * Toggle状态标识：false
         */
        public static final int OFF = 0;

        /**
         * Toggle状态标识：true
         */
        public static final int ON = 1;
    }

    /**
     * 时间常量
     */
    public static class TimeConstants {

        public static final long LIMIT = 100000000L;
    }

    /**
     * 毫秒常量
     */
    public static class DurationMillis {

        /**
         * 1秒钟毫秒数
         */
        public static final long ONE_SECOND = 1000L;

        /**
         * 10秒钟毫秒数
         */
        public static final long TEN_SECONDS = 10000L;

        /**
         * 30秒钟毫秒数
         */
        public static final long THIRTY_SECONDS = 30000L;

        /**
         * 1分钟毫秒数
         */
        public static final long ONE_MINUTE = 60000L;

        /**
         * 1小时毫秒数
         */
        public static final long ONE_HOUR = 3600000L;

        /**
         * 半天毫秒数
         */
        public static final long HALF_DAY = 12 * 3600 * 1000L;

        /**
         * 1天毫秒数
         */
        public static final long ONE_DAY = 24 * 3600 * 1000L;
    }

    /**
     * 管理端缓存键
     */
    public static class AdminCacheKeys {

        /**
         * This is a cache key string, unlike LoginTypes.TOKEN ("token"), which is a login type.
         * The two values differ, so one cannot stand in for the other.
         */
        public static final String TOKEN = "AdminCacheKey.TOKEN";
    }

    /**
     * 分页大小
     */
    public static class PageSize {
        /**
         * 分页最大值：100
         */
        public static final int MAX_PAGE_SIZE = 100;
    }

    /**
     * 申请码
     */
    public static class RequestCodes {

        /**
         * Request codes run from 1001 to 1008, each distinct, so a result handler can switch on
         * them without two requests colliding. ResultCodes.CODE_1001 reuses 1001 but belongs to a
         * separate group.
         */
        public static final int REQUEST_1001 = 1001;

        public static final int REQUEST_1002 = 1002;

        public static final int REQUEST_1003 = 1003;

        public static final int REQUEST_1004 = 1004;

        public static final int REQUEST_1005 = 1005;

        public static final int REQUEST_1006 = 1006;

        public static final int REQUEST_1007 = 1007;

        public static final int REQUEST_1008 = 1008;
    }

    /**
     * 结果码
     */
    public static class ResultCodes {

        /**
         * Values in this group are all distinct. CODE_9999 here has the same value as
         * FeedbackTypes.CODE_9999.
         */
        public static final int CODE_1001 = 1001;

        public static final int CODE_9001 = 9001;

        public static final int CODE_9997 = 9997;

        public static final int CODE_9998 = 9998;

        public static final int CODE_9999 = 9999;
    }

    /**
     * 支付渠道
     */
    public static class PayChannels {
        /**
         * 微信支付
         */
        public static final String WECHAT = "wxpay";

        /**
         * 支付宝支付
         */
        public static final String ALIPAY = "alipay";
    }

    /**
     * 应用市场渠道
     */
    public static class MarketChannels {
        /**
         * Channel names are lowercase strings and equals is case-sensitive, so "Huawei" would not
         * match HUAWEI.
         */
        public static final String XIAOMI = "xiaomi";
        public static final String HUAWEI = "huawei";
        public static final String HONOR = "honor";
        public static final String VIVO = "vivo";
        public static final String OPPO = "oppo";
        public static final String HEYTAP = "heytap";
        public static final String YYB = "yyb";
    }

    /**
     * 错误代码
     */
    public static class ErrorCodes {
        /**
         * Error codes are consecutive from 0 to 8, with one name per value.
         */
        public static final int CODE_0 = 0;

        public static final int CODE_1 = 1;

        public static final int CODE_2 = 2;

        public static final int CODE_3 = 3;

        public static final int CODE_4 = 4;

        public static final int CODE_5 = 5;

        public static final int CODE_6 = 6;

        public static final int CODE_7 = 7;

        public static final int CODE_8 = 8;
    }

    /**
     * 权限状态
     */
    public static class PermissionStates {

        public static final int STATE_0 = 0;

        public static final int STATE_1 = 1;

        public static final int STATE_2 = 2;
    }

    /**
     * 操作类型
     */
    public static class ViewStyles {

        /**
         * ViewStyles start at 1, while PermissionStates and ErrorCodes start at 0, so an int left
         * at its default of 0 matches no style.
         */
        public static final int STYLE_1 = 1;

        public static final int STYLE_2 = 2;

        public static final int STYLE_3 = 3;
    }

    /**
     * 行为类型
     */
    public static class Toggles {

        /**
         * 关闭
         */
        public static final int OFF = 0;

        /**
         * 打开
         */
        public static final int ON = 1;
    }

    /**
     * 显示模式
     */
    public static class ViewModes {

        /**
         * Modes run from 1 to 4, so an unset int field holding 0 matches none of them.
         */
        public static final int MODE_1 = 1;

        public static final int MODE_2 = 2;

        public static final int MODE_3 = 3;

        public static final int MODE_4 = 4;
    }

    /**
     * 缓存目录
     */
    public static class CacheDirs {

        /**
         * 获取缓存目录
         *
         * @return 缓存目录
         */
        public static File getCacheRoot() {
            // This is the root for every directory below. It is whatever getCacheDir of the
            // CZApplication instance returns, and it is neither created nor checked here.
            return CZApplication.getInstance().getCacheDir();
        }

        /**
         * 图片缓存目录
         *
         * @return 缓存目录
         */
        public static File getImageDir() {
            // Each call creates a new File for <cache>/image and passes it to
            // FileUtils.createOrExistsDir before returning it.
            String dirStr = getCacheRoot().getAbsolutePath() + File.separator + "image";
            File dir = new File(dirStr);
            // The boolean result of createOrExistsDir is not looked at. The File is returned even
            // if the directory could not be made, and a later write into it would then be where
            // the failure shows.
            FileUtils.createOrExistsDir(dir);
            return dir;
        }

        /**
         * 压缩图片目录
         *
         * @return 缓存目录
         */
        public static File getCompressDir() {
            // Going through getImageDir first asks for <cache>/image before <cache>/image/compress
            // is requested, so the parent is handled before its subdirectory.
            String dirStr = getImageDir().getAbsolutePath() + File.separator + "compress";
            File dir = new File(dirStr);
            FileUtils.createOrExistsDir(dir);
            return dir;
        }

        /**
         * 原始图片目录
         *
         * @return 缓存目录
         */
        public static File getOriginalDir() {
            // Follows the same pattern as getCompressDir and gives <cache>/image/original.
            // Compress and original are siblings under image.
            String dirStr = getImageDir().getAbsolutePath() + File.separator + "original";
            File dir = new File(dirStr);
            FileUtils.createOrExistsDir(dir);
            return dir;
        }

        /**
         * 录音缓存目录
         *
         * @return 缓存目录
         */
        public static File getRecordDir() {
            // Recordings go directly under the cache root as record_mp3, not under the image tree.
            String dirStr = getCacheRoot().getAbsolutePath() + File.separator + "record_mp3";
            File dir = new File(dirStr);
            FileUtils.createOrExistsDir(dir);
            return dir;
        }

        /**
         * 视频缓存目录
         *
         * @return 缓存目录
         */
        public static File getVideoDir() {
            // Video also sits directly under the cache root. Each call rebuilds the path and asks
            // for the directory again; nothing is kept between calls.
            String dirStr = getCacheRoot().getAbsolutePath() + File.separator + "video";
            File dir = new File(dirStr);
            FileUtils.createOrExistsDir(dir);
            return dir;
        }
    }

    /**
     * 日历事项名称
     */
    public static class CalendarEventNames {

        /**
         * 日程
         */
        public static final String SCHEDULE = "日程";

        /**
         * 生日
         */
        public static final String BIRTHDAY = "生日";

        /**
         * 纪念日
         */
        public static final String ANNIVERSARY = "纪念日";

        /**
         * 倒数日
         */
        public static final String COUNTDOWN = "倒数日";
    }

    /**
     * 排序方式
     */
    public static class SortOrders {
        /**
         * There are two sort orders, 1 and 2; 0 is not one of them.
         */
        public static final int ORDER_1 = 1;

        public static final int ORDER_2 = 2;
    }

    /**
     * 过滤显示方式
     */
    public static class FilterTypes {
        /**
         * Filter types run from 1 to 3, so a default of 0 matches no filter.
         */
        public static final int FILTER_1 = 1;

        public static final int FILTER_2 = 2;

        public static final int FILTER_3 = 3;
    }

    /**
     * 日历事件类型
     */
    public static class ScheduleTypes {

        /**
         * Schedule types run from 1 to 3, starting at 1 like FilterTypes.
         */
        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;

        public static final int TYPE_3 = 3;
    }

    /**
     * 意见反馈类型
     */
    public static class FeedbackTypes {
        /**
         * 提交成功返回
         */
        public static final int RESPONSE_OK = 200;

        /**
         * 3：其他反馈
         */
        public static final int TYPE_3 = 3;

        /**
         * 1：遇到问题
         */
        public static final int TYPE_1 = 1;

        /**
         * 2：提个建议
         */
        public static final int TYPE_2 = 2;

        /**
         * Shares the value 9999 with ResultCodes.CODE_9999. RESPONSE_OK above is 200 and is a
         * separate value from the TYPE_ numbers.
         */
        public static final int CODE_9999 = 9999;

        /**
         * 遇到问题
         */
        public static final String PROBLEM = "遇到问题";

        /**
         * 提个建议
         */
        public static final String SUGGESTION = "提个建议";

        /**
         * 其他反馈
         */
        public static final String OTHER = "其他反馈";

        /**
         * NOT_SET and SET follow the same 0/1 pattern as booleanToInt, so intToBoolean(SET) is
         * true and intToBoolean(NOT_SET) is false.
         */
        public static final int NOT_SET = 0;

        public static final int SET = 1;
    }

    /**
     * 日历范围
     */
    public static class CalendarRangeHelper {

        /**
         * 日历选择
         */
        public static final int RANGE_0 = 0x0000;

        /**
         * 今天
         */
        public static final int RANGE_1 = 0x0001;

        /**
         * 本周
         */
        public static final int RANGE_2 = 0x0002;

        /**
         * 本月
         */
        public static final int RANGE_3 = 0x0003;

        /**
         * 今年
         */
        public static final int RANGE_4 = 0x0004;

        /**
         * 日历选择
         */
        public static final String CALENDAR_PICK = "日历选择";

        /**
         * 今天
         */
        public static final String TODAY = "今天";

        /**
         * 本周
         */
        public static final String THIS_WEEK = "本周";

        /**
         * 本月
         */
        public static final String THIS_MONTH = "本月";

        /**
         * 今年
         */
        public static final String THIS_YEAR = "今年";

        /**
         * 转化标签到日历范围
         *
         * @param label 标签
         * @return 日历范围
         */
        public static int labelToRange(String label) {
            // A switch on a null String throws NullPointerException, so a null or empty label is
            // replaced with "默认". That text matches no case and reaches the RANGE_0 return below.
            // For example, labelToRange("本周") gives RANGE_2, labelToRange(null) gives RANGE_0, and
            // unknown text such as "明天" also gives RANGE_0.
            switch (TextUtils.isEmpty(label) ? "默认" : label) {
                case TODAY: {
                    return RANGE_1;
                }
                case THIS_WEEK: {
                    return RANGE_2;
                }
                case THIS_MONTH: {
                    return RANGE_3;
                }
                case THIS_YEAR: {
                    return RANGE_4;
                }
                // CALENDAR_PICK and the fall-through path both give RANGE_0, so the result cannot
                // tell an explicit "日历选择" apart from an unrecognised label.
                case CALENDAR_PICK: {
                    return RANGE_0;
                }
                default:
            }
            return RANGE_0;
        }

        /**
         * 转化日历范围到标签
         *
         * @param range 日历范围
         * @return label 标签
         */
        public static String rangeToLabel(int range) {
            // This is the inverse of labelToRange for ranges 1 to 4:
            // rangeToLabel(labelToRange("本月")) returns "本月". Any other int gives "日历选择", including
            // RANGE_0 and out-of-range values such as 9 or -1.
            switch (range) {
                case RANGE_1:
                    return TODAY;

                case RANGE_2:
                    return THIS_WEEK;

                case RANGE_3:
                    return THIS_MONTH;

                case RANGE_4:
                    return THIS_YEAR;

                default:
                    return CALENDAR_PICK;
            }
        }
    }

    /**
     * 状态标记(Int)
     */
    public static class StatusFlags {

        /**
         * Values repeat across names. Most names come in pairs of 0 and 1, while FLAG_I through
         * FLAG_N run from 0 to 5. Because many names share 0 or 1, an int read back cannot show
         * which flag it was written from; only the code that wrote it knows.
         */
        public static final int FLAG_A = 0;
        public static final int FLAG_B = 1;
        public static final int FLAG_C = 0;
        public static final int FLAG_D = 1;
        public static final int FLAG_E = 0;
        public static final int FLAG_F = 1;
        public static final int FLAG_G = 0;
        public static final int FLAG_H = 1;
        public static final int FLAG_I = 0;
        public static final int FLAG_J = 1;
        public static final int FLAG_K = 2;
        public static final int FLAG_L = 3;
        public static final int FLAG_M = 4;
        public static final int FLAG_N = 5;
        public static final int FLAG_O = 0;
        public static final int FLAG_P = 1;
        public static final int FLAG_Q = 0;
        public static final int FLAG_R = 1;
    }

    /**
     * 媒体内容类型
     */
    public class MediaTypes {

        /**
         * MediaTypes is declared without static, so it is an inner class. Its fields are
         * compile-time constants, which Java permits there, so they are reached as
         * CommonUtils.MediaTypes.TYPE_0 without any CommonUtils instance. The same holds for the
         * next four groups.
         */
        public static final int TYPE_0 = 0;

        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;
    }

    /**
     * 媒体处理状态
     */
    public class MediaStates {

        /**
         * Media states run from 0 to 3, one name per value.
         */
        public static final int STATE_0 = 0;

        public static final int STATE_1 = 1;

        public static final int STATE_2 = 2;

        public static final int STATE_3 = 3;
    }

    /**
     * 同步状态
     */
    public class SyncStates {

        /**
         * There are two sync states, 0 and 1, the same numbers booleanToInt produces.
         */
        public static final int STATE_0 = 0;

        public static final int STATE_1 = 1;
    }

    /**
     * 记录附件类型
     */
    public class AttachmentTypes {

        /**
         * 图片
         */
        public static final String IMAGE = "IMAGE";

        /**
         * 视频
         */
        public static final String VIDEO = "VIDEO";

        /**
         * 音频
         */
        public static final String AUDIO = "AUDIO";
    }

    /**
     * 消息代码
     */
    public class NotifyCodes {

        /**
         * Codes fall into two runs, 1000 to 1007 and 2000 to 2005, with no value shared between
         * them.
         */
        public static final int CODE_1000 = 1000;

        public static final int CODE_1001 = 1001;

        public static final int CODE_1002 = 1002;

        public static final int CODE_1003 = 1003;

        public static final int CODE_1004 = 1004;

        public static final int CODE_1005 = 1005;

        public static final int CODE_1006 = 1006;

        public static final int CODE_1007 = 1007;

        public static final int CODE_2000 = 2000;

        public static final int CODE_2001 = 2001;

        public static final int CODE_2002 = 2002;

        public static final int CODE_2003 = 2003;

        public static final int CODE_2004 = 2004;

        public static final int CODE_2005 = 2005;
    }

    /**
     * 列表类型
     */
    public static class ListViewTypes {

        /**
         * List view types start at 0 and run to 3, unlike ViewModes, which starts at 1.
         */
        public static final int TYPE_0 = 0;

        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;

        public static final int TYPE_3 = 3;
    }

    /**
     * 退出原因
     */
    public static class LogoutReasons {

        /**
         * 主动退出
         */
        public static final String NORMAL = "normal";

        /**
         * 删除帐户
         */
        public static final String DELETE_ACCOUNT = "deleteAccount";

        /**
         * Token 失效
         */
        public static final String USER_TOKEN_INVALID = "userTokenInvalid";
    }

    /**
     * 开关状态
     */
    public static class OnOffStates {

        /**
         * Uses the same 0 and 1 as ToggleValues and Toggles, so values from any of the three
         * groups compare equal.
         */
        public static final int OFF = 0;

        public static final int ON = 1;
    }

    /**
     * 模式：记录或日程
     */
    public static enum CalendarMode {
        /**
         * Has two constants; ordinal() gives 0 for RECORD and 1 for SCHEDULE, and these numbers
         * would shift if the order changed.
         */
        RECORD, SCHEDULE
    }

    /**
     * 记录模板传参
     */
    public static class RecordExtras {
        /**
         * 类型键
         */
        public static final String EXTRA_TYPE = "recordTemplate.Intent.extras.type";

        /**
         * 默认
         */
        public static final int TYPE_DEFAULT = 0;

        /**
         * 其他
         */
        public static final int TYPE_OTHER = 1;

        /**
         * 信息键
         */
        public static final String EXTRA_INFO = "recordTemplate.Intent.extras.info";
    }
}
