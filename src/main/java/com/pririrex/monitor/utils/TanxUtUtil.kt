/*
 * Reports URL monitoring events to the user tracker configured in TanxMonitorManager. Most methods
 * choose an event name from the model's monitor type, take the model's toUTMap as the field map,
 * add fields such as the error message, host or url hash, and pass the map to commit; the request
 * fail and success reports then notify the model's callback.
 */
package com.pririrex.monitor.utils

import com.pririrex.monitor.TanxMonitorManager
import com.pririrex.monitor.model.TanxMonitorModel
import com.pririrex.monitor.model.TanxMonitorSingleUrlModel
import com.pririrex.monitor.model.TanxMonitorType

object TanxUtUtil {

    /**
     * Every event goes out with the fixed first argument TanxMonitor and the configured event id,
     * arg1 as the event name, args as its fields, and two null arguments between.
     */
    fun commit(arg1: String, args: MutableMap<String, String>) {
        TanxMonitorManager.config.userTracker.track(
            "TanxMonitor",
            TanxMonitorManager.config.utEventId,
            arg1,
            null,
            null,
            args
        )
    }

    fun exposeInvalidUrl(model: TanxMonitorModel, errMsg: String) {
        // CLICK and EXPOSE get their own names; any other type falls to the interact name, such as
        // tanx_interact_invalid_url.
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_invalid_url"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_invalid_url"
            else "tanx_interact_invalid_url"
        val map = model.toUTMap()
        map["errorMsg"] = errMsg
        // The key is written only when the model has a utMonitorType, so a null leaves it absent
        // instead of stored.
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
    }

    fun exposeInvokeError(model: TanxMonitorModel, errMsg: String) {
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_invoke_error"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_invoke_error"
            else "tanx_interact_invoke_error"
        val map = model.toUTMap()
        map["errorMsg"] = errMsg
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
    }

    fun exposeInvokeSuccess(model: TanxMonitorModel) {
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_invoke_success"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_invoke_success"
            else "tanx_interact_invoke_success"
        val map = model.toUTMap()
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
    }

    fun exposeRequestDuplicated(model: TanxMonitorModel) {
        // Here the name embeds monitorType's string form, so each monitor type gets its own
        // duplicate event instead of the three-way choice used elsewhere.
        val eventName = "tanx_request_duplicated_${model.monitorType}"
        val map = model.toUTMap()
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
    }

    fun exposeRequestFail(model: TanxMonitorSingleUrlModel, host: String, urlHash: String) {
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_request_fail"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_request_fail"
            else "tanx_interact_request_fail"
        val map = model.toUTMap()
        map["host"] = host
        map["url_hash"] = urlHash
        // The map holds strings only, so the retry flag is stored as its string form; of these
        // reports only failures also record the handled url.
        map["isRetry"] = model.isRetry.toString()
        map["url"] = model.handledUrl
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
        // The callback hears of the failure only after the event is committed, and only if one is
        // set.
        model.callback?.fail(model)
    }

    fun exposeRequestSuccess(model: TanxMonitorSingleUrlModel, host: String, urlHash: String) {
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_request_success"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_request_success"
            else "tanx_interact_request_success"
        val map = model.toUTMap()
        map["host"] = host
        map["url_hash"] = urlHash
        map["isRetry"] = model.isRetry.toString()
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
        model.callback?.success(model)
    }

    /**
     * Start reports take the general model, so they carry host and url hash but no retry flag.
     */
    fun exposeStartRequest(model: TanxMonitorModel, host: String, urlHash: String) {
        val eventName =
            if (model.monitorType == TanxMonitorType.CLICK) "tanx_click_request"
            else if (model.monitorType == TanxMonitorType.EXPOSE) "tanx_expose_request"
            else "tanx_interact_request"
        val map = model.toUTMap()
        map["host"] = host
        map["url_hash"] = urlHash
        model.utMonitorType?.let {
            map["utMonitorType"] = it
        }
        commit(eventName, map)
    }

}
