/*
 * Key-value contract for storing, reading and removing flow data by key.
 */
package com.oblera.scm.evrezo.d2d.flow

interface D2DHandler {
    fun add(key: String, value: Any)

    fun get(key: String): Any?

    fun remove(key: String)
}
