/*
 * Measures request throughput. start() resets the counter and records the time, tick() counts one
 * request, and stop() logs the count, the elapsed seconds and the requests per second.
 */
package com.tencent.aai.task.model;

import com.tencent.aai.log.AAILogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestAnalyzer {
    private final static Logger logger = LoggerFactory.getLogger(RequestAnalyzer.class);

    private long startTimestamp;
    private long counter;

    public void start() {
        this.counter = 0;
        this.startTimestamp = System.currentTimeMillis();
    }

    public void stop() {
        long endTimestamp = System.currentTimeMillis();
        // For example, 50 ticks over 2500 ms log 2.5 seconds and 20.0 per second. If no time has
        // elapsed, the rate is Infinity, or NaN when there were no ticks either.
        double duration = (endTimestamp - startTimestamp) / 1000.0;
        AAILogger.warn(logger, "request {} times in {} seconds requests per second is {}", counter, duration, counter / duration);
    }

    public void tick() {
        ++counter;
    }
}
