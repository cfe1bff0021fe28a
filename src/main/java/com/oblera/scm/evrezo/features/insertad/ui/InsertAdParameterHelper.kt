/*
 * Holds a mutable list of ad parameter nodes that starts out empty and is injected with no
 * dependencies.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import javax.inject.Inject

class InsertAdParameterHelper @Inject constructor() {
    var dynamicParameterList: List<DbAdParameterNode> = emptyList()

    companion object
}
