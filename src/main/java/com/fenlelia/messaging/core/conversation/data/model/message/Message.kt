/*
 * Holds a chat message's ids, text, send date, direction and a mutable status code that the
 * default predicates read. The codes they test are -1 failed, 1 sending, 2 and 3 on the server, 3
 * read, 4 marking read and 5 created.
 */
package com.fenlelia.messaging.core.conversation.data.model.message

import android.os.Parcelable

import java.util.Date

import checks.ItemTypeCheck

interface Message : Parcelable {
	val id: Long

	val type: String

	val text: String

	val conversation: Long

	val sendDate: Date

	var status: Int

	val isDirectionIn: Boolean

	fun isDirectionOut(): Boolean = !isDirectionIn

	fun isStatusFailed(): Boolean = status == -1

	fun isCreated(): Boolean = status == 5

	fun isSending(): Boolean = status == 1

	fun isRead(): Boolean = status == 3

	/**
	 * A read message also counts as on the server, because status 3 passes as well as 2.
	 */
	fun isInServer(): Boolean = status == 2 || status == 3

	fun isMarkingRead(): Boolean = status == 4

	fun isReadOrMarkingRead(): Boolean = isRead() || isMarkingRead()

	fun isNonRead(): Boolean = !isRead()

	fun isNonMarkingRead(): Boolean = !isMarkingRead()

	fun isNonReadAndNonMarkingRead(): Boolean = isNonRead() && isNonMarkingRead()

	fun isNonStatusFailed(): Boolean = !isStatusFailed()

	val isCreatedOrSending: Boolean
		get() = isSending() || isCreated()

	fun isNonSending(): Boolean = !isSending()

	fun hasId(): Boolean = id > 0L

	/**
	 * hasValue treats a null or empty server id as absent, but a blank one still counts.
	 */
	fun hasServerId(): Boolean = ItemTypeCheck.hasValue(messageServerId)

	val isSameGroup: Boolean

	val isSameTimeline: Boolean

	val loadPrevious: Boolean

	val clientId: String?

	val messageServerId: String?

	val typeAttributes: Map<String, String>?

	fun hasAttachment(): Boolean = false

	fun setStatusCreated() {
		status = 5
	}

	fun setStatusSending() {
		status = 1
	}
}
