/*
 * Turns a TraceEvent into a FormattedData pair: a Gson JSON of app, device and user fields read at
 * call time, and a hand-built event line. format builds the global part from config, Build.MODEL
 * and UserManager.instance, then builds the event part. For the event part, buildEventProperties
 * merges the event's own properties with fields of its subtype, and createEventData embeds them as
 * a JSON fragment inside an &&-separated key=value string.
 */
package com.galnevex.businesssdk.trace.uploader.formatter

import android.os.Build
import com.google.gson.Gson
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.trace.config.TraceConfiguration
import com.galnevex.businesssdk.trace.model.TraceEvent
import com.galnevex.businesssdk.trace.model.TraceEvent.AppStart
import com.galnevex.businesssdk.trace.model.TraceEvent.Background
import com.galnevex.businesssdk.trace.model.TraceEvent.Click
import com.galnevex.businesssdk.trace.model.TraceEvent.Custom
import com.galnevex.businesssdk.trace.model.TraceEvent.Exposure
import com.galnevex.businesssdk.trace.model.TraceEvent.PageExit
import com.galnevex.businesssdk.trace.model.TraceEvent.PageView
import com.galnevex.businesssdk.trace.model.TraceEvent.Play

class EventFormatter(
    private val config: TraceConfiguration
) {
    private val gson = Gson()
    
    /**
     * 构建平台自定义属性
     */
    private fun buildEventProperties(event: TraceEvent): Map<String, String?> {
        // Subtype fields are put after event.properties, so they override same-named keys there; a
        // null subtype field is skipped and leaves any existing entry in place.
        val properties = mutableMapOf<String, String?>()

        // 1. 先添加事件的 properties（事件特定属性）
        properties.putAll(event.properties)

        // 2. 添加事件类型特定属性
        when (event) {
            is PageView -> {
                event.pageName?.let { properties["pageName"] = it }
            }
            is PageExit -> {
                event.pageName?.let { properties["pageName"] = it }
                event.duration?.let { properties["duration"] = it.toString() }
            }
            is AppStart -> {
                properties["fromBack"] = event.startType.value
            }
            is Click -> {
                event.elementName?.let { properties["elementName"] = it }
                event.elementType?.let { properties["elementType"] = it }
            }
            is Exposure -> {
                event.contentId?.let { properties["contentId"] = it }
                event.contentType?.let { properties["contentType"] = it }
                event.position?.let { properties["position"] = it.toString() }
            }
            is Play -> {
                // 播放事件在 properties 中添加
            }
            is Background -> {
                properties["durationTime"] = event.duration.toString()
            }
            is Custom -> {
                // 自定义事件已经在 properties 中
            }
        }

        return properties
    }
    
    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled
     * again; a"b becomes a\"b, and null becomes the text null.
     */
    private fun escapeJson(s: String?): String =
        s.toString().replace("\\", "\\\\").replace("\"", "\\\"")

    private fun createEventData(event: TraceEvent): String {
        val props = buildEventProperties(event)
        // An empty map leaves out the "props" key entirely. Values are escaped and quoted, so a
        // null value appears as the text "null".
        val propsStr = if (props.isNotEmpty()) {
            ",\"props\":${
                props.entries.joinToString(
                    prefix = "{",
                    postfix = "}",
                    separator = ","
                ) { "\"${escapeJson(it.key)}\":\"${escapeJson(it.value)}\"" }
            }"
        } else {
            ""
        }

        // metaId is written unquoted as a bare value, and propsStr supplies its own leading comma;
        // metaId 3, eventId click and props {a=1} give
        // {"metaId":3,"serviceId":"click","props":{"a":"1"}}.
        val logStr = "{\"metaId\":${event.metaId}," +
                "\"serviceId\":\"${escapeJson(event.eventId)}\"" +
                "$propsStr}"

        // A null sessionId leaves sId empty, and logStr is placed last in the line.
        return "time=${event.timestamp}&&type=vtTrack&&subType=${event.eventId}&&sId=${event.sessionId ?: ""}&&logStr=$logStr"
    }
    
    /**
     * clientSendTime is the formatting time in epoch milliseconds, separate from event.timestamp
     * in the event line; arguments are positional, in GlobalData's field order.
     */
    private fun createGlobalData(): GlobalData {
        return GlobalData(
            System.currentTimeMillis().toString(),
            config.appId,
            config.deviceName,
            config.getSafeUid(),
            config.appPackage,
            config.channel,
            config.version,
            config.deviceId,
            config.os,
            Build.MODEL,
            ExtData(
                brand = config.getSafeBrand(),
                isMember = UserManager.instance.isVipUser.toString(),
                userid = UserManager.instance.uid
            )
        )
    }
    
    fun format(event: TraceEvent): FormattedData {
        val globalData = createGlobalData()
        val eventData = createEventData(event)
        // Only the global part goes through Gson, so its keys are GlobalData's property names; the
        // event line is returned as built.
        return FormattedData(gson.toJson(globalData), eventData)
    }
}
