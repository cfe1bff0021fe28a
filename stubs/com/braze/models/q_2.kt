/*
 * Stand-in for a model of another Braze SDK version than the served 30.4.0, under its R8 name: the
 * value that the outgoing-event log message com.braze.models.outgoing.event.a_2.b(q_2) names
 * (app.dialogs.SwitchAction kind 25). No caller reads a member of it.
 */
package com.braze.models

open class q_2
