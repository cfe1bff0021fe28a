/*
 * Singleton parcelable BoxStatus that statusConverter returns for "finished".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object FinishedStatus: BoxStatus("finished")
