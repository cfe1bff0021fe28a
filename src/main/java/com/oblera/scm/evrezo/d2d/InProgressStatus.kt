/*
 * Singleton parcelable BoxStatus that statusConverter returns for "in_progress".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object InProgressStatus: BoxStatus("in_progress")
