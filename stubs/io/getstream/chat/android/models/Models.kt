/*
 * Stand-in for the chat SDK's models (io.getstream.chat.android.models; no registry serves the SDK):
 * plain data classes with only the members the app reads, filled by the stand-in ChatClient from the
 * backend stand-in's chat endpoints.
 */
package io.getstream.chat.android.models

import java.util.Date

data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val createdAt: Date? = null,
    val lastActive: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
    val role: String = "",
    val updatedAt: Date? = null,
    val banned: Boolean = false,
    val invisible: Boolean? = null,
    val privacySettings: Any? = null,
    val online: Boolean = false,
    /** The user's language code, the one messages are translated into. */
    val language: String = "",
)

data class Attachment(
    val type: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val assetUrl: String? = null,
    val fileSize: Int = 0,
    val thumbUrl: String? = null,
    val mimeType: String? = null,
    val originalWidth: Int? = null,
    val originalHeight: Int? = null,
    val upload: java.io.File? = null,
    val uploadState: UploadState? = null,
    /** The page a link attachment points at, and the link it was scraped from. */
    val titleLink: String? = null,
    val ogUrl: String? = null,
) {
    /** Where a local file's upload stands. */
    sealed class UploadState {
        object Idle : UploadState()
        data class InProgress(val bytesUploaded: Long, val totalBytes: Long) : UploadState()
        object Success : UploadState()
        data class Failed(val error: io.getstream.result.Error) : UploadState()
    }
}

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val type: String = "regular",
    val parentId: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val createdAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val silent: Boolean = false,
    val replyTo: Message? = null,
    val showInChannel: Boolean = false,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val updatedLocallyAt: Date? = null,
    /** Hidden from the other members (the sender is muted or flagged); the sender still sees it. */
    val shadowed: Boolean = false,
    /** The slash command the message was sent with ("giphy", ...), if any. */
    val command: String? = null,
    /** The message's translations: "language" is the original's code, "<code>_text" the text in that language. */
    val i18n: Map<String, String> = emptyMap(),
    /** The channel the message was sent in, as a search result carries it. */
    val channelInfo: ChannelInfo? = null,
) {
    val originalLanguage: String get() = i18n["language"].orEmpty()

    /** The text translated into [language], or empty when there is none. */
    fun getTranslation(language: String): String = i18n["${language}_text"].orEmpty()
}

/** Whether a message has reached the server. */
enum class SyncStatus { COMPLETED, FAILED_PERMANENTLY }

data class Member(
    val user: User = User(),
    val createdAt: Date? = null,
)

/** When a member last read a channel. */
data class ChannelUserRead(
    val user: User = User(),
    val lastRead: Date? = null,
    val unreadMessages: Int = 0,
)

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val members: List<Member> = emptyList(),
    val messages: List<Message> = emptyList(),
    val lastUpdated: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
    /** Whether the channel came in as a search result, which keeps its own latest messages. */
    val isInsideSearch: Boolean = false,
    val cachedLatestMessages: List<Message> = emptyList(),
) {
    /** The channel's full id, "type:id". */
    val cid: String get() = "$type:$id"
}

/** A message's channel in brief (its cid, type, id and name). */
data class ChannelInfo(
    val cid: String? = null,
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
)

/** A user's mute of another user. */
data class Mute(
    val user: User? = null,
    val target: User? = null,
    val createdAt: Date? = null,
    val expires: Date? = null,
)

/** A message search's result page: the messages, the cursors to the next and previous pages, and the server's warning. */
data class SearchMessagesResult(
    val messages: List<Message> = emptyList(),
    val next: String? = null,
    val previous: String? = null,
    val resultsWarning: SearchWarning? = null,
)

/** Why a message search was cut short: the channels searched, their count, the code and its description. */
data class SearchWarning(
    val channelSearchCids: List<String>? = null,
    val channelSearchCount: Int? = null,
    val warningCode: Int = 0,
    val warningDescription: String = "",
)

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Offline : ConnectionState()
}

enum class InitializationState { NOT_INITIALIZED, COMPLETE }

data class Option(
    val id: String = "",
    val text: String = "",
)

data class Vote(
    val id: String = "",
    val optionId: String = "",
    val user: User? = null,
)

data class Poll(
    val id: String = "",
    val options: List<Option> = emptyList(),
    val votes: List<Vote> = emptyList(),
    val maxVotesAllowed: Int = 1,
    val closed: Boolean = false,
    val name: String = "",
    val description: String = "",
    val ownVotes: List<Vote> = emptyList(),
    val allowUserSuggestedOptions: Boolean = false,
    val allowAnswers: Boolean = false,
    val answers: List<Answer> = emptyList(),
) {
    /** Votes counted per option id. */
    val voteCountsByOption: Map<String, Int> get() = votes.groupingBy { it.optionId }.eachCount()
}

/** A free-text answer to a poll. */
data class Answer(
    val id: String = "",
    val text: String = "",
)

data class Command(
    val name: String = "",
    val description: String = "",
    val args: String = "",
)

/** A query's filter; the API layer only hashes it. */
abstract class FilterObject

data class Reaction(
    val messageId: String = "",
    val type: String = "",
)

/** A device registered for push messages. */
data class Device(
    val token: String = "",
)

/** The order a message's reactions are listed in: a comparator of the reactions' entries. */
fun interface ReactionSorting : Comparator<Any?>

/** The chat app's settings as the settings call answers them (the app reads none of them). */
class AppSettings
