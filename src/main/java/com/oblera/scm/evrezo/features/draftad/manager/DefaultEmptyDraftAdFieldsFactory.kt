/*
 * Supplies the field map for an empty draft ad. Each call builds a new InsertAdParametersContainer
 * and passes its parameters through InsertAdParameterFactory.generateDraftAdParameters.
 */
package com.oblera.scm.evrezo.features.draftad.manager

import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer
import com.oblera.scm.evrezo.features.insertad.data.InsertAdParameterFactory

class DefaultEmptyDraftAdFieldsFactory : EmptyDraftAdFieldsFactory {
    override fun create(): Map<String, Any> = InsertAdParameterFactory.generateDraftAdParameters(InsertAdParametersContainer().getParameters())
}
