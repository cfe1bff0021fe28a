/*
 * Root type for the result states that DeliveryBoxesAgent emits.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

sealed class DeliveryBoxesState
