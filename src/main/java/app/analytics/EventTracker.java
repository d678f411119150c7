/*
 * Turns each named usage event into a single debug log line. Every public method passes its own
 * event name, plus any arguments, to the private track method, which formats them and hands the
 * text to AppLog. Nothing is buffered or sent elsewhere, and no state is kept between calls, so
 * the methods can be called from anywhere in any order.
 */
package app.analytics;

import log.AppLog;

/**
 * Usage events. No analytics service is part of this build, so each event goes to the app's log.
 */
public class EventTracker {

    public static void trackMainNewText() {
        track("trackMainNewText");
    }

    public static void trackMainNewVoice() {
        track("trackMainNewVoice");
    }

    public static void trackMainNewTakePhoto() {
        track("trackMainNewTakePhoto");
    }

    public static void trackEditorVoice() {
        track("trackEditorVoice");
    }

    public static void trackEditorGallery() {
        track("trackEditorGallery");
    }

    public static void trackEditorCurrentTime() {
        track("trackEditorCurrentTime");
    }

    public static void trackImageUpload(String from) {
        track("trackImageUpload", from);
    }

    public static void trackImageDelete() {
        track("trackImageDelete");
    }

    public static void trackLabelAdd(String label) {
        track("trackLabelAdd", label);
    }

    public static void trackLabelSelect(String label) {
        track("trackLabelSelect", label);
    }

    public static void trackLogin(String type) {
        track("trackLogin", type);
    }

    public static void trackRateUs(String from) {
        track("trackRateUs", from);
    }

    public static void trackRateRemindLater() {
        track("trackRateRemindLater");
    }

    public static void trackRecordDelete(String from) {
        track("trackRecordDelete", from);
    }

    public static void trackScheduleAdd(String type, boolean alarm) {
        track("trackScheduleAdd", type, alarm);
    }

    public static void trackScheduleDelete() {
        track("trackScheduleDelete");
    }

    public static void trackSearchKeyword(String keyword) {
        track("trackSearchKeyword", keyword);
    }

    public static void trackSearchLabel(String label) {
        track("trackSearchLabel", label);
    }

    public static void trackSearchDate(String range) {
        track("trackSearchDate", range);
    }

    /**
     * The values are logged in the order channel, cost, from, the same order trackBuySuccess uses,
     * so a click line and a success line can be matched up.
     */
    public static void trackBuyClick(String payChannel, String cost, String from) {
        track("trackBuyClick", payChannel, cost, from);
    }

    public static void trackBuySuccess(String payChannel, String cost, String from) {
        track("trackBuySuccess", payChannel, cost, from);
    }

    public static void trackDeleteAccountClick() {
        track("trackDeleteAccountClick");
    }

    public static void trackDeleteAccountSuccess() {
        track("trackDeleteAccountSuccess");
    }

    public static void onUserRefreshed() {
        track("onUserRefreshed");
    }

    /**
     * Writes "event" and the name, then each value after one space, in argument order;
     * StringBuilder writes a null value as the text null. For example, trackScheduleAdd("daily",
     * true) logs "event trackScheduleAdd daily true", and trackImageDelete logs just "event
     * trackImageDelete".
     */
    private static void track(String event, Object... values) {
        StringBuilder sb = new StringBuilder("event ").append(event);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        AppLog.debug(sb.toString());
    }
}
