/*
 * A delete success carries no data, so one shared object serves every call.
 */
package com.oblera.scm.evrezo.features.draftad.data

object SuccessfulDeleteDraftAdState : DeleteDraftAdState()
