/*
 * Builds a legacy query string from request parameters. Entries sharing a key are merged in input
 * order, keys are emitted sorted, and each key's values are comma-joined, so a=[2], b=[1], a=[3]
 * gives "&a=2,3&b=1".
 */
package com.oblera.scm.evrezo.network.legacy

import java.util.TreeMap

@Suppress("LoopWithTooManyJumpStatements")
object ParametersConverter {

    private fun convertToMap(parameters: List<RequestParameter>): Map<String, List<String>> {
        val convertedParameters: MutableMap<String, MutableList<String>> = mutableMapOf()

        for (parameter in parameters) {
            if (convertedParameters[parameter.key] != null) {
                convertedParameters[parameter.key]?.addAll(parameter.values)
            } else {
                convertedParameters[parameter.key] = parameter.values.toMutableList()
            }
        }

        return convertedParameters
    }

    fun toQueryString(parameters: List<RequestParameter>?): String {
        // Null and empty lists both yield an empty string.
        if (parameters.isNullOrEmpty()) return ""

        val builder = StringBuilder()
        parameters.let { nonNullParameters ->
            val convertedParameters: Map<String, List<String>> = convertToMap(nonNullParameters)

            // TreeMap sorts keys in natural String order, so the output doesn't depend on input
            // order.
            for ((key, value) in TreeMap(convertedParameters)) {
                val values: String = value.joinToString(separator = ",")
                builder.append("&$key=$values")
            }
        }

        return builder.toString()
    }
}
