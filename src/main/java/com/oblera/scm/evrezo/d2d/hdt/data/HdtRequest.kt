/*
 * Sealed root over EmptyRequestData and HdtRequestData, enabling exhaustive when branches.
 */
package com.oblera.scm.evrezo.d2d.hdt.data

sealed class HdtRequest
