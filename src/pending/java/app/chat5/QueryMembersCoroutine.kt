/*
 * Passes a query-members result to each client scope in options: for a g_2 result the member list
 * goes to the channel state reached through the plugin by type and id, while an f_2 result is only
 * logged.
 */
package app.chat5

import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.querysort.QuerySortByField
import sb0.f_2
import sb0.g_2
import sb0.h_2

internal class QueryMembersCoroutine(
    private val options: ChannelOptions,
    private val channelType: String,
    private val channelId: String,
    private val filter: FilterObject,
    private val sort: QuerySortByField,
) {
    suspend fun run(result: h_2<List<Member>>) {
        val plugins = options.clientScopes
        plugins.forEach { plugin ->
            options.logger().v { "[queryMembers] #doOnResult; plugin: ${plugin::class.qualifiedName}" }
            // Each plugin is cast to x90.a_2, so any other plugin type throws a
            // ClassCastException.
            when (result) {
                is g_2 -> {
                    (plugin as x90.a_2).a.a.a(channelType, channelId)
                        .c
                        .v(result.a)
                }
                is f_2 -> Unit
            }
            options.logger().v {
                val resultLogS =
                    when (result) {
                        is g_2 -> "Members(count=${result.a.size})"
                        is f_2 -> result.a.toString()
                    }
                "[queryMembers] result: $resultLogS"
            }
        }
    }
}
