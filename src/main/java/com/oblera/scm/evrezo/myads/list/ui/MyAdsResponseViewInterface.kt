/*
 * Callbacks that receive either a loaded ad list or an error.
 */
package com.oblera.scm.evrezo.myads.list.ui

import com.oblera.scm.evrezo.base.model.AdModel as MyAdModel

interface MyAdsResponseViewInterface {

    fun onSuccess(adList: List<MyAdModel>)
    fun onError(e: Throwable)
}
