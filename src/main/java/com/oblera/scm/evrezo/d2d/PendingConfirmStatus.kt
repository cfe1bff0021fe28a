/*
 * Singleton parcelable BoxStatus that statusConverter returns for "pending_confirm".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object PendingConfirmStatus: BoxStatus("pending_confirm")
