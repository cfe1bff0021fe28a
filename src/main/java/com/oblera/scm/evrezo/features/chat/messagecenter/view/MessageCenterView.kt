/*
 * Callback the presenter uses to make its screen configure the action bar.
 */
package com.oblera.scm.evrezo.features.chat.messagecenter.view

interface MessageCenterView {

    fun setUpActionBar()

}
