/*
 * Carries an order id, issue type, description and evidence URIs.
 */
package com.oblera.scm.evrezo.network.complaint.gateway

import android.net.Uri

data class ComplainRequest(
    val orderId: Long,
    val issueType: String,
    val description: String,
    val evidence: List<Uri>,
)
