/*
 * Failure outcome; its message stays null when the response had no body.
 */
package com.oblera.scm.evrezo.myads.detail.agent

class FailedGetInsertedAdState(val message: String? = null) : GetInsertedAdState()
