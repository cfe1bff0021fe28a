/*
 * The get success result, holding the parameters model taken from the response body.
 */
package com.oblera.scm.evrezo.features.account.agent

import com.oblera.scm.evrezo.features.account.models.AccountParametersModel

data class SuccessfulGetAccountParametersState(val model: AccountParametersModel) : GetAccountParametersState()
