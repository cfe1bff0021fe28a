/*
 * Stand-in for the chat SDK's network API (no registry serves the SDK), under the name the app's
 * request-deduplicating API layer (app.chat.client.CachingChatApi) gives the API it hands on to:
 * the requests, and the file API that downloads go through.
 */
package app.chat.ui3

import net.selnedor.ChatClientApi

interface Card2 : ChatClientApi {
    val fileApi: ChatClientApi
}
