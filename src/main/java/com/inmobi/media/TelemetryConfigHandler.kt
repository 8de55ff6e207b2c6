/*
 * Reacts to configuration updates: when a telemetry config arrives, it rebuilds the shared
 * telemetry filter and points any existing tracker at the current config, both held on
 * TelemetryHolder.
 */
package com.inmobi.media

import com.inmobi.media.core.config.models.Config
import com.inmobi.media.core.config.models.TelemetryConfig

class TelemetryConfigHandler : ConfigListener {

    override fun applyConfig(config: Config) {
        // Other config types are ignored; the argument only gates the update, since values are
        // read from ServiceLocator.
        if (config is TelemetryConfig) {
            // Rebuild the telemetry filter from the current telemetry config
            val telemetryConfig = ServiceLocator.get(TelemetryConfig::class.java)
            val settings = TelemetrySettings(
                telemetryConfig.enabled,
                telemetryConfig.assetConfig.isImageEnabled,
                telemetryConfig.assetConfig.isGifEnabled,
                telemetryConfig.assetConfig.isVideoEnabled,
                telemetryConfig.isGeneralEventsDisabled,
                telemetryConfig.priorityEventsList,
                telemetryConfig.samplingFactor
            )
            // toList copies pages, so the filter gets the current list contents.
            TelemetryHolder.telemetryFilter = TelemetryFilter(settings, TelemetryHolder.pages.toList())
            // Skipped when no tracker is set.
            TelemetryHolder.telemetryTracker?.apply {
                this.config = ServiceLocator.get(TelemetryConfig::class.java)
            }

        }
    }

}
