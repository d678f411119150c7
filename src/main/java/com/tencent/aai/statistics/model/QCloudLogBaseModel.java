/*
 * Empty common supertype that lets both log entry kinds share one records list.
 */
package com.tencent.aai.statistics.model;

public class QCloudLogBaseModel {
}
