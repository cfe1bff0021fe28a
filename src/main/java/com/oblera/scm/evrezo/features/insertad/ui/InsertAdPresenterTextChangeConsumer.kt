/*
 * Keeps one ad parameter's entry in the ad action manager's shared inserted-parameter collection
 * in step with the text typed for it. Blank text clears the entry, and any other text replaces it
 * with a new value node.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import io.reactivex.functions.Consumer

class InsertAdPresenterTextChangeConsumer(
    private val dbAdParameterNode: DbAdParameterNode
) : Consumer<CharSequence> {
    override fun accept(charSequence: CharSequence) {
        // isBlank is true for empty and whitespace-only text, so "   " clears the entry.
        if (charSequence.isBlank()) {
            M.getAdActionManager().insertedAdParameters.remove(dbAdParameterNode)
        } else {
            val dbCategoryParameterValueNode = DbCategoryParameterValueNode()
            // The typed text itself becomes the value id.
            dbCategoryParameterValueNode.valueId = charSequence.toString()
            // Every typed value gets id -1.
            dbCategoryParameterValueNode.id = -1
            // Removing first drops any earlier value for this node before the new one is added.
            M.getAdActionManager().insertedAdParameters.remove(dbAdParameterNode)
            M.getAdActionManager().insertedAdParameters.addParameter(dbAdParameterNode, dbCategoryParameterValueNode)
        }
    }
}
