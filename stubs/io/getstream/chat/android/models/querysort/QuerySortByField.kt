/*
 * Stand-in for the chat SDK's sort of a query (io.getstream.chat.android.models.querysort; no
 * registry serves the SDK): the API layer only hashes it.
 */
package io.getstream.chat.android.models.querysort

abstract class QuerySortByField
