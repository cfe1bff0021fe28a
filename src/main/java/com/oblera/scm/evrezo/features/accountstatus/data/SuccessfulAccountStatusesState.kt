/*
 * Successful list lookup, carrying the per-account status models from the response body.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

import com.oblera.scm.evrezo.features.accountstatus.data.models.AccountStatusModel

class SuccessfulAccountStatusesState(
    val statuses: List<AccountStatusModel>
) : AccountStatusesState()
