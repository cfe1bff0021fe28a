/*
 * Declares an empty interface with no members to implement.
 */
package com.oblera.hungary.signal

interface NotificationDisplayer
