/*
 * Checks trace setup and output without sending anything. validateConfiguration checks a
 * configuration and its two URLs. validateEventFormat runs one event through the formatter and
 * encoder and checks, in order, the global JSON fields, the event data text and a non-empty
 * encoding, returning the first failure. Every check is a substring search, so it confirms that
 * markers are present, not that the JSON or text is well formed. generateSampleData supplies four
 * fixed events to feed these checks.
 */
package com.galnevex.businesssdk.trace.validation;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.ErrorMessage;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.trace.config.TraceConfiguration;
import com.galnevex.businesssdk.trace.model.TraceEvent;
import com.galnevex.businesssdk.trace.uploader.encoder.DataEncoder;
import com.galnevex.businesssdk.trace.uploader.formatter.EventFormatter;
import com.galnevex.businesssdk.trace.uploader.formatter.FormattedData;
import com.galnevex.businesssdk.utils.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * 事件支持组件验证器
 *
 * 用于验证埋点数据的格式和完整性
 */
public final class TraceDataValidator {
    private static final String TAG = "TraceDataValidator";

    /**
     * A single shared instance; it keeps no state, so calls do not affect each other.
     */
    public static final TraceDataValidator INSTANCE = new TraceDataValidator();

    private TraceDataValidator() {
    }

    private final ValidationResult validateEventDataFormat(String eventData, TraceEvent event) {
        if (StringsKt.isBlank(eventData)) {
            return new ValidationResult(false, "事件数据为空");
        }
        // Every marker must appear somewhere in the text, matched case-sensitively; the first
        // missing one in list order is the one reported.
        Iterator<String> it = CollectionsKt.listOf(new String[]{"time=", "type=vtTrack", "subType=", "sId=", "logStr="}).iterator();
        while (true) {
            if (it.hasNext()) {
                String requiredElement = it.next();
                if (!StringsKt.contains(eventData, requiredElement, false)) {
                    return new ValidationResult(false, "事件数据格式错误，缺少: " + requiredElement);
                }
            } else {
                break;
            }
        }
        // The text built from subType= and the event id must appear; as only containment is
        // tested, a longer value beginning with the same characters also passes.
        if (!StringsKt.contains(eventData, MessageBuilder.start("subType=").append(event.getEventId()).toString(), false)) {
            return new ValidationResult(false, "subType与eventId不一致");
        }
        // metaId is looked for as a quoted key directly followed by the value, with no space after
        // the colon.
        if (!StringsKt.contains(eventData, MessageBuilder.start("\"metaId\":").append(event.getMetaId()).toString(), false)) {
            return new ValidationResult(false, "logStr中缺少metaId");
        }
        return new ValidationResult(true, "事件数据格式正确");
    }

    private final ValidationResult validateGlobalDataFormat(String globalJson) {
        if (StringsKt.isBlank(globalJson)) {
            return new ValidationResult(false, "全局数据为空");
        }
        // Each name is searched with surrounding quotes, so it must appear as a whole quoted
        // string rather than inside a longer name.
        Iterator<String> it = CollectionsKt.listOf(new String[]{"clientSendTime", "appId", "deviceName", "uid", "appPackage", "channel", "version", "deviceId", "os"}).iterator();
        while (true) {
            if (!it.hasNext()) {
                return new ValidationResult(true, "全局数据格式正确");
            }
            String requiredField = it.next();
            if (!StringsKt.contains(globalJson, "\"" + requiredField + "\"", false)) {
                return new ValidationResult(false, "全局数据缺少必要字段: " + requiredField);
            }
        }
    }

    public final List<TraceEvent> generateSampleData() {
        // All four events share the session string test_session_123 and cover page view, click,
        // exposure and cold app start.
        return CollectionsKt.listOf(new TraceEvent[]{new TraceEvent.PageView(1001, "test_session_123", "首页", MapsKt.mapOf(TuplesKt.to("source", "direct"))), new TraceEvent.Click(2001, "test_session_123", "播放按钮", "button"), new TraceEvent.Exposure(3001, "test_session_123", "album_123", "album", Integer.valueOf(1)), new TraceEvent.AppStart(0, "test_session_123", TraceEvent.AppStart.StartType.COLD)});
    }

    public final ValidationResult validateConfiguration(TraceConfiguration config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // The configuration's own validate runs first; a failure there is reported before either
        // URL is examined.
        if (!config.validate()) {
            return new ValidationResult(false, "配置验证失败");
        }
        // Only the prefix is checked, case-sensitively, so https also passes while HTTP fails.
        if (!StringsKt.startsWith(config.getUploadUrl(), "http", false)) {
            return new ValidationResult(false, "上传URL格式错误");
        }
        if (!StringsKt.startsWith(config.getTimeServiceUrl(), "http", false)) {
            return new ValidationResult(false, "时间服务URL格式错误");
        }
        return new ValidationResult(true, "配置验证成功");
    }

    public final ValidationResult validateEventFormat(TraceEvent event, TraceConfiguration config) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(config, "config");
        try {
            // A new formatter and encoder are made on each call from the given configuration, so
            // results depend only on the arguments.
            FormattedData formattedData = new EventFormatter(config).format(event);
            ValidationResult globalResult = validateGlobalDataFormat(formattedData.getGlobalJson());
            if (!globalResult.isValid()) {
                return globalResult;
            }
            ValidationResult eventResult = validateEventDataFormat(formattedData.getEventData(), event);
            if (!eventResult.isValid()) {
                return eventResult;
            }
            byte[] encodedData = new DataEncoder().encode(formattedData);
            // Compression failures arrive as exceptions and are handled by the catch below rather
            // than here.
            if (encodedData.length == 0) {
                return new ValidationResult(false, "编码后数据为空");
            }
            return new ValidationResult(true, "数据格式验证成功");
        } catch (Exception e) {
            Logger.e(TAG, "数据格式验证失败", e);
            return new ValidationResult(false, ErrorMessage.withCause(e, MessageBuilder.start("验证过程中发生异常: ")));
        }
    }
}
