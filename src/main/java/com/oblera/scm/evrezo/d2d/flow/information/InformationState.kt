/*
 * Done is the only event the information step emits.
 */
package com.oblera.scm.evrezo.d2d.flow.information

sealed class InformationState {
    object Done : InformationState()
}
