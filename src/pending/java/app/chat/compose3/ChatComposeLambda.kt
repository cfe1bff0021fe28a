/*
 * Packs many small two-argument functions into one class, with the fixed index field choosing
 * which branch of a single when expression runs. Most branches treat p1 as a composer of type q_2
 * and p2 as an Int of change bits. They either draw a fixed piece of UI (dialogs, icons, empty,
 * error and sample delivery states) or call V instead. The other branches compute plain values:
 * equality, identity, map lookups, a MessagesState choice, folds over ad0.h_2 elements, and a
 * layout offset. Because index is a val, each instance behaves as one function for its whole life.
 * Arguments are cast without checks, so a caller passing types the branch does not expect gets a
 * ClassCastException.
 */
package app.chat.compose3

import p1.*
import app.chat.channellist.InboxComposables
import app.chat.compose2.ChatComposables
import app.chat.compose6.ChatComposeUtils
import app.chat.ui4.AttachmentUi
import app.orders2.DeliveryType
import app.orders2.OrderDelivery
import app.screen.lambda.PriceDialog
import app.ui.style.AppColors
import com.oblera.iberica.evrezo.R
import app.events.k_2
import app.events.o_2
import app.ui2.k2_2
import app.ui2.p6_2
import app.ui2.t0_2
import app.ui2.u0_2
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.MessagesState
import io.getstream.chat.android.models.User
import j0.v2_2
import jg0.u
import jg0.x_2
import lambdas.ActionLambda
import nd.s_2
import p1.h_2
import p1.m
import p1.q_2
import a4.c_2

// The Byte parameter only tells this constructor apart from the one below.
class ChatComposeLambda(marker: Byte, @JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores its argument and always builds the instance that runs branch 25.
     */
    constructor(unused: Int) : this(0, 25)

    /**
     * The unchecked casts below, to List<Message> and to () -> Unit, are why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {

        // Any index outside 0..28, including negative values, falls through to the error-content
        // branch at the end.
        return when (this.index) {

            // Compares the two arguments with equals and returns a Boolean.
            21 -> p1 == p2
            20 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                // The low two bits of changed are passed to S; when S returns false, only V runs
                // and nothing is drawn.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onFirst = composer.P()
                    val empty = m.a
                    // A new ActionLambda(13) is created only when P returns the sentinel m.a, then
                    // handed to m0, so later passes reuse what P returns.
                    if (onFirst === empty) {
                        onFirst = ActionLambda(13)
                        composer.m0(onFirst)
                    }
                    val first = onFirst as () -> Unit
                    var onSecond = composer.P()
                    if (onSecond === empty) {
                        onSecond = ActionLambda(13)
                        composer.m0(onSecond)
                    }
                    // The three amounts are fixed literals, so this branch always shows the same
                    // dialog content.
                    PriceDialog.ChatDialog("499 000 Ft", "15 320 Ft", "514 320 Ft", first, onSecond as () -> Unit, composer, 28086)
                } else {
                    composer.V()
                }
                Unit
            }
            // Branch 19 runs exactly the same steps as branch 20.
            19 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onFirst = composer.P()
                    val empty = m.a
                    if (onFirst === empty) {
                        onFirst = ActionLambda(13)
                        composer.m0(onFirst)
                    }
                    val first = onFirst as () -> Unit
                    var onSecond = composer.P()
                    if (onSecond === empty) {
                        onSecond = ActionLambda(13)
                        composer.m0(onSecond)
                    }
                    PriceDialog.ChatDialog("499 000 Ft", "15 320 Ft", "514 320 Ft", first, onSecond as () -> Unit, composer, 28086)
                } else {
                    composer.V()
                }
                Unit
            }
            18 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The colour comes from the value that composer.j reads for u0_2.a, cast to
                    // t0_2.
                    k2_2.b(com.bumptech.glide.d_2.o(), "Bezárás", null, (composer.j(u0_2.a) as t0_2).h(), composer, 48, 4)
                } else {
                    composer.V()
                }
                Unit
            }

            // Returns the first argument unchanged and ignores the second.
            17 -> p1
            16 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    AttachmentUi.materialTheme(InboxComposables.previewContent, composer, 6)
                } else {
                    composer.V()
                }
                Unit
            }
            15 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Fills every text and the image from resources, so the output depends only on
                    // the current resources.
                    InboxComposables.TitleWithIcon(o_2.q(R.string.empty_channels_title, composer), o_2.q(R.string.empty_channels_subtitle, composer), k_2.o(R.drawable.mc_inbox_empty_background, 0, composer), o_2.q(R.string.listing_empty_title, composer), composer, 512)
                } else {
                    composer.V()
                }
                Unit
            }
            14 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    ChatComposables.MessageWithIcon(k_2.o(R.drawable.ic_error_outline, 0, composer), o_2.q(R.string.warning, composer), o_2.q(R.string.no_connection, composer), composer, 8)
                } else {
                    composer.V()
                }
                Unit
            }
            // p2 is the map passed on, and only the values of p1 are used; branches 11 and 9
            // follow the same shape with other helpers.
            13 -> x7.q_2.t(p2 as Map<*, *>, (p1 as Map<*, *>).values)
            12 -> {
                val readsMap = p1 as Map<*, *>
                val id = (p2 as User?)?.id
                // A null user or a user with a null id gives null without touching the map. A
                // missing key also gives null, and a value that is not a ChannelUserRead causes a
                // cast failure.
                if (id != null) readsMap[id] as ChannelUserRead? else null
            }
            11 -> b.a_2.A(p2 as Map<*, *>, (p1 as Map<*, *>).values)
            10 -> {
                val loading = p1 as Boolean
                val messages = p2 as List<Message>
                // Loading wins over the list: loading=true with three messages gives Loading. With
                // loading=false, an empty list gives OfflineNoResults and a non-empty list is
                // wrapped in Result.
                if (loading) MessagesState.Loading else if (messages.isEmpty()) MessagesState.OfflineNoResults else MessagesState.Result(messages)
            }
            9 -> t50.b_2.c(p2 as Map<*, *>, (p1 as Map<*, *>).values)
            8 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Only the text and colour are set here; the other positional arguments are
                    // left at zero or null.
                    p6_2.b(o_2.q(R.string.stream_ui_message_composer_permission_storage_message, composer), null, AppColors.dialogTextColor(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                Unit
            }
            7 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    p6_2.b(o_2.q(R.string.stream_ui_message_composer_permission_storage_title, composer), null, AppColors.dialogTextColor(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                Unit
            }
            6 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    k2_2.a(k_2.o(R.drawable.baseline_download_24, 0, composer), o_2.q(R.string.stream_compose_download, composer), null, AppColors.actionIconColor(composer), composer, 8, 4)
                } else {
                    composer.V()
                }
                Unit
            }

            5 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    k2_2.b(s_2.q(), o_2.q(R.string.back, composer), null, AppColors.navigationIconColor, composer, 3072, 4)
                } else {
                    composer.V()
                }
                Unit
            }

            // Branch 4 draws nothing in either case and only calls V when S returns false.
            4 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (!composer.S(changed and 1, (changed and 3) != 2)) {
                    composer.V()
                }
                Unit
            }
            // Combines an ad0.j_2 with one ad0.h_2 element through plus; branch 2 does the same.
            3 -> (p1 as ad0.j_2).plus(p2 as ad0.h_2)
            2 -> (p1 as ad0.j_2).plus(p2 as ad0.h_2)
            1 -> p1 as Boolean
            0 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Builds a fixed sample OrderDelivery with literal values and passes null for
                    // the two other arguments.
                    OfferComponents.DeliveryInfo(null, OrderDelivery(
                        code = "1234567890",
                        name = null,
                        phone = null,
                        deliveryType = DeliveryType.NORMAL,
                        description = "1212 Budapest, Fő utca 1.",
                        pickupPlace = "GLS Saját cím",
                        address = "1212 Budapest, Fő utca 1.",
                        title = "GLS Csomagautomata",
                        carrierCode = null,
                        official = null,
                        diKeys = null
                    ), null, composer, 0, 5)
                } else {
                    composer.V()
                }
                Unit
            }

            // Adds one to an Int, so 4 gives 5.
            22 -> (p1 as Int) + 1
            // The factor is 2 when p2 is not Ltr and 0 when it is. For example, p1=10 with a
            // non-Ltr p2 gives round(2 × 5) = 10, and with Ltr it gives 0.
            23 -> Math.round((1 + (if ((p2 as a4.m) != a4.m.Ltr) -1.0f * -1 else -1.0f)) * ((p1 as Int) / 2.0f))
            24 -> (p1 as v2_2).a(p2 as c_2)
            25 -> {
                val composer = p1 as q_2
                // Branch 25 never reads p2 and skips the S check, so it always calls
                // RenderGiphyIcon.
                ChatComposeUtils.RenderGiphyIcon(h_2.J(1), composer)
                Unit
            }
            // Counts u elements and passes any other element's accumulator through unchanged. A
            // non-Int accumulator counts as 1, so it becomes 2. An accumulator of 3 becomes 4. An
            // accumulator of 0 returns the element itself instead of a number.
            26 -> when (p2 as ad0.h_2) {
                is u -> (p1 as? Int ?: 1).let { if (it == 0) p2 else it + 1 }
                else -> p1
            }

            // Keeps the first u seen. p2 is used only while p1 is still null, and a p2 that is not
            // a u yields null.
            27 -> (p1 as u?) ?: (p2 as? u)
            28 -> (p1 as x_2).also { acc ->
                val element = p2 as ad0.h_2
                // Only u elements are recorded. Each one writes element.b(acc.a) into acc.b and
                // the element into acc.c at slot acc.d, then advances d, so both arrays need room
                // for every u in the fold.
                if (element is u) {
                    acc.b[acc.d] = element.b(acc.a)
                    acc.c[acc.d++] = element
                }
            }

            else -> {
                // The same string resource fills two of the text slots of the error content.
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    ChatComposables.ErrorContent(null, o_2.q(R.string.stream_sdk_init_failed, composer), k_2.o(R.drawable.error_listing, 0, composer), o_2.q(R.string.stream_sdk_init_failed, composer), composer, 512, 1)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
