/*
 * Turns a my-orders entry into an OrderItem and holds the date helpers the offer mappers share. An
 * entry with an offers list goes to the offer mapper first, and falls back to the order mapper
 * with the viewer's role when that yields null.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import app.orders2.OrderItem
import app.orders2.OrderRole
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class NetworkMyOrderItemMapper(
    private val orderItemMapper: NetworkOrderItemMapper,
    private val offerItemMapper: NetworkOfferItemMapper,
) {
    fun map(response: NetworkMyOrder, role: OrderRole): OrderItem = when {
        // The offer mapper returns null for an empty list, so a non-null but empty offers list
        // still becomes an order item.
        response.offers != null -> offerItemMapper.map(response) ?: orderItemMapper.map(response, role)
        else -> orderItemMapper.map(response, role)
    }
}

/**
 * Parses an ISO-8601 instant and prints it as UTC wall-clock time in year. month. day. hour:minute
 * form; a malformed input throws, and this function does not catch it.
 */
fun formatDateTime(input: String): String =
    LocalDateTime.ofInstant(Instant.parse(input), ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("yyyy. MM. dd. HH:mm"))

// Time left until the deadline as "HH:mm", comparing local date-times only; null if a date cannot be parsed.
fun getRemainingDurationIgnoreZone(stateDeadline: String?, currentDateTime: String?): String? =
    try {
        // A null argument also throws here and is caught below, giving null.
        val current = OffsetDateTime.parse(currentDateTime).toLocalDateTime()
        val deadline = OffsetDateTime.parse(stateDeadline).toLocalDateTime()
        // Offsets are discarded first, so the two values are compared as if in one zone; 135
        // minutes gives "02:15".
        val minutes = ChronoUnit.MINUTES.between(current, deadline)
        if (minutes <= 0L) {
            "00:00"
        } else {
            // Hours are not capped at 24, so 1500 minutes gives "25:00".
            String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60)
        }
    } catch (e: Exception) {
        null
    }
