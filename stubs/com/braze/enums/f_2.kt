/*
 * Stand-in for an enum of another Braze SDK version than the served 30.4.0, under its R8 name: the
 * type of the value the outgoing-event log message (com.braze.models.outgoing.event.a_2.b) names.
 * No caller reads a constant of it.
 */
package com.braze.enums

enum class f_2
