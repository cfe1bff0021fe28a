/*
 * An event carrying a list of field configurations of any type.
 */
package app.form2

data class ConfigChangeEvent(val fieldConfigs: List<Any>)
