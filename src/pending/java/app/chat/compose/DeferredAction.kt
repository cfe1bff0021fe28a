/*
 * Runs one of two no-argument actions chosen by mode, reading its inputs from six untyped slots.
 * Mode 0 copies the slots into an f_2's fields and, only when b or c changed and f is set, calls C
 * on f, clears f and calls d(). Any other mode passes the slots to h1.u.
 */
package app.chat.compose

import app.chat.compose.f_2
import app.chat.compose.o_2
import app.chat.compose.s_2
import android.content.Context
import app.ui.util.h1
import io.getstream.chat.android.models.Attachment
import p1.u0_2

/**
 * No-argument action whose behaviour is selected by [mode].
 */
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val presenter = first as f_2
                val routing = second as s_2
                val listener = third as o_2?
                val targetAppVersion = fourth as String
                val errorResponseConverter = sixth as Array<Any?>
                var changed = false
                // Identity is compared for the listener but equality for the version string, so an
                // equal but distinct string counts as unchanged.
                if (presenter.b !== listener) {
                    presenter.b = listener
                    changed = true
                }
                if (presenter.c != targetAppVersion) {
                    presenter.c = targetAppVersion
                    changed = true
                }
                // a, d and e are stored on every call and never trigger the reset.
                presenter.a = routing
                presenter.d = fifth
                presenter.e = errorResponseConverter
                presenter.f?.let {
                    if (changed) {
                        (it as yh.e_2).C()
                        // f is cleared before d(), so a later call with no new f skips the reset.
                        presenter.f = null
                        presenter.d()
                    }
                }
                return Unit
            }
            else -> {
                val context = first as Context
                val attachment = second as Attachment
                val attachmentHandler = third as qf.a_2
                val canLoadAttachment = fourth as u0_2
                val cancelAction = fifth as xa0.e_2
                val hasNonSuccessResponse = sixth as r70.n_2
                // The last two arguments are bound method references, not calls made here.
                h1.u(
                    context,
                    attachment,
                    attachmentHandler,
                    canLoadAttachment,
                    cancelAction::generateDownloadUri,
                    hasNonSuccessResponse::intercept,
                )
                return Unit
            }
        }
    }
}
