/*
 * Singleton parcelable BoxStatus that statusConverter returns for "active".
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object ActiveStatus: BoxStatus("active")
