/*
 * Holds six strings describing the app, device, platform and SDK; Gson maps each one to a JSON key
 * of the same name through @SerializedName.
 */
package com.fenlelia.messaging.core.logger.data.dto

import com.google.gson.annotations.SerializedName

public data class SoftLogHeaderDTO(
    @SerializedName("appName") val appName: String,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("platformVersion") val platformVersion: String,
    @SerializedName("sdkName") val sdkName: String,
    @SerializedName("sdkPlatform") val sdkPlatform: String,
    @SerializedName("sdkVersion") val sdkVersion: String
)
