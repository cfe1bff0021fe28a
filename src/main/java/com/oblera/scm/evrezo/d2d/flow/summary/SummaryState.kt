/*
 * Events the summary step emits; Order carries a nullable category id.
 */
package com.oblera.scm.evrezo.d2d.flow.summary

sealed class SummaryState {
    data class Order(val categoryId: Int?) : SummaryState()
}
