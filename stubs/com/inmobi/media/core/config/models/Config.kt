// Stand-in for the config models of an ad network's SDK (not served under these names): only what
// TelemetryConfigHandler reads.
package com.inmobi.media.core.config.models

open class Config

class AssetConfig(val isImageEnabled: Boolean, val isGifEnabled: Boolean, val isVideoEnabled: Boolean)

class TelemetryConfig(
    val enabled: Boolean,
    val assetConfig: AssetConfig,
    val isGeneralEventsDisabled: Boolean,
    val priorityEventsList: List<String>,
    val samplingFactor: Double
) : Config()
