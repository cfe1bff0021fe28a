/*
 * Field-less singleton variant of HdtRequest, the counterpart to HdtRequestData.
 */
package com.oblera.scm.evrezo.d2d.hdt.data

object EmptyRequestData : HdtRequest()
