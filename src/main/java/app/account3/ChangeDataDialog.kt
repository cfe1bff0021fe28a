/*
 * Shows a non-cancelable Material alert dialog for editing the account's username and bank account
 * number, and performs Hilt's fragment setup itself. onCreateDialog inflates the layout, checks
 * each required child view, builds the binding and attaches ChangeDataClickListener to both
 * buttons. Attachment creates the component-backed context and builds the ChangeDataPresenter once
 * from app component providers. onResume stores the dialog in presenter.a, which
 * SaveResultCallback reads later. It also attaches the username watcher and prefills the fields
 * from the stored account, so the presenter must already exist by then, which attachment ensures.
 */
package app.account3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.ModifyAccount
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.account4.AccountProvider
import dagger.hilt.internal.Preconditions
import app.di.ServiceComponent
import app.events.Utils
import app.forms.FormFieldTextWatcher
import app.subscription.ActivityFullscreenGalleryBinding
import app.ui.animation.LoadingDialog
import app.ui.compose4.SwitchingLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager

class ChangeDataDialog : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Created lazily by initContext and then reused, so getContext hands back the same wrapper on
     * every call.
     */
    var viewContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    lateinit var binding: ActivityFullscreenGalleryBinding
    lateinit var presenter: ChangeDataPresenter
    var hasInjectedContext = false
    val componentLock = Any()
    /**
     * Guards injectIfNeeded so the presenter is built once per instance, even though both onAttach
     * overloads call it.
     */
    var injected = false
    private var usernameWatcher: FormFieldTextWatcher? = null
    /**
     * Shared with ChangeDataClickListener, which shows it, and with SaveResultCallback, which
     * hides it.
     */
    val loadingIndicator: LoadingDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = layoutInflater.inflate(R.layout.view_change_personal_data_dialog, null as ViewGroup?, false)
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found; a layout with cancelButton but no personalDataBankAccountNumber fails naming
        // personalDataBankAccountNumber.
        var missingId = R.id.cancelButton
        val cancelButton = Utils.findChildViewById(inflate, R.id.cancelButton) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.personalDataBankAccountNumber
            // The bank account layout is only checked for presence and is not passed to the
            // binding.
            if (Utils.findChildViewById(inflate, R.id.personalDataBankAccountNumber) as TextInputLayout? != null) {
                missingId = R.id.personalDataBankAccountNumberValue
                val bankAccountNumberValue =
                    Utils.findChildViewById(inflate, R.id.personalDataBankAccountNumberValue) as TextInputEditText?
                if (bankAccountNumberValue != null) {
                    missingId = R.id.personalDataUsername
                    val usernameLayout = Utils.findChildViewById(inflate, R.id.personalDataUsername) as TextInputLayout?
                    if (usernameLayout != null) {
                        missingId = R.id.personalDataUsernameValue
                        val usernameValue =
                            Utils.findChildViewById(inflate, R.id.personalDataUsernameValue) as TextInputEditText?
                        if (usernameValue != null) {
                            missingId = R.id.saveButton
                            val saveButton = Utils.findChildViewById(inflate, R.id.saveButton) as MaterialButton?
                            if (saveButton != null) {
                                this.binding = ActivityFullscreenGalleryBinding(
                                    inflate as ConstraintLayout,
                                    cancelButton,
                                    bankAccountNumberValue,
                                    usernameLayout,
                                    usernameValue,
                                    saveButton,
                                    10
                                )
                                // With isCancelable false, back presses and outside taps do not
                                // close the dialog; the cancel button and a successful save
                                // dismiss it.
                                isCancelable = false
                                val binding = this.binding
                                (binding.saveButton as MaterialButton).setOnClickListener(
                                    ChangeDataClickListener(
                                        binding,
                                        this,
                                        0
                                    )
                                )
                                (binding.cancelButton as MaterialButton).setOnClickListener(
                                    ChangeDataClickListener(
                                        binding,
                                        this,
                                        1
                                    )
                                )
                                val andViewBuilder = MaterialAlertDialogBuilder(
                                    requireContext(),
                                    ID
                                )
                                andViewBuilder.setTitle(R.string.change_data)
                                val constraintLayout = binding.root as ConstraintLayout
                                // The inflated layout becomes the dialog's custom view, so its
                                // save and cancel buttons are the layout's own MaterialButtons
                                // rather than builder-added buttons.
                                andViewBuilder.setView(constraintLayout)
                                return andViewBuilder.create()
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any required view lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // This must run before the prefill below and before SaveResultCallback fires, since both
        // reach the dialog only through presenter.a.
        presenter.a = this
        val textInputEditText = binding.usernameValue as TextInputEditText
        // Removing the previous watcher keeps repeated resumes from stacking several watchers on
        // the same field.
        usernameWatcher?.let { textInputEditText.removeTextChangedListener(it) }
        val watcher = FormFieldTextWatcher(0, SwitchingLambda(12, this))
        usernameWatcher = watcher
        // The watcher is attached before the setText calls below, so it also sees the prefilled
        // name.
        textInputEditText.addTextChangedListener(watcher)
        val account = presenter.accountProvider.fetchAccount()
        if (account != null) {
            val bankAccountNumber = account.bankAccountNumber
            val name = account.name
            // An empty or missing stored name disables the save button instead of filling the
            // field.
            if (!name.isNullOrEmpty()) {
                (presenter.a as ChangeDataDialog?)?.let {
                    (it.binding.usernameValue as TextInputEditText).setText(name)
                }
            } else {
                (presenter.a as ChangeDataDialog?)?.setPositiveEnabled(false)
            }
            if (!bankAccountNumber.isNullOrEmpty()) {
                (presenter.a as ChangeDataDialog?)?.let {
                    (it.binding.bankAccountNumberValue as TextInputEditText).setText(bankAccountNumber)
                }
            }
        }
    }

    override fun onDestroyView() {
        // presenter.g() runs before super.onDestroyView(), while the binding's views still exist.
        presenter.g()
        super.onDestroyView()
    }

    override fun getContext(): Context? {
        // Before attachment, and after detachment unless hasInjectedContext is set, this returns
        // null instead of wrapping a missing context.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null
        }
        initContext()
        return viewContext
    }

    fun initContext() {
        if (viewContext == null) {
            viewContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // When this reports true, getContext keeps returning the cached wrapper even after
            // super.getContext() becomes null.
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = viewContext
        // Attaching to a different activity than the one behind the cached wrapper fails this
        // check, because the wrapper would stay tied to the old activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        injectIfNeeded()
    }

    fun injectIfNeeded() {
        if (this.injected) {
            return
        }
        this.injected = true
        // The cast exposes the app component, whose providers supply the account provider and the
        // three ModifyAccount dependencies.
        val component = (generatedComponent() as ChangeDataDialog_GeneratedInjector) as ServiceComponent
        val accountProvider = component.appComponent.accountProviderProvider.get() as AccountProvider
        val singletonComponent = component.appComponent
        presenter = ChangeDataPresenter(
            accountProvider,
            ModifyAccount(
                singletonComponent.accountProviderProvider.get() as AccountProvider,
                singletonComponent.syncAccount(),
                singletonComponent.createAccountGateway()
            ),
            0
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into a component-backed context makes views inflated through it see
        // that context instead of the plain host one.
        return onGetLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                onGetLayoutInflater,
                this
            )
        )
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while componentManager is still null, and
        // the second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(this.componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Applies the same enabled state to the layout's save button and, when the dialog is an
     * AlertDialog that returns one, its positive button.
     */
    fun setPositiveEnabled(z: Boolean) {
        (binding.saveButton as MaterialButton).isEnabled = z
        val alertDialog2 = dialog as? AlertDialog
        if (alertDialog2 != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE; the null check skips the call when no such
            // button is returned.
            val button: View? = alertDialog2.getButton(-1)
            if (button != null) {
                button.setEnabled(z)
            }
        }
    }

    companion object {
        const val ID = 0
    }

    init {
        this.loadingIndicator = LoadingDialog()
    }
}
