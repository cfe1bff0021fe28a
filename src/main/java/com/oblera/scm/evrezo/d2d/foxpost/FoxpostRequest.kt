/*
 * Sealed root over EmptyRequest and FoxpostRequestData, enabling exhaustive when branches.
 */
package com.oblera.scm.evrezo.d2d.foxpost

sealed class FoxpostRequest
