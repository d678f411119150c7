/*
 * Holds a start and an end time as longs, both 0 until set; nothing checks their order or unit.
 */
package app.upload.model;

/**
 * 封装一个时间段
 */
public class TimeRange {
    public long startTime;
    public long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
