package mh

import androidx.room.RoomOpenDelegate

/** Room's schema check result under its made-up name; the third argument is the defaults mask the callers pass. */
typealias o0_2 = RoomOpenDelegate.ValidationResult

fun o0_2(isValid: Boolean, expectedFoundMsg: String?, mask: Int): o0_2 = RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
