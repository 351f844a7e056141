package com.telriro.premiumhelper.configuration

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

/**
 * The app's configuration merged with the values of the remote and Toto configurations: a key takes
 * its Toto value, else its remote value, else its default.
 */
class Configuration(val settings: PremiumHelperConfiguration) {

    enum class RateDialogType { STARS, DIALOG }

    enum class CappingType { SESSION }

    /** A typed configuration key. */
    class ConfigParam<T>(val key: String, val default: T)

    var remoteValues: Map<String, String> = emptyMap()
    var totoValues: Map<String, String> = emptyMap()
    var isHappyMomentShown = false

    @Suppress("UNCHECKED_CAST")
    fun <T> get(param: ConfigParam<T>): T {
        val value = totoValues[param.key] ?: remoteValues[param.key] ?: return param.default
        return when (param.default) {
            is Boolean -> value.toBoolean()
            else -> value
        } as T
    }

    fun isAdsEnabled() = get(adsEnabled)

    fun shouldSkipRemoteConfig() = get(skipRemoteConfig)

    override fun toString() = "Configuration(settings=$settings, remote=$remoteValues, toto=$totoValues)"

    companion object {
        @JvmField
        val singularEnabled = ConfigParam("singular_enabled", false)

        @JvmField
        val adsEnabled = ConfigParam("ads_enabled", true)

        @JvmField
        val skipRemoteConfig = ConfigParam("skip_remote_config", false)
    }
}
