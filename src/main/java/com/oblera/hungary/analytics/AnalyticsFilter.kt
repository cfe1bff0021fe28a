/*
 * Strips from a track model's parameters every key held in its private list.
 */
package com.oblera.hungary.analytics

class AnalyticsFilter {
    private val keys: MutableList<String> = mutableListOf()

    fun removeKeys(model: AnalyticsTrackModel){
        keys.filter { model.params.containsKey(it) }
                .forEach {model.params.remove(it) }
    }
}
