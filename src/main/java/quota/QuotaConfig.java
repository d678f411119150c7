/*
 * Fixed guest limits of 10 records and 10 schedules, read through getters that return the
 * constants unchanged.
 */
package quota;

/**
 * How many records and schedules a guest may keep; creating more asks for a login.
 */
public class QuotaConfig {
    public static final int GUEST_RECORD_LIMIT = 10;
    public static final int GUEST_SCHEDULE_LIMIT = 10;

    public static int getRecordLimit() {
        return GUEST_RECORD_LIMIT;
    }

    public static int getScheduleLimit() {
        return GUEST_SCHEDULE_LIMIT;
    }
}
