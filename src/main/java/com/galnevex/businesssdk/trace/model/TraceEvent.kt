/*
 * Models each kind of trace event as one case of a sealed class with a meta id, optional session
 * id, timestamp, event id and string properties. Every case's properties return only its extra
 * map, so typed fields such as pageName or duration are not in properties. The timestamp defaults
 * to TimeProvider's corrected clock, read when the event is built. @JvmOverloads gives Java
 * callers constructors that leave off trailing defaults.
 */
package com.galnevex.businesssdk.trace.model

import com.galnevex.businesssdk.trace.time.TimeProvider

/**
 * A trace event: what happened ([eventId], the log's subType), under which meta id, in which
 * session and when; [properties] are its extra key/values.
 */
sealed class TraceEvent {
    abstract val metaId: Int
    abstract val sessionId: String?
    abstract val timestamp: Long
    /**
     * A fixed name per case, except Custom, where the host chooses it.
     */
    abstract val eventId: String
    abstract val properties: Map<String, String>

    /**
     * Without arguments this is a cold start stamped with the current corrected time.
     */
    data class AppStart @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val startType: StartType = StartType.COLD,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "startUp"
        override val properties: Map<String, String> get() = extra

        /** [value]: whether the app came back from the background. */
        enum class StartType(val value: String) {
            /**
             * The value answers "came back from the background", so a cold start is "false".
             */
            COLD("false"),
            HOT("true")
        }
    }

    data class Background @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        /** seconds in the foreground */
        val duration: Int = 0,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "background"
        override val properties: Map<String, String> get() = extra
    }

    /**
     * pageName is a field of its own; it reaches properties only if the caller also puts it in
     * extra.
     */
    data class PageView @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val pageName: String? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "pageview"
        override val properties: Map<String, String> get() = extra
    }

    data class PageExit @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val pageName: String? = null,
        val duration: Long? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "pageExit"
        override val properties: Map<String, String> get() = extra
    }

    data class Click @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val elementName: String? = null,
        val elementType: String? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "click"
        override val properties: Map<String, String> get() = extra
    }

    /**
     * position is nullable, so an exposure without a slot is distinct from slot 0.
     */
    data class Exposure @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val contentId: String? = null,
        val contentType: String? = null,
        val position: Int? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "exposure"
        override val properties: Map<String, String> get() = extra
    }

    data class Play @JvmOverloads constructor(
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        override val eventId: String get() = "play"
        override val properties: Map<String, String> get() = extra
    }

    /** An event of the host's own [serviceId]. */
    data class Custom @JvmOverloads constructor(
        val serviceId: String = "",
        override val metaId: Int = 0,
        override val sessionId: String? = null,
        val extra: Map<String, String> = emptyMap(),
        override val timestamp: Long = TimeProvider.currentTimeMillis()
    ) : TraceEvent() {
        /**
         * The host's id is used as the event id unchanged.
         */
        override val eventId: String get() = serviceId
        override val properties: Map<String, String> get() = extra
    }
}
