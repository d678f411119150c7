/*
 * Holds the base address that log upload URLs are built from; it is public and not final.
 */
package com.tencent.aai.statistics.common;

public class QCLoudLogCommon {

    public static String domain = "http://telemetry.example";
}
