/*
 * Holds the settings an SDK user supplies: app id, debug and notification flags, WebView and
 * player choices, per-module configs and optional third-party identifiers. Callers either chain
 * setters on Builder and then call build, which rejects a blank app id and freezes the module map,
 * or call createDefault with a Context to get a preset. Builder keeps its own mutable copy of
 * every field, so the immutable data class comes into being only at build time.
 */
package com.galnevex.businesssdk.config

import android.content.Context

/**
 * Immutable result; copy() on this data class makes variants without going back through Builder,
 * which also skips the blank appId check.
 */
data class BusinessSdkConfig(
    val appId: String,
    val debugMode: Boolean = false,
    val enableNotification: Boolean = false,
    val notificationIconResId: Int? = null,
    @Transient val notificationClickActivity: Class<*>? = null,
    val useX5WebView: Boolean = true,
    val webViewUrl: String = "",
    val playerConfig: PlayerConfig = PlayerConfig(),
    val moduleConfigs: Map<String, ModuleConfig> = emptyMap(),
    val thirdPartyUserId: String? = null,
    val thirdPartyCtei: String? = null
) {

    class Builder {
        private var appId: String = ""
        private var debugMode: Boolean = false
        /**
         * Unlike the constructor default of false, a Builder-made config has notifications on
         * unless setEnableNotification(false) is called.
         */
        private var enableNotification: Boolean = true
        private var notificationIconResId: Int? = null
        private var notificationClickActivity: Class<*>? = null
        private var useX5WebView: Boolean = true
        private var webViewUrl: String = ""
        private var playerConfig: PlayerConfig = PlayerConfig()
        /**
         * Gathers modules by name across addModuleConfig and removeModuleConfig calls; build
         * copies it.
         */
        private val moduleConfigs = mutableMapOf<String, ModuleConfig>()
        private var thirdPartyUserId: String? = null
        private var thirdPartyCtei: String? = null

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun setEnableNotification(enableNotification: Boolean): Builder {
            this.enableNotification = enableNotification
            return this
        }

        fun setNotificationIconResId(notificationIconResId: Int?): Builder {
            this.notificationIconResId = notificationIconResId
            return this
        }

        fun setNotificationClickActivity(notificationClickActivity: Class<*>?): Builder {
            this.notificationClickActivity = notificationClickActivity
            return this
        }


        fun setUseX5WebView(useX5WebView: Boolean): Builder {
            this.useX5WebView = useX5WebView
            return this
        }

        fun setWebViewUrl(webViewUrl: String): Builder {
            this.webViewUrl = webViewUrl
            return this
        }

        fun setPlayerConfig(playerConfig: PlayerConfig): Builder {
            this.playerConfig = playerConfig
            return this
        }

        /**
         * Keyed by moduleName, so adding "player" twice keeps only the second call's enabled flag
         * and options. The same name is also stored inside the ModuleConfig.
         */
        fun addModuleConfig(
            moduleName: String,
            enabled: Boolean = true,
            options: Map<String, Any> = emptyMap()
        ): Builder {
            this.moduleConfigs[moduleName] = ModuleConfig(
                moduleName,
                enabled,
                options
            )
            return this
        }

        /**
         * Removing a name that was never added leaves the map unchanged.
         */
        fun removeModuleConfig(moduleName: String): Builder {
            this.moduleConfigs.remove(moduleName)
            return this
        }


        fun setThirdPartyUserId(thirdPartyUserId: String?): Builder {
            this.thirdPartyUserId = thirdPartyUserId
            return this
        }

        fun setThirdPartyCtei(thirdPartyCtei: String?): Builder {
            this.thirdPartyCtei = thirdPartyCtei
            return this
        }


        fun build(): BusinessSdkConfig {
            // isBlank also rejects ids made only of whitespace, such as "  ", not just empty ones.
            if (appId.isBlank()) {
                throw IllegalArgumentException("appId cannot be empty")
            }
            return BusinessSdkConfig(
                appId = appId,
                debugMode = debugMode,
                enableNotification = enableNotification,
                notificationIconResId = notificationIconResId,
                notificationClickActivity = notificationClickActivity,
                useX5WebView = useX5WebView,
                webViewUrl = webViewUrl,
                playerConfig = playerConfig,
                moduleConfigs = moduleConfigs.toMap(),
                thirdPartyUserId = thirdPartyUserId,
                thirdPartyCtei = thirdPartyCtei
            )
        }
    }

    companion object {
        /**
         * Uses the app's package name as appId without the blank check and turns notifications on.
         * It preloads the core, player and webview modules, and the third-party ids stay null.
         */
        fun createDefault(context: Context): BusinessSdkConfig {
            return BusinessSdkConfig(
                appId = context.packageName,
                debugMode = false,
                enableNotification = true,
                notificationIconResId = null,
                notificationClickActivity = null,
                useX5WebView = true,
                webViewUrl = "",
                playerConfig = PlayerConfig(),
                moduleConfigs = mapOf(
                    "core" to ModuleConfig("core", true, emptyMap()),
                    "player" to ModuleConfig("player", true, mapOf(
                        "useExoPlayer" to true,
                        "enableCache" to true
                    )),
                    "webview" to ModuleConfig("webview", true, mapOf("useX5" to true))
                )
            )
        }
    }
}
