/*
 * Gson-mapped list of blocked user IDs under key blockedUserIds, defaulting empty.
 */
package com.fenlelia.messaging.core.block.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class BlockedListDto(
    @SerializedName("blockedUserIds") val blockedUserIds: List<String>? = emptyList()
)
