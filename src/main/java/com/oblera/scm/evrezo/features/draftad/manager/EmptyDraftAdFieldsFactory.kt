/*
 * Contract for producing the field map of a blank draft ad; DraftAdModule binds it to
 * DefaultEmptyDraftAdFieldsFactory.
 */
package com.oblera.scm.evrezo.features.draftad.manager

interface EmptyDraftAdFieldsFactory {
    fun create(): Map<String, Any>
}
