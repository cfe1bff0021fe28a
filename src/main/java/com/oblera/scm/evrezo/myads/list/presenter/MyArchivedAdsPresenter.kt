/*
 * Reuses the parent's paging flow but requests ads of type "deleted" instead of "active".
 */
package com.oblera.scm.evrezo.myads.list.presenter

import com.oblera.scm.evrezo.myads.list.agent.MyAdsAgent

import javax.inject.Inject

class MyArchivedAdsPresenter @Inject
constructor(agent: MyAdsAgent) : MyAdsPresenter(agent) {

    override val adsType: String
        get() = "deleted"
}
