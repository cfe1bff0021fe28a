/*
 * Converts one model type to another. Implementers supply only the single-item from, and the list
 * overload reuses it.
 */
package com.oblera.scm.evrezo.base.model.converter

interface ModelConverter<in FROM_TYPE, out TO_TYPE> {

    fun from(from: FROM_TYPE?): TO_TYPE?

    fun from(from: List<FROM_TYPE>?): List<TO_TYPE>? {
        from?.let {
            val toList: MutableList<TO_TYPE> = mutableListOf()
            it.forEach {
                // Items that convert to null are dropped, so a three-item list with one such item
                // yields two.
                from(it)?.let { toList.add(it) }
            }
            return toList
        }
        return null
    }
}
