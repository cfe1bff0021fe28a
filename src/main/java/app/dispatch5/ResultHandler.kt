/*
 * Implements a single function object whose integer case selects one of many small handlers. They
 * cover error reporting with fixed messages, type checks that return Unit, SQLite row reads, a
 * socket connecting event, SupervisorJob creation and simple value getters. An argument of the
 * wrong type makes the selected handler's cast throw ClassCastException.
 */
package app.dispatch5

import conversation.AdInfoResult
import chat.model.ConversationInfo as ChannelEntry
import androidx.sqlite.SQLiteStatement as Statement
import errors.ExceptionFactory
import events.ConnectingEvent
import io.getstream.chat.android.models.User
import java.io.File
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import androidx.compose.ui.semantics.Role
import app.complaint3.ComplaintEvent as ScreenEvent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as PropertyReceiver
import socket.SocketEvents
import socket.SocketOwner
import app.forms.ErrorLogger as Reporter

// Shared callback; switchMatcher selects which behaviour invoke runs.
class ResultHandler(val switchMatcher: Int) : (Any?) -> Any? {
	/**
	 * The extra argument is ignored, so both constructors yield the same handler for a given case.
	 */
	constructor(switchMatcher: Int, item: Any?) : this(switchMatcher)
	override fun invoke(it: Any?): Any? {
		// Cases 6, 8 and 9 share one handler, as do 15 and 16. Cases 17 to 23 all make a
		// SupervisorJob. Any other number, negatives included, falls to makeUseCaseData.
		when(this.switchMatcher){
			0->{
				return init(it)
			}
			1->{
				return reportCategoriesUpdateError(it)
			}
			2->{
				return updateCategories(it)
			}
			3->{
				return notifyCurrentFilter(it)
			}
			4->{
				return notifyCurrentIdMapFilter(it)
			}
			5->{
				return reportAreasUpdateError(it)
			}
			6->{
				return requestAdinfo(it)
			}
			7->{
				return updateAd(it)
			}
			8->{
				return requestAdinfo(it)
			}
			9->{
				return requestAdinfo(it)
			}
			10->{
				return checkScreenEvent(it)
			}
			11->{
				return fail(it)
			}
			12->{
				return toFilter(it)
			}
			13->{
				return toIdMapFilters(it)
			}
			14->{
				return showRetrySnackbar(it)
			}
			15->{
				return createCircularRect12(it)
			}
			16->{
				return createCircularRect12(it)
			}
			17->{
				return manageConversationViewExceptions(it)
			}
			18->{
				return wrapJob(it)
			}
			19->{
				return wrapJob(it)
			}
			20->{
				return wrapJob(it)
			}
			21->{
				return wrapJob(it)
			}
			22->{
				return showExpressServiceConsentChallenge(it)
			}
			23->{
				return showExpressServiceConsentChallenge(it)
			}
			24->{
				return getOtherUserName(it)
			}
			25->{
				return fileExists(it)
			}
			26->{
				return getChannelId(it)
			}
			27->{
				return getLastMessageAt(it)
			}
			28->{
				return getMessageId(it)
			}

			else->{
				return makeUseCaseData(it)
			}
		}
	}
	fun init(it: Any?): kotlin.Unit {
		it as Unit
		return kotlin.Unit
	}
	fun reportCategoriesUpdateError(param:Any?): kotlin.Unit {
		// A null cause is allowed; the reported exception then carries only the message.
		val e = param as Throwable?
		Reporter.report(Exception("Unable to update categories at app start", e))
		return kotlin.Unit
	}
	fun updateCategories(param:Any?): kotlin.Unit {
		param as Unit
		return kotlin.Unit
	}
	fun notifyCurrentFilter(param:Any?): kotlin.Unit {
		// Accepts a Throwable or null; any other argument throws.
		param as Throwable?
		return kotlin.Unit
	}
	fun notifyCurrentIdMapFilter(param:Any?): kotlin.Unit {
		param as Unit
		return kotlin.Unit
	}
	fun reportAreasUpdateError(param:Any?): kotlin.Unit {
		val e = param as Throwable?
		Reporter.report(Exception("Unable to update areas at app start", e))
		return kotlin.Unit
	}
	fun requestAdinfo(param:Any?): kotlin.Unit {
		param as AdInfoResult
		return kotlin.Unit
	}
	fun updateAd(param:Any?): kotlin.Unit {
		param as AdInfoResult
		return kotlin.Unit
	}
	fun checkScreenEvent(it: Any?): kotlin.Unit {
		it as ScreenEvent
		return kotlin.Unit
	}
	fun fail(it: Any?): Nothing {
		// Always throws, so this case never returns a value.
		throw ExceptionFactory.create(it)
	}
	fun toFilter(param:Any?): Boolean {
		// Advances one row and returns whether it exists, without reading any column.
		return (param as Statement).step()
	}
	fun toIdMapFilters(param:Any?): List<Int> {
		val statement = param as Statement
		return buildList {
			while (statement.step()) {
				// Column 0 is read as a Long and truncated to its low 32 bits, so 4294967297
				// becomes 1; a query with no rows gives an empty list.
				add(statement.getLong(0).toInt())
			}
		}
	}
	fun showRetrySnackbar(item: Any?): Unit {
		// Emits a connecting event, timestamped with the current time, on the owner's socket.
		SocketEvents.emit((item as SocketOwner).socket, ConnectingEvent("connection.connecting", null, Date()))
	}
	fun createCircularRect12(it: Any?): Int {
		// Integer division truncates toward zero: 7 gives 3, and -7 gives -3.
		return (it as Int) / 2
	}
	fun manageConversationViewExceptions(it: Any?): CompletableJob {
		// The new job is a child of the given one, so cancelling that parent cancels it, while
		// failures of its own children do not cancel it.
		return SupervisorJob(it as Job)
	}
	fun wrapJob(it: Any?): CompletableJob {
		return SupervisorJob(it as Job)
	}
	fun showExpressServiceConsentChallenge(it: Any?): CompletableJob {
		return SupervisorJob(it as Job)
	}
	fun getOtherUserName(param:Any?): String {
		val user = param as User
		val name = user.name
		// A name that is empty or only whitespace falls back to the user id.
		return if (name.isBlank()) user.id else name
	}
	fun fileExists(it: Any?): Boolean {
		return (it as File).exists()
	}
	fun getChannelId(it: Any?): Any? {
		return (it as ChannelEntry).channelId
	}
	fun getLastMessageAt(it: Any?): Unit {
		it as String
		return Unit
	}
	fun getMessageId(it: Any?): Unit {
		it as String
		return Unit
	}

	fun makeUseCaseData(it: Any?): Unit {
		it as PropertyReceiver
		val role = Role
		return Unit
	}}
