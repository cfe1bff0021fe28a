/*
 * Passes the view's reads and writes straight to PackageSizesHandler, and exposes the handler's
 * missing-key errors and its fixed key list for the view to iterate.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

class PackageSizesPresenter(val dataHandler: PackageSizesHandler) {

    fun add(key: String, value: Any) {
        dataHandler.add(key, value)
    }

    fun get(key: String): Any? = dataHandler.get(key)

    fun getErrors(): List<String> = dataHandler.errorList

    fun getKeyList() = dataHandler.mandatoryPackageKeys

    fun remove(key: String) {
        dataHandler.remove(key)
    }
}
