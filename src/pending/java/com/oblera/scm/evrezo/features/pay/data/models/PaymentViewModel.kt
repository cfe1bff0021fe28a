/*
 * Holds the current and original total prices beside the items, and every field is nullable.
 */
package com.oblera.scm.evrezo.features.pay.data.models

data class PaymentViewModel(
        val totalPrice: TotalPrice?,
        val originalTotalPrice: TotalPrice?,
        // Each payment item
        val items: List<PaymentAdItem>?)
