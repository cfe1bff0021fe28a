/*
 * Bundles many unrelated callbacks into one function object: the integer kind chosen at
 * construction picks a branch, and that branch casts the stored target and the call's input to the
 * types it needs. The branches are independent of one another and share no state besides the
 * target. They cover a permission check, presenter and activity reactions, Compose layout, scroll
 * and draw helpers, JSON and descriptor setup, a user-state transition table, and a two-pass read
 * of top-level categories. A kind paired with the wrong target or input fails with a
 * ClassCastException at its first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.handlers

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.MeasureResult
import renronor.RenroNorView
import app.ads3.FeatureType
import app.chat.handlers.v_2
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.result.BasketResponse
import app.result.BasketSuccess
import basket2.BasketItem
import app.category2.LocalCategory
import app.category2.LocalCategoryWithChildren
import app.listing.steps.AreaDaoImpl as CategoryDaoImpl
import androidx.collection.LongSparseArray
import app.category2.LocalAdType
import app.category2.SubCategoryWithChildren
import dbutil.DbUtil
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.cache.journalErrors
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import app.conversation.state.ConversationState
import app.connection.state.UnsetUser
import conversationinfo.NavigateToChannel
import effects.EffectDisposer
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationErrorEvent
import app.declaration.DeclarationEvent
import app.declaration.DeclarationFailure
import extraservices.ExtraServicesView
import app.complaint.SwitchLambda
import app.complaint.p2_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import io.getstream.chat.android.client.clientstate.UserState
import io.getstream.chat.android.models.Attachment
import java.io.IOException
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import app.complaint.c
import app.complaint.j
import app.complaint.k
import androidx.compose.material3.SnackbarItemAccess
import androidx.compose.material3.Shapes
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ShapeKeyTokens
import app.material.IndicatorNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.compose3.t3_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TooltipState
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import m8.y0_2
import androidx.compose.runtime.MutableState
import attachmentpickerui.AttachmentPickerViewModel
import m8.z_2
import androidx.compose.runtime.DisposableEffectScope
import io.getstream.result.Error
import app.events.Utils
import app.ui.util.ViewUtils2 as ViewUtils
import app.events4.FormPresenter as VisibilityPresenter
import app.events4.VisibilityView
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.sqlite.SQLiteConnection
import chat.user.ui.UserStateLambda
import io.getstream.chat.android.client.ChatClient
import androidx.compose.ui.node.currentValueOf

/**
 * The kind never changes after construction, so each instance always runs the same branch; any
 * kind outside 0 to 28 falls to the category query at the end.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Side-effect branches return Unit, and the others return the value they compute; inputs that
     * are never read are still cast, so a wrong input type still throws.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val context = target as Context
            val permission = input as String
            // Compares against 0, the platform's PERMISSION_GRANTED value, so the result is true
            // only when the permission is granted.
            androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0
        }
        1 -> {
            val view = target as AdDetailContactView
            val s = input as String
            val presenter = view.presenter
            // The input string is not used; a conversation for the presenter's ad starts only
            // while a view is attached to the presenter.
            val contactView = presenter.a as RenroNorView?
            if (contactView != null) {
                val ad = presenter.ad
                (contactView as AdDetailContactView).startConversation(ad)
            }
            Unit
        }
        2 -> {
            val state = target as p2_2
            val offset = input as Offset
            // The offset goes in as its packed long, and the returned long is wrapped back into an
            // Offset without being unpacked.
            val packed = state.c(state.k, offset.packedValue, state.j)
            Offset(packed)
        }
        3 -> {
            val callback = target as (Any) -> Any?
            val value = input
            // A null input throws NullPointerException here before the callback runs.
            callback.invoke(value!!)
            Unit
        }
        4 -> {
            val view = target as ExtraServicesView
            // Both a null response and any non-success response take the empty-basket toast
            // branch.
            if ((input as BasketResponse?) is BasketSuccess) {
                val activity = view as ExtraServicesActivity
                val intent = Intent(activity, PayActivity::class.java)
                intent.putExtra("FROM_AD_INSERTION", false)
                activity.startActivity(intent)
                // The activity finishes right after it starts PayActivity, so Back from payment
                // does not land on this screen.
                activity.finish()
            } else {
                val activity = view as ExtraServicesActivity
                Utils.showShortToast(activity, activity.getResources().getString(R.string.empty_basket))
            }
            Unit
        }
        5 -> {
            val attachment = target as Attachment
            val error = input as Error
            // Returns a changed copy with a Failed upload state that carries the error; the target
            // attachment itself is left as it was.
            attachment.copy(uploadState = Attachment.UploadState.Failed(error))
        }
        // Braze's user javascript interface: sets the user's gender.
        6 -> {
            (input as BrazeUser).setGender(target as Gender)
            Unit
        }
        7 -> {
            val featureType = target as FeatureType
            val item = input as BasketItem
            // Identity comparison, so an item matches only when it holds the same FeatureType
            // instance as the target.
            item.featureType === featureType
        }
        8 -> {
            val activity = target as ExtraServicesActivity
            val event = input as DeclarationEvent
            val presenter = activity.presenter
            // Accepted shows a success message, refreshes, then clears the declaration
            // requirement; failure and error events both show their message through the same
            // presenter call.
            if (event == DeclarationAccepted) {
                val view = presenter.a as ExtraServicesView?
                if (view != null) {
                    ViewUtils.showMessage(
                        (view as ExtraServicesActivity).binding.declarationView as DeclarationView,
                        R.string.declare_legal_type_success
                    )
                }
                presenter.refresh()
                // Reads the view again after the refresh instead of reusing the first one, so the
                // flag is cleared only on a view that is still attached.
                val currentView = presenter.a as ExtraServicesView?
                if (currentView != null) {
                    (currentView as ExtraServicesActivity).setDeclarationRequired(false)
                }
            } else if (event is DeclarationFailure) {
                presenter.showDeclarationError(event.message)
            } else {
                if (event !is DeclarationErrorEvent) {
                    // Any event other than the three handled kinds throws here rather than being
                    // ignored.
                    throw NoWhenBranchMatchedException()
                }
                presenter.showDeclarationError(event.message)
            }
            Unit
        }
        9 -> {
            val presenter = target as VisibilityPresenter
            val visible = input as Boolean?
            val view = presenter.a as VisibilityView?
            if (view != null) {
                // With a view attached, a null input throws NullPointerException; with no view
                // attached, the input is never read.
                view.setVisibility(visible!!)
            }
            Unit
        }
        10 -> {
            val cache = target as DiskLruCache
            val error = input as IOException?
            cache.journalErrors = true
            Unit
        }
        11 -> {
            val vector = target as androidx.compose.runtime.collection.MutableVector<Any?>
            val scope = input as PlacementScope?
            val content = vector.content
            val size = vector.size
            // Only the first size slots are read because the backing content array can be longer
            // than the vector; each MeasureResult places its own children, and the placement scope
            // input is not used.
            for (i in 0 until size) {
                (content[i] as MeasureResult).placeChildren()
            }
            Unit
        }
        12 -> {
            // Moves the layer down by the refresh position minus the layer's height: position 40
            // with height 100 gives translationY -60, so at position 0 the layer sits a full
            // height above its slot.
            val holder = target as PullRefreshState
            val layer = input as GraphicsLayerScope
            // The low 32 bits of layer.size.packedValue hold a float's bits; masking and reinterpreting them
            // turns low bits 0x3F800000 into 1.0.
            layer.translationY = holder.position - java.lang.Float.intBitsToFloat((0xffffffffL and layer.size.packedValue).toInt())
            Unit
        }
        // The step's first and second arguments are turned into strings and passed as the
        // attribute key and the value to remove from that array.
        13 -> (target as StepData).let { (input as BrazeUser).removeFromCustomAttributeArray(it.firstArg.toString(), it.secondArg.toString()); Unit }
        14 -> {
            val activity = target as ConversationInfoActivity
            val s = input as String
            val viewModel = activity.getViewModel()
            val channelId = (viewModel.stateFlow.value as ConversationState).channelId
            // With no channel id in the current state, nothing changes and no navigation is
            // requested.
            if (channelId != null) {
                val mutableState = viewModel._uiState
                // Retry until the compare-and-set update succeeds
                while (true) {
                    // Each pass reads the latest value, so fields written by others between
                    // attempts survive in the copy, and only navigation is replaced.
                    val value = mutableState.value
                    if (mutableState.compareAndSet(
                            value,
                            (value as ConversationState).copy(navigation = NavigateToChannel(channelId))
                        )
                    ) {
                        break
                    }
                }
            }
            Unit
        }
        15 -> {
            val activity = target as MessagingGalleryActivity
            val index = input as Int
            val viewModel = activity.viewModel
            // The work is handed the view model's viewModelScope, which ends when the view model
            // is cleared; the tapped index goes into the v_2 built here.
            eg0.c0_2.B(viewModel.viewModelScope, null, v_2(viewModel, index, null, 15), 3)
            Unit
        }
        16 -> {
            val state = target as androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
            // Measures the item at the input index with the provider's own child constraints and
            // returns the measured item.
            state.getAndMeasure(input as Int, state.childConstraints)
        }
        17 -> {
            // A drag of 12f becomes onScroll(-12f); if the state uses all of it, the caller gets
            // 12f back as consumed.
            val state = target as LazyListState
            // The state's scrollable: a drag by the input is the state's own scroll by its negation
            // (pending sub-pixel scroll, remeasure or in-place shift, prefetch), reported back negated.
            -state.onScroll(-(input as Float))
        }
        18 -> {
            val node = target as IndicatorNode
            val scope = input as CacheDrawScope
            val width = node.A.value.value
            // The value read from node.A is scaled by density into pixels, so 2 at density 3 gives
            // an inset of 6.
            val inset = scope.density * width
            val outlinePath = Path()
            val shape = node.z
            // Uses the node's own shape when one is set, and otherwise the theme's extra-small
            // top-corner shape, to build an outline for the current size and direction.
            val outline = (if (shape == null) (node.currentValueOf(LocalShapes) as Shapes).fromToken(ShapeKeyTokens.CornerExtraSmallTop) else shape)
                .createOutline(scope.size, scope.layoutDirection, scope)
            if (outline is Outline.Rectangle) {
                outlinePath.addRect(outline.rect)
            } else if (outline is Outline.Rounded) {
                outlinePath.addRoundRect(outline.roundRect)
            } else {
                // Rectangle, rounded and generic outlines are each copied into the path; any other
                // outline type throws.
                if (outline !is Outline.Generic) {
                    throw NoWhenBranchMatchedException()
                }
                outlinePath.addPath(outline.path)
            }
            val clipPath = Path()
            // The strip spans the full width and the bottom inset pixels of the height: for a 200
            // by 56 size with inset 6 it is Rect(0, 50, 200, 56), where the high 32 bits give
            // width and the low bits give height.
            clipPath.addRect(
                Rect(
                    0.0f,
                    java.lang.Float.intBitsToFloat((scope.size.packedValue and 0xffffffffL).toInt()) - inset,
                    java.lang.Float.intBitsToFloat((scope.size.packedValue shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((0xffffffffL and scope.size.packedValue).toInt())
                )
            )
            val resultPath = Path()
            // The intersection keeps only the part of the shape that falls inside the bottom
            // strip.
            resultPath.op(clipPath, outlinePath, androidx.compose.ui.graphics.PathOperation.Intersect)
            // Inside a cache draw scope, this path is rebuilt only when the cache is invalidated,
            // while the content-draw block given here runs on every draw.
            scope.onDrawWithContent(SwitchLambda(21, resultPath, node) as ContentDrawScope.() -> Unit)
        }
        19 -> {
            val animatable = target as Animatable<Float, AnimationVector1D>
            val layer = input as GraphicsLayerScope
            val fraction = (animatable.value as Number).toFloat()
            val scaled = t3_2.d(layer, fraction)
            val base = t3_2.e(layer, fraction)
            // When the divisor is 0 the scale falls back to 1.0, so the ratio never divides by
            // zero.
            layer.scaleY = if (base == 0.0f) 1.0f else scaled / base
            layer.transformOrigin = t3_2.c
            Unit
        }
        20 -> {
            val dialog: Dialog = target as Dialog
            val scope = input as DisposableEffectScope?
            dialog.show()
            // The dialog is shown when the effect enters composition, and the returned object is
            // what the effect keeps for its disposal; the scope input is not used.
            EffectDisposer(6, dialog)
        }
        21 -> {
            val expected = target as SnackbarData
            // True only when the input's key equals the expected snackbar data under ==.
            SnackbarItemAccess.key(input) == expected
        }
        22 -> {
            val client = target as ChatClient
            val builder = input as g90.a_2
            builder.c = l50.g_2(client, 0)
            // The machine starts in NotSet; the map below keys each state class to an ordered map
            // from event class to handler.
            val notSet = UserState.NotSet
            builder.a = notSet
            // Registers the transitions for each user state
            @Suppress("UNCHECKED_CAST")
            val transitions = builder.b as MutableMap<Any?, Any?>
            val notSetClass = UserState.NotSet::class
            val notSetTransitions = LinkedHashMap<Any?, Any?>()
            ArrayList<Any?>()
            notSetTransitions[app.connection.state.i_2::class] = UserStateLambda(0.toByte(), 12)
            notSetTransitions[app.connection.state.h_2::class] = UserStateLambda(0.toByte(), 13)
            // UnsetUser has a handler in all three states, and each LinkedHashMap keeps its
            // handlers in the order they are registered here.
            notSetTransitions[UnsetUser::class] = l50.g_2(client, 1)
            transitions[notSetClass] = notSetTransitions
            val userSetClass = UserState.UserSet::class
            val userSetTransitions = LinkedHashMap<Any?, Any?>()
            ArrayList<Any?>()
            userSetTransitions[app.connection.state.k_2::class] = UserStateLambda(0.toByte(), 14)
            userSetTransitions[UnsetUser::class] = UserStateLambda(0.toByte(), 15)
            transitions[userSetClass] = userSetTransitions
            val anonymousUserSetClass = UserState.AnonymousUserSet::class
            val anonymousUserSetTransitions = LinkedHashMap<Any?, Any?>()
            ArrayList<Any?>()
            anonymousUserSetTransitions[app.connection.state.k_2::class] = UserStateLambda(0.toByte(), 16)
            anonymousUserSetTransitions[UnsetUser::class] = UserStateLambda(0.toByte(), 17)
            transitions[anonymousUserSetClass] = anonymousUserSetTransitions
            Unit
        }
        // Returns the grid line that holds the item at the input index.
        23 -> (target as LazyGridSpanLayoutProvider).getLineIndexOfItem(input as Int)
        24 -> {
            val state = target as LazyGridState
            // The state's scrollable: a drag by the input is the state's own scroll by its negation
            // (pending sub-pixel scroll, remeasure or in-place shift, prefetch), reported back negated.
            -state.onScroll(-(input as Float))
        }
        25 -> {
            val state = target as TooltipState
            val scope = input as DisposableEffectScope?
            EffectDisposer(7, state)
        }
        26 -> {
            val owner = target as m8.f_2
            val json = input as JsonBuilder
            // Polymorphic values are written as two-element arrays of type and value, unknown
            // input keys are skipped, properties equal to their defaults are still written, and
            // maps with non-primitive keys are allowed, encoded as arrays.
            json.useArrayPolymorphism = true
            json.ignoreUnknownKeys = true
            json.encodeDefaults = true
            json.allowStructuredMapKeys = true
            // The Flow and StateFlow entries are providers that receive the serializers of the
            // type arguments; include adds the owner's module, and a registration that clashes
            // with one above makes the module builder throw.
            json.serializersModule = SerializersModule {
                contextual(z_2::class, m8.a_2(owner, 1))
                contextual(Throwable::class, y0_2.a)
                contextual(Long::class, m8.u.a_7)
                contextual(Flow::class) { l0.u(19)(it) as KSerializer<*> }
                contextual(StateFlow::class) { l0.u(20)(it) as KSerializer<*> }
                include(owner.b)
            }
            Unit
        }
        27 -> {
            val serializerHolder = target as m8.a_2
            val descriptorBuilder = input as ClassSerialDescriptorBuilder
            // Elements get indices in declaration order, so cancelCallback is 0, failure is 1 and
            // success is 2, and the success element takes its descriptor from the holder's
            // serializer.
            descriptorBuilder.element("cancelCallback", m8.b_2.c.b)
            descriptorBuilder.element("failure", y0_2.c)
            descriptorBuilder.element("success", (serializerHolder.b as KSerializer<*>).descriptor)
            Unit
        }
        28 -> {
            val holder = target as AttachmentPickerViewModel
            val list = input as List<*>
            (holder.visibleItems as MutableState<List<*>>).value = list
            Unit
        }
        else -> {
            val dao = target as CategoryDaoImpl
            val connection = input as SQLiteConnection
            // Backticks around order are needed because ORDER is an SQL keyword; only rows whose
            // parentId is NULL are selected, sorted by that column.
            val statement = connection.prepare("SELECT * FROM categories WHERE parentId IS NULL ORDER BY `order`")
            try {
                val idIndex = DbUtil.columnIndexOrThrow(statement, "id")
                val nameIndex = DbUtil.columnIndexOrThrow(statement, "name")
                val levelIndex = DbUtil.columnIndexOrThrow(statement, "level")
                val orderIndex = DbUtil.columnIndexOrThrow(statement, "order")
                val parentIdIndex = DbUtil.columnIndexOrThrow(statement, "parentId")
                val declarationNeededIndex = DbUtil.columnIndexOrThrow(statement, "isFttvDeclarationNeeded")
                val childrenById = LongSparseArray<MutableList<SubCategoryWithChildren>>()
                val parametersById = LongSparseArray<MutableList<LocalAdType>>()
                // The first pass only collects ids, giving each its own empty list in both sparse
                // arrays; an empty table leaves both arrays empty and returns an empty list.
                while (statement.step()) {
                    val childKey = statement.getLong(idIndex)
                    if (!childrenById.containsKey(childKey)) {
                        childrenById.put(childKey, ArrayList())
                    }
                    val parameterKey = statement.getLong(idIndex)
                    if (!parametersById.containsKey(parameterKey)) {
                        parametersById.put(parameterKey, ArrayList())
                    }
                }
                // Rewinds the statement so the same rows can be read again after the related rows
                // are loaded.
                statement.reset()
                // Both loaders get the same connection and fill the lists keyed by category id
                // before any category object is built.
                dao.loadCategoriesWithChildren(connection, childrenById)
                dao.loadAdTypes(connection, parametersById)
                val list = ArrayList<LocalCategoryWithChildren>()
                while (statement.step()) {
                    // Long columns are narrowed with toInt, so values outside Int range wrap; a
                    // nonzero declaration column means true.
                    val id = statement.getLong(idIndex).toInt()
                    val name = statement.getText(nameIndex)
                    val level = statement.getLong(levelIndex).toInt()
                    val order = statement.getLong(orderIndex).toInt()
                    val parentId = if (statement.isNull(parentIdIndex)) null else statement.getLong(parentIdIndex).toInt()
                    val declarationNeeded = statement.getLong(declarationNeededIndex).toInt() != 0
                    val category = LocalCategory(id, name, level, order, parentId, declarationNeeded)
                    // Every id got a list in the first pass, so these lookups throw only if a
                    // loader removed that key.
                    val children = childrenById.get(statement.getLong(idIndex))
                        ?: throw IllegalStateException("Required value was null.")
                    val childList = children
                    val parameters = parametersById.get(statement.getLong(idIndex))
                        ?: throw IllegalStateException("Required value was null.")
                    val parameterList = parameters
                    list.add(LocalCategoryWithChildren(category, childList, parameterList))
                }
                list
            } finally {
                // Runs on success and on any exception, so the statement is always closed.
                statement.close()
            }
        }
    }
}
