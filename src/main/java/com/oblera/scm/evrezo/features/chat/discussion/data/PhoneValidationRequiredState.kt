/*
 * Returned when the error label says the sender's phone is not validated.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

class PhoneValidationRequiredState : SendReplyState()
