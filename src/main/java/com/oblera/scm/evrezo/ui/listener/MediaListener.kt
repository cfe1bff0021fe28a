/*
 * Callback that receives a media item as a type string and a path.
 */
package com.oblera.scm.evrezo.ui.listener

interface MediaListener {
    fun getMedia(type: String, path: String)
}
