/*
 * Two long times with getters and setters, both 0 until set, and no check that start comes before
 * end.
 */
package app.upload.model;

public class TimeSpan {
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long startTime;
    public long endTime;
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
