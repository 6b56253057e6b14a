/*
 * Reporting settings. The listener and callback are fixed at construction, and the other settings
 * are public fields with defaults. Because monitorTypes comes from Arrays.asList, its size is
 * fixed: add or remove throws, but set works.
 */
package com.android.mltcode.paycertificationapi;

import com.pririrex.exposer.achieve.AdMonitorType;

import java.util.Arrays;
import java.util.List;

/**
 * 上报配置
 */
public final class MonitorConfig {

    /**
     * 消息监听器
     */
    public final PacketHandler listener;
    /**
     * 回调
     */
    public final MonitorCallback callback;

    /**
     * 名字
     */
    public String appName;
    /**
     * 超时时间
     */
    public int timeoutMillis = MonitorDefaults.DEFAULT_TIMEOUT_MILLIS;
    /**
     * 启动时候上报
     */
    public boolean reportOnStart = true;
    /**
     * 结束时候上报
     */
    public boolean reportOnEnd = true;
    /**
     * 监控 url
     */
    public String monitorUrl;
    /**
     * 启用
     */
    public boolean enabled;
    /**
     * 上报类型集,默认上报 点击、展示、交互、交互去重
     */
    public final List monitorTypes = Arrays.asList(AdMonitorType.CLICK, AdMonitorType.EXPOSE, AdMonitorType.INTERACT, AdMonitorType.INTERACT_DEDUPLICATION);

    /**
     * Both arguments are stored as given, without null checks, and appName and monitorUrl stay
     * null and enabled false until assigned.
     */
    public MonitorConfig(PacketHandler packetListener, MonitorCallback callback) {
        this.listener = packetListener;
        this.callback = callback;
    }
}
