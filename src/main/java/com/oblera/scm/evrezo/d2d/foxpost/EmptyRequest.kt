/*
 * Field-less singleton variant of FoxpostRequest, the counterpart to FoxpostRequestData.
 */
package com.oblera.scm.evrezo.d2d.foxpost

object EmptyRequest : FoxpostRequest()
