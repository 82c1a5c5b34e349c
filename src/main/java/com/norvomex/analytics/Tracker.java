package com.norvomex.analytics;

/**
 * 分析事件跟踪器
 */
public interface Tracker {
}
