/*
 * Sealed base for request-list results, whose subclasses carry tracking items or an error message.
 */
package com.oblera.scm.evrezo.d2d.data

public sealed class D2DRequestsState
