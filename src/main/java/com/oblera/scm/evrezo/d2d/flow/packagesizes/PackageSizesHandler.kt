/*
 * Wraps a DataRepository so that only the four package measurement keys can be stored, read or
 * removed, and reports which of them are still missing. Keys outside that list are ignored on add
 * and remove, and read as null.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

import com.oblera.scm.evrezo.d2d.flow.D2DHandler
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository

class PackageSizesHandler(
    val dataRepository: DataRepository
) : D2DHandler {

    val mandatoryPackageKeys = listOf(
        ITEM_HEIGHT,
        ITEM_LENGTH,
        ITEM_WEIGHT,
        ITEM_WIDTH
    )

    override fun add(key: String, value: Any) {
        if (key in mandatoryPackageKeys) {
            dataRepository.add(key, value)
        }
    }

    fun clear() {
        dataRepository.clear()
    }

    override fun get(key: String): Any? {
        if (key in mandatoryPackageKeys) {
            return dataRepository.get(key)
        }
        return null
    }

    /**
     * Lists the missing keys in list order. For example, if only height and weight are stored,
     * this returns [item_length, item_width].
     */
    val errorList: List<String>
        get() {
            val errors = mutableListOf<String>()
            mandatoryPackageKeys.forEach { key ->
                if (!dataRepository.contains(key)) {
                    errors.add(key)
                }
            }
            return errors
        }

    /**
     * True only when all four keys are present in the repository.
     */
    fun isValid(): Boolean = mandatoryPackageKeys.all { dataRepository.contains(it) }

    override fun remove(key: String) {
        if (key in mandatoryPackageKeys) {
            dataRepository.remove(key)
        }
    }
}
