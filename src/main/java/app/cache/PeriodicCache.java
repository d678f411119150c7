/*
 * Keeps numbers, booleans and strings in MMKV together with the time they were written, and
 * returns them only while that time lies inside a window fixed when the instance is built. The
 * constructor turns a Period into start and end milliseconds from the clock, or takes the given
 * bounds for a custom range. Each put wraps the value as JSON with ms (write time) and v (value);
 * getValue unwraps it and deletes the key when ms is outside the window, and the typed getters
 * cast its result.
 */
package app.cache;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

/**
 * 具有有效期的缓存
 * 根据创建时间，判断是否超出有效期范围，如果超出，则删除掉本次缓存
 *
 */
public class PeriodicCache {
    //有效期类型
    public enum Period {
        TODAY, THIS_WEEK, THIS_MONTH, THIS_YEAR, CUSTOM_RANGE;

        /**
         * Builds a new array on each call, in declaration order, so a caller changing it does not
         * affect later calls.
         */
        public static Period[] allPeriods() {
            return new Period[]{
                    TODAY, THIS_WEEK, THIS_MONTH, THIS_YEAR, CUSTOM_RANGE
            };
        }
    }

    /**
     * Optional time source used both to compute the window and to stamp writes; when null, now()
     * uses System.currentTimeMillis().
     */
    public interface Clock {
        long currentMillis();
    }

    public Period period;
    public Clock clock;
    /**
     * Inclusive window bounds in epoch milliseconds, set once in the constructor, so an instance
     * built on one day keeps that day's window afterwards.
     */
    public long startMillis;
    public long endMillis;

    public PeriodicCache(Period period, long startMillis, long endMillis) {
        this(period, startMillis, endMillis, null);
    }

    /***
     * 创建缓存的有效期。
     * @param period 有效期类型
     * @param startMillis 自定义的有效期开始时间
     * @param endMillis 自定义的有效期结束时间
     */
    public PeriodicCache(Period period, long startMillis, long endMillis, Clock clock) {
        this.period = period;
        // Must be set before the switch, because each period case reads the time through now().
        this.clock = clock;
        switch (period) {
            // Example: at 14:30 the window runs from 00:00:00.000 to 23:59:59.999 of that day, in
            // the default time zone.
            case TODAY: {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(now());
                //当天的00:00:00
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                this.startMillis = now.getTimeInMillis();
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(this.startMillis);
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                endDate.set(Calendar.MILLISECOND, 999);
                this.endMillis = endDate.getTimeInMillis();
            }
            break;
            case THIS_WEEK: {
                Calendar now = Calendar.getInstance();
                // Making Monday the first day before moving to Monday keeps a Sunday in the week
                // that is ending, so from a Sunday the start goes back six days instead of forward
                // to the next Monday; the end is that Monday plus six days.
                now.setFirstDayOfWeek(Calendar.MONDAY);
                now.setTimeInMillis(now());
                //获取当前是周一 00:00:00
                now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                this.startMillis = now.getTimeInMillis();
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(this.startMillis);
                endDate.add(Calendar.DATE, 6);
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                endDate.set(Calendar.MILLISECOND, 999);
                this.endMillis = endDate.getTimeInMillis();
            }
            break;
            case THIS_MONTH: {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(now());
                //修改为当前月的第一天00:00:00
                now.set(Calendar.DAY_OF_MONTH, 1);
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                this.startMillis = now.getTimeInMillis();
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(this.startMillis);
                // One month past the first day is the next month's first day; stepping back one
                // day gives this month's last day, e.g. day 30 for a 30-day month.
                endDate.add(Calendar.MONTH, 1);
                //当月的最后一天23：59：59
                endDate.add(Calendar.DATE, -1);
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                endDate.set(Calendar.MILLISECOND, 999);
                this.endMillis = endDate.getTimeInMillis();
            }
            break;
            case THIS_YEAR: {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(now());
                now.set(Calendar.DAY_OF_YEAR, 1);
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                this.startMillis = now.getTimeInMillis();
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(this.startMillis);
                // Same step for the year: next year's first day minus one day is day 365 or 366.
                endDate.add(Calendar.YEAR, 1);
                //当年的最后一天23：59：59
                endDate.add(Calendar.DATE, -1);
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                endDate.set(Calendar.MILLISECOND, 999);
                this.endMillis = endDate.getTimeInMillis();
            }
            break;
            // CUSTOM_RANGE takes the given bounds; every other period ignores the startMillis and
            // endMillis arguments.
            default:
                this.startMillis = startMillis;
                this.endMillis = endMillis;
        }

    }

    public final long now() {
        if (clock != null) {
            return clock.currentMillis();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * A null from getValue (missing, expired or unreadable entry) is returned as null, not
     * defValue; defValue comes back only when the cast throws, such as for a stored value that is
     * not a Boolean.
     */
    public Boolean getBoolean(MMKV mmkv, String key, boolean defValue) {
        try {
            return (Boolean) getValue(mmkv, key);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    /**
     * Any Number is converted; null still means missing or expired, and defValue is returned only
     * when the value is not a Number.
     */
    public Double getDouble(MMKV mmkv, String key, double defValue) {
        try {
            Object v = getValue(mmkv, key);
            return v == null ? null : ((Number) v).doubleValue();
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    public Float getFloat(MMKV mmkv, String key, float defValue) {
        try {
            Object v = getValue(mmkv, key);
            return v == null ? null : ((Number) v).floatValue();
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    public final Object getValue(MMKV mmkv, String key) {

        try {
            // A missing key yields the empty object, whose ms reads as 0, which falls outside
            // every window except a custom one that includes 0.
            String jsonString = mmkv.decodeString(key, "{}");
            JSONObject cachedObject = JSON.parseObject(jsonString);
            long ms = cachedObject.getLongValue("ms");
            // Both bounds are inclusive; an entry stamped outside the window is removed from
            // storage, so a later instance with a wider window cannot read it either.
            if (ms >= startMillis && ms <= endMillis) {
                return cachedObject.get("v");
            } else {
                //缓存的值已经过期了
                mmkv.remove(key);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public int getInt(MMKV mmkv, String key) {
        return getIntOr(mmkv, key, 0);
    }

    /**
     * Unlike the boxed getters, a null from getValue fails unboxing here, so a missing or expired
     * entry returns defValue, as does a stored value that is not an Integer.
     */
    public int getIntOr(MMKV mmkv, String key, int defValue) {
        try {
            return (int) getValue(mmkv, key);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    public Long getLongOr(MMKV mmkv, String key, long defValue) {
        try {
            Object v = getValue(mmkv, key);
            return v == null ? null : ((Number) v).longValue();
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    /**
     * Returns the stored write time without checking the window or removing anything, and 0 when
     * the key is missing or its text cannot be parsed.
     */
    public long getTimestamp(MMKV mmkv, String key) {
        try {
            String jsonString = mmkv.decodeString(key, "{}");
            JSONObject cachedObject = JSON.parseObject(jsonString);
            return cachedObject.getLongValue("ms");
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public String getString(MMKV mmkv, String key, String defValue) {
        try {
            return (String) getValue(mmkv, key);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    /**
     * Every put stamps the value with now(), so it reads back through an instance only while that
     * stamp is between startMillis and endMillis; for the calendar periods a value written now
     * stays readable until the window ends.
     */
    public void putDouble(MMKV mmkv, String key, double value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }

    public void putFloat(MMKV mmkv, String key, float value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }

    public void putInt(MMKV mmkv, String key, int value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }

    public void putLong(MMKV mmkv, String key, long value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }

    public void putString(MMKV mmkv, String key, String value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }

    public void putBoolean(MMKV mmkv, String key, boolean value) {
        JSONObject saveValue = new JSONObject();
        saveValue.put("ms", now());
        saveValue.put("v", value);
        mmkv.encode(key, saveValue.toJSONString());
    }
}
