/*
 * Failed edit outcome; message holds the joined server errors, or null.
 */
package com.oblera.scm.evrezo.features.insertad.data

class FailedEditAdStateLegacy(val message: String? = null) : EditAdStateLegacy()
