package com.oblera.scm.evrezo.d2d.flow.data

/**
 * Key-value storage for data shared within the D2D flow.
 * Any data class can be stored here.
 */
class DataRepository {

    /**
     * Values are non-null, so a null from get or remove always means the key was never added or
     * was removed. Keys are unique, and adding to an existing key replaces its value.
     */
    val data: MutableMap<String, Any> = mutableMapOf()

    /**
     * adds the given data, overriding previously added objects with the same key.
     *
     * @param key the tag for the data
     * @param value the data class, including any data
     * @return any previous data that was associated with the key.
     */
    fun add(key: String, value: Any) = data.put(key, value)

    /**
     * removes the given data based on its key
     *
     * @param key the tag for the data
     * @return the data or null if nothing was added with the given key
     */
    fun remove(key: String) = data.remove(key)

    /**
     * gets the data based on its key
     *
     * @param key the tag for the data
     * @return the data or null if nothing was added with the given key
     */
    fun get(key: String) = data[key]

    /**
     * checks whether the given key is added previously, or not.
     *
     * @param key the tag for the data
     * @return true if data was added with the given key
     */
    fun contains(key: String) = data.containsKey(key)

    /**
     * removes all data stored in this repository
     */
    fun clear() = data.clear()
}
