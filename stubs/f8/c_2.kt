/* The chat SDK's client (stand-in: io.getstream.chat.android.client.ChatClient) by its obfuscated name. */
package f8

typealias c_2 = io.getstream.chat.android.client.ChatClient
