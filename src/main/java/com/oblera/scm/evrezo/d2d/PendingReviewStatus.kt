/*
 * Singleton parcelable BoxStatus that statusConverter returns for "pending_review".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object PendingReviewStatus: BoxStatus("pending_review")
