/*
 * Holds free-form draft ad fields as a map, either empty or copied from another map.
 */
package com.oblera.scm.evrezo.features.draftad.model

class DraftAdContentModel : HashMap<String, Any> {
        constructor() : super()

        constructor(map: Map<String, Any>) : super(map)
}
