/*
 * Success outcome carrying the parsed inserted-ad model after login was accepted.
 */
package com.oblera.scm.evrezo.myads.detail.agent

import com.oblera.scm.evrezo.model.GetInsertedAdModel

class SuccessfulGetInsertedAdState(val model: GetInsertedAdModel) : GetInsertedAdState()
