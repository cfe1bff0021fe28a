package com.fenlelia.messaging.core.logger.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * All six values are non-null strings, so none may be missing.
 */
public data class SoftLogHeaderDTO(
    @c_2("appName") val appName: String,
    @c_2("deviceName") val deviceName: String,
    @c_2("platformVersion") val platformVersion: String,
    @c_2("sdkName") val sdkName: String,
    @c_2("sdkPlatform") val sdkPlatform: String,
    @c_2("sdkVersion") val sdkVersion: String
)
