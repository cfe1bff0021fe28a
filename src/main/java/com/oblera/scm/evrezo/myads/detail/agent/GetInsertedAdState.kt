/*
 * Sealed base for the success and failure outcomes that getInsertedAd emits.
 */
package com.oblera.scm.evrezo.myads.detail.agent

sealed class GetInsertedAdState
