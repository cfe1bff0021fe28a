/*
 * Singleton parcelable BoxStatus that statusConverter returns for "box_removed".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object RemovedStatus: BoxStatus("box_removed")
