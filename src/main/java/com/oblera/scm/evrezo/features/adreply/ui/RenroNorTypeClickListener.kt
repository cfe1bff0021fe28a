/*
 * Callbacks a host implements to act on contact rows. Each contact kind has its own handler, and
 * handleError covers rows that cannot proceed.
 */
package com.oblera.scm.evrezo.features.adreply.ui

interface RenroNorTypeClickListener {
    fun handlePhoneContactClick(phoneNumber: String?, tracked: Boolean)
    fun handleSmsContactClick(phoneNumber: String?)
    fun handleChatContactClick()
    fun handleSendEmailContactClick()
    fun handleShowEmailContactClick(email: String)
    fun handleLinkContactClick(link: String)
    fun handleLocationContactClick(location: String)
    fun handleError()
}
