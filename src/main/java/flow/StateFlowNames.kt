// kotlinx.coroutines' MutableStateFlow under the made-up names the decompiled copy of Room's table
// version counters uses (holders.MultiTypeHolder kind 7): ValueFlows.create(value) builds one.
package flow

import kotlinx.coroutines.flow.MutableStateFlow

typealias MutableValueFlow = MutableStateFlow<Any?>

object ValueFlows {
    fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
