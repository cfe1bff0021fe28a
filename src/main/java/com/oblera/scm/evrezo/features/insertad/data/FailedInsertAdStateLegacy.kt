/*
 * Failed insert outcome; message holds the joined server errors, or null.
 */
package com.oblera.scm.evrezo.features.insertad.data

class FailedInsertAdStateLegacy(val message: String? = null) : InsertAdStateLegacy()
