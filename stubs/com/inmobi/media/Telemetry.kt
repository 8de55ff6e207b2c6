// Stand-in for the config and telemetry types of an ad network's SDK (not served under these names):
// only what TelemetryConfigHandler uses.
package com.inmobi.media

import com.inmobi.media.core.config.models.Config
import com.inmobi.media.core.config.models.TelemetryConfig

interface ConfigListener {
    fun applyConfig(config: Config)
}

/** Keeps the current instance of each config type. */
object ServiceLocator {
    private val instances = mutableMapOf<Class<*>, Any>()

    fun <T : Any> put(type: Class<T>, instance: T) {
        instances[type] = instance
    }

    fun <T : Any> get(type: Class<T>): T = type.cast(instances[type])
}

data class TelemetrySettings(
    val enabled: Boolean,
    val imageEnabled: Boolean,
    val gifEnabled: Boolean,
    val videoEnabled: Boolean,
    val generalEventsDisabled: Boolean,
    val priorityEvents: List<String>,
    val samplingFactor: Double
)

class TelemetryFilter(val settings: TelemetrySettings, val pages: List<String>)

class TelemetryTracker(var config: TelemetryConfig)

object TelemetryHolder {
    var telemetryFilter: TelemetryFilter? = null
    val pages = mutableListOf<String>()
    var telemetryTracker: TelemetryTracker? = null
}
