/*
 * Bundles unrelated one-argument callbacks into one Function1 class: the integer kind picks which
 * branch of invoke runs, and target holds the object that branch works on, cast to the type it
 * expects. Each branch also casts the incoming argument to its own expected type, so a kind paired
 * with the wrong target or argument fails with a ClassCastException only when invoked. Several
 * branches read presenter.a and act only while it is non-null. The secondary constructor builds
 * kind 17, which wraps another ActionLambda and calls it from a traversal callback, and kind 20
 * builds further callbacks of other classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.ui.callbacks

import app.state3.ActionLambda as BiActionLambda
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.graphics.nativeCanvas
import app.dispatch3.CategorySelector
import app.compose.SuspendBlock
import androidx.compose.ui.node.TraversableNode
import app.category4.Category
import com.braze.storage.r2_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.ad.model.mapper.AdModelMapper
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdContactsView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRealEstatePhoneView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRegularPhoneView
import com.oblera.scm.evrezo.ui.insertad.declaration.view.InsertAdDeclarationFormView
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity
import contacts.ContactsView
import app.contacts.ui.PhoneContactsBase
import contacts.RealEstatePhoneView as PhoneNumberView
import app.events4.VisibilityView
import app.declaration.DeclarationErrorEvent as DeclarationError
import app.declaration.DeclarationFailure
import app.declaration.DeclarationEvent as DeclarationResult
import app.declaration.DeclarationAccepted as DeclarationSuccess
import app.ui.deletereason.DeleteReasonDependencies
import app.logs.ActionDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import android.view.ViewGroup as EmbeddedView
import events.AppEvent
import io.getstream.chat.android.client.ChatClient
import gallery.GalleryEventListener
import app.links.LinkEntry
import app.savedsearch4.MultiCallback as SuccessListenerAdapter
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import config.ConfigHolder as InAppUpdateChecker
import androidx.compose.runtime.DisposableEffectScope
import app.notification2.PermissionHost
import com.google.accompanist.permissions.PermissionStatus
import ui.vendor.PrivacyTipsDialog
import checkout.CheckoutPromoView
import registry.ListenerRegistration
import pf02.ListResult
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.login2.SocialAuthViewModel
import app.ui.callbacks.VerifyCodeView as DialogOwner
import app.ui.callbacks.VerifyCodeDialog as SocialVerifyFragment
import app.navigation2.StartupContract as StartupErrorView
import app.consent.DidomiConsentManager
import app.main.privacy.StartupPrivacyPresenter
import app.ui.util.ViewUtils2
import okio.Path
import okio.ForwardingFileSystem

/**
 * kind and target are fixed at construction; any kind above 25, not only 26, falls into the else
 * branch and treats target as a declaration form view.
 */
class ActionLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * The owner argument is not stored; only the wrapped ActionLambda is kept, as target under
     * kind 17.
     */
    constructor(target: ActionLambda, owner: Function1<*, *>) : this(17, target)

    /**
     * Side-effect branches return Unit; the others return their computed value, such as a Boolean,
     * the view, a String, a CoroutineContext or a registration.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val presenter = target as SocialAuthViewModel
                val p1 = p1 as Throwable

                // close the progress dialog, then report the failure
                val owner = presenter.a as DialogOwner?
                if (owner != null) {
                    val dialog = (owner as SocialVerifyFragment).progressDialog
                    // Dismissing only an existing, showing dialog means a failure that arrives
                    // before the dialog was built, or after it closed, does nothing here.
                    if (dialog != null && dialog.isShowing) dialog.dismiss()
                }
                // presenter.a is read again rather than reused, so the snackbar appears only if a
                // view is still attached at this point.
                val owner2 = presenter.a as DialogOwner?
                if (owner2 != null) {
                    val root = (owner2 as SocialVerifyFragment).binding.root
                    ViewUtils2.showSnackbar(root, R.string.verify_failed)
                }

                Unit
            }

            1 -> {
                val view = target as EmbeddedView
                p1 as Context
                // Clearing both focus flags and blocking descendant focus keeps the view and all
                // of its children from taking focus; requestLayout on the root then re-runs layout
                // for the whole hierarchy.
                view.isFocusable = false
                view.isFocusableInTouchMode = false
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                view.rootView.requestLayout()
                // The same view passed in as target is returned.
                view
            }

            2 -> {
                // true when the event is an instance of any of the given classes
                val classes = target as Array<Class<*>>
                val event = p1 as AppEvent
                // With an empty class array, any() returns false for every event.
                classes.any { it.isInstance(event) }
            }

            3 -> {
                val screen = target as ChatClient
                val listener = p1 as GalleryEventListener
                val registry = screen.eventRegistry
                val mapper = AdModelMapper(10)
                // The same registration object is handed to the suspend block and returned, so the
                // caller holds the instance the registry works with.
                val registration = ListenerRegistration(mapper, listener)
                eg0.c0_2.B(registry.scope as AppCoroutineScope, null, SuspendBlock(registry, registration, null, 2), 3)
                registration
            }

            4 -> {
                val element = target as kotlin.coroutines.CoroutineContext.Element
                // SupervisorJob(parentJob) is cancelled when the parent is, while a failing child
                // of it does not cancel it or its siblings.
                val parentJob = p1 as Job
                // A child supervisor of the parent job on the IO dispatcher, with the element added.
                (SupervisorJob(parentJob) + kotlinx.coroutines.Dispatchers.IO).plus(element)
            }

            5 -> {
                val result = target as ListResult
                p1 as List<*>
                result
            }

            6 -> {
                val presenter = target as DeleteReasonDependencies
                val p1 = p1 as Throwable

                // The retry text is shown on the dialog's root view; when no dialog is attached,
                // nothing happens.
                val fragment = presenter.a as PrivacyTipsDialog?
                if (fragment != null) {
                    val root = fragment.binding.root
                    val string = fragment.getString(R.string.try_again_gentle)
                    ViewUtils2.showText(root, string, null, 6)
                }
                Unit
            }

            7 -> {
                val presenter = target as PhoneContactsBase
                val p1 = p1 as List<Category>
                // Binding happens when the list is empty or its first category's id is not 1000;
                // for example [1000, 5] skips binding while [5, 1000] binds, since only the first
                // element is checked.
                if (p1.isEmpty() || p1[0].id != 1000) {
                    val view = presenter.a as ContactsView?
                    if (view != null) {
                        ((view as InsertAdContactsView).binding.regularPhone as InsertAdRegularPhoneView).bind()
                    }
                }
                Unit
            }

            8 -> {
                val target = target as InsertAdContactsView
                val p1 = p1 as Throwable

                // Any error hides the ad-reply warning, whatever the throwable holds.
                target.setAdReplyWarningVisibility(false)
                Unit
            }

            9 -> {
                val presenter = target as StartupPrivacyPresenter
                val it = p1 as Long
                // The loading dialog is hidden first in every case, before the consent check
                // decides what follows.
                val view = presenter.view as StartupErrorView?
                if (view != null) {
                    (view as StartupErrorActivity).loadingDialog.hide()
                }
                // When the consent manager is ready the activity finishes with RESULT_OK;
                // otherwise it stays open and its content view is made visible.
                if ((presenter.privacySettings as DidomiConsentManager).isDidomiReady()) {
                    val view2 = presenter.view as StartupErrorView?
                    if (view2 != null) {
                        val activity: Activity = view2 as StartupErrorActivity
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else {
                    val view2 = presenter.view as StartupErrorView?
                    if (view2 != null) {
                        ViewUtils2.setVisible((view2 as StartupErrorActivity).binding.contentView, true)
                    }
                }
                Unit
            }

            10 -> {
                val drawable = target as Drawable
                val drawScope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val canvas = drawScope.drawContext.canvas
                // Bounds are reset on every draw to the current size, truncated toward zero, so a
                // 100.7 by 50.2 area gives bounds of 100 by 50 pixels from the origin.
                drawable.setBounds(
                    0,
                    0,
                    drawScope.size.width.toInt(),
                    drawScope.size.height.toInt()
                )
                // nativeCanvas exposes the Android canvas behind the Compose canvas, which
                // Drawable.draw needs.
                drawable.draw(canvas.nativeCanvas)
                Unit
            }

            // An element that is the collection itself prints as a placeholder instead of calling
            // toString, which would otherwise recurse without end; a null element prints as
            // "null".
            11 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()

            12 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                // Formats one entry as key=value with the same self-reference guard on both sides,
                // so an entry mapping "a" to the map itself yields "a=(this Map)".
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

            13 -> {
                val view = target as CheckoutPromoView
                val it = p1 as LinkEntry
                // Nothing happens while linksEnabled is false, and a null intent from the factory
                // is ignored rather than started.
                if (view.linksEnabled) {
                    val intent = view.urlViewIntentFactory.createLinkIntent(it)
                    if (intent != null) {
                        view.context.startActivity(intent)
                    }
                }
                Unit
            }

            14 -> {
                val view = target as InsertAdRealEstatePhoneView
                var phoneNumber = p1 as String
                val presenter = view.presenter
                // Each step reads presenter.a again, so the error clearing and the number update
                // are each skipped when no phone view is attached.
                val phoneView = presenter.a as PhoneNumberView?
                if (phoneView != null) {
                    (phoneView as InsertAdRealEstatePhoneView).clearErrorMessage()
                }
                val phoneView2 = presenter.a as PhoneNumberView?
                if (phoneView2 != null) {
                    // switch the domestic "06" prefix to the international "+36"
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("06")) {
                        // replaceFirst changes only the first "06", which the startsWith check
                        // makes the leading one: "0612345678" becomes "+3612345678", while "3606"
                        // is left as is.
                        phoneNumber = phoneNumber.replaceFirst("06", "+36")
                    }
                    phoneView2.setNewPhoneNumber(phoneNumber)
                }
                Unit
            }

            15 -> {
                val node = target as androidx.compose.ui.node.CompositionLocalConsumerModifierNode
                // Runs the node's context-menu builder with the builder scope and the Context read
                // from LocalContext at this node.
                androidx.compose.foundation.text.contextmenu.modifier.ContextMenuDataNodes.contextBuilder(node)
                    .invoke(p1 as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope, node.currentValueOf(LocalContext))
                Unit
            }

            16 -> {
                // Roles are reversed here: target is the builder scope and the argument is the
                // lambda applied to it.
                val scope = target as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
                (p1 as Function1<Any?, *>).invoke(scope)
                Unit
            }

            17 -> {
                // This local target is the wrapped ActionLambda from the secondary constructor and
                // shadows the property of the same name.
                val target = target as ActionLambda
                p1 as TraversableNode

                // Any node that is not a context menu data node throws. Otherwise the wrapped
                // lambda runs on its builder and true is returned.
                when (p1) {
                    is androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode -> target.invoke(p1.builder)
                    else -> throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                true
            }

            18 -> {
                val host = target as PermissionHost
                val status = p1 as PermissionStatus

                val logger = host.logger()
                val validator = logger.validator
                val priority = io.getstream.log.Priority.INFO
                val tag = logger.tag
                // The message is built and logged only when the validator accepts INFO for this
                // tag; the status reaches the permissions module either way.
                if (validator.isLoggable(priority, tag)) {
                    logger.delegate.log(priority, tag, "[onPermissionStatus] status: $status", null)
                }
                host.permissionsModule.onPermissionStatus(status)
                Unit
            }

            // Passes the path and the operation name "listRecursively" to onPathResult and returns
            // its result.
            19 -> (target as ForwardingFileSystem).onPathResult(
                p1 as Path,
                "listRecursively"
            )

            20 -> {
                val activity = target as MainActivity
                // A true argument starts the in-app update check; false goes straight to the
                // consent check instead.
                if (p1 as Boolean) {
                    val updateManager = activity.toolbarBinding.inAppUpdateChecker as InAppUpdateChecker
                    // The update check runs only when the remote config flag is on; the new
                    // manager is stored on the checker before its update info is requested.
                    if (updateManager.configValues.remoteConfig.getBoolean("ANDROID_IN_APP_UPDATE_ENABLED")) {
                        val appUpdateManager = AppUpdateManagerFactory.create(activity)
                        updateManager.appUpdateManager = appUpdateManager
                        if (appUpdateManager != null) {
                            val task = appUpdateManager.appUpdateInfo
                            if (task != null) {
                                // The success listener runs on the main thread and hands the
                                // update info to a kind-17 callback of the other ActionLambda
                                // class, which holds the checker and the activity.
                                val callback = BiActionLambda(17, updateManager, activity)
                                val listener = SuccessListenerAdapter(12, callback)
                                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                            }
                        }
                    }
                } else {
                    activity.checkDidomiReady()
                }
                Unit
            }

            21 -> {
                val node = target as z0.c_2
                p1 as DisposableEffectScope
                d3.l0_2(14, node)
            }

            22 -> {
                val binding = target as CategorySelector
                val categoryId = p1 as String
                binding.selectCategory(categoryId)
                Unit
            }

            23 -> r2_2.a(target as r2_2, p1 as String)

            // The argument goes to the dispatcher and is then returned unchanged, so this branch
            // acts as a pass-through.
            24 -> {
                (target as ActionDispatcher).invoke(p1)
                p1
            }

            25 -> {
                val view = target as FttvDeclarationView
                val layout = p1 as TextInputLayout
                // The branch result is the validator's non-empty check on the given layout.
                view.inputValidator.isNotEmpty(layout)
            }

            else -> {
                val view = target as InsertAdDeclarationFormView
                val result = p1 as DeclarationResult
                val presenter = view.presenter
                // Success shows a snackbar and then hides the form; failure and error both show
                // the event's message and leave the form visible, and a result of any other
                // subtype has no effect.
                when (result) {
                    is DeclarationSuccess -> {
                        val form = presenter.a as VisibilityView?
                        if (form != null) {
                            ViewUtils2.showSnackbar(
                                (form as InsertAdDeclarationFormView).binding.declarationView,
                                R.string.declare_legal_type_for_ad_insert_success
                            )
                        }
                        val form2 = presenter.a as VisibilityView?
                        form2?.setVisibility(false)
                    }

                    is DeclarationFailure -> {
                        val form = presenter.a as VisibilityView?
                        if (form != null) {
                            (form as InsertAdDeclarationFormView).showError(result.message)
                        }
                    }

                    is DeclarationError -> {
                        val form = presenter.a as VisibilityView?
                        if (form != null) {
                            (form as InsertAdDeclarationFormView).showError(result.message)
                        }
                    }
                }
                Unit
            }
        }
    }
}
