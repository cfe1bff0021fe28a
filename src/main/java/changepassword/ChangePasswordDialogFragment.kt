/*
 * Runs the change-password dialog and wires its component injection through Hilt's
 * FragmentComponentManager. The host context is wrapped once and handed out by getContext and by
 * the layout inflater, and injection is guarded so that repeated attach calls build the presenter
 * only once. Every field's validator writes to that field's TextInputLayout error, and
 * updateSaveButtonState turns those errors, together with the two new-password fields, into the
 * save button's enabled state. Both click listeners and the result callbacks share the binding,
 * the loader and the presenter held here.
 */
package changepassword

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.common.interceptor.AccountTokenRefresher
import app.ui.animation.LoadingDialog
import app.forms.FormFieldTextWatcher
import app.di.ServiceComponent
import app.dispatch2.AppDependencies
import app.ui.deletereason.DeleteReasonDependencies
import app.auth.LocalAuthGateway
import app.auth2.ChangePasswordUseCase
import dagger.hilt.internal.Preconditions
import app.events.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * Change-password dialog. onAttach builds the presenter, and onCreateDialog builds the binding and
 * attaches the field validators.
 */
class ChangePasswordDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * This is the wrapped context returned by getContext. initComponentContext creates it once,
     * and nothing here resets it.
     */
    var componentContext: ContextWrapper? = null

    /**
     * It is volatile so that the unlocked null check in generatedComponent sees a manager
     * published by another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * It is set only in onCreateDialog, so updateSaveButtonState and the validators must not run
     * before the dialog has been created.
     */
    lateinit var binding: AppDependencies
    /**
     * It is set in inject during onAttach, so onResume and onDestroyView can read it because
     * attach always comes first.
     */
    lateinit var presenter: DeleteReasonDependencies
    /**
     * It comes from FragmentGetContextFix; when true, getContext keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    var hasComponentContext = false


    /**
     * This is the lock for the double-checked creation of componentManager.
     */
    val componentLock = Any()
    /**
     * It guards inject so that a second onAttach call does not build a second presenter.
     */
    var injected = false

    /**
     * ChangePasswordClickListener shows this loader and ChangePasswordResultCallback hides it.
     */
    val loader: LoadingDialog = LoadingDialog('\u0000', 15)

    /**
     * The manager is created lazily with double-checked locking: the outer check skips the lock
     * once a manager exists, and the inner check stops two threads that both saw null from
     * building two managers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized((componentLock)) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns the component wrapper instead of the raw host context. After detach,
     * super.getContext() is null, so the wrapper is still returned only when hasComponentContext
     * is true and null is returned otherwise.
     */
    override fun getContext(): Context? {
        return when (super.getContext() != null || hasComponentContext) {
            true -> {
                this.initComponentContext()
                componentContext
            }
            else -> null
        }
    }

    /**
     * ViewModel creation is routed through the component's fragment factory, with the superclass
     * factory as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wrapping comes before inject, so getContext already returns the wrapper while injection
        // runs.
        this.initComponentContext()
        this.inject()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated without a parent because it becomes the AlertDialog's content
        // through setView.
        val changePasswordDialogFragmentView = layoutInflater.inflate(R.layout.view_change_password_dialog, null, false)
        // Each required view is looked up in turn, and the first one that is missing throws a
        // NullPointerException naming its resource. A layout that drops or renames one of these
        // IDs therefore fails here and not at a later cast.
        val dialog = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.cancelButton) as MaterialButton?
        if (dialog != null) {
            val newPassword = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.newPassword) as TextInputLayout?
            if (newPassword != null) {
                val newPasswordEditText = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.newPasswordEditText) as TextInputEditText?
                if (newPasswordEditText != null) {
                    val newPasswordVerify = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.newPasswordVerify) as TextInputLayout?
                    if (newPasswordVerify != null) {
                        val newPasswordVerifyEditText = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.newPasswordVerifyEditText) as TextInputEditText?
                        if (newPasswordVerifyEditText != null) {
                            val oldPassword = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.oldPassword) as TextInputLayout?
                            if (oldPassword != null) {
                                val oldPasswordEditText = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.oldPasswordEditText) as TextInputEditText?
                                if (oldPasswordEditText != null) {
                                    val saveButton = Utils.findChildViewById(changePasswordDialogFragmentView, R.id.saveButton) as MaterialButton?
                                    if (saveButton != null) {
                                        // The binding is assigned before any listener or validator
                                        // is created because all of them read their views back
                                        // from it.
                                        this.binding = AppDependencies(changePasswordDialogFragmentView as ConstraintLayout, dialog, newPassword,
                                            newPasswordEditText, newPasswordVerify, newPasswordVerifyEditText, oldPassword, oldPasswordEditText,
                                            saveButton, 12
                                        )
                                        // The dialog is not cancelable, so back presses and
                                        // outside taps leave it open; it closes only through the
                                        // cancel button or a successful change.
                                        this.setCancelable(false)
                                        (this.binding.saveButton as MaterialButton).setOnClickListener(
                                            ChangePasswordClickListener(this.binding, this, 0)
                                        )
                                        (this.binding.cancelButton as MaterialButton).setOnClickListener(
                                            ChangePasswordClickListener(this.binding, this, 1)
                                        )
                                        (binding.oldPasswordEditText as TextInputEditText).addTextChangedListener(FormFieldTextWatcher(0, PasswordValidator(this, 0)))
                                        (binding.newPasswordEditText as TextInputEditText).addTextChangedListener(FormFieldTextWatcher(0, PasswordValidator(this, 1)))
                                        (binding.newPasswordVerifyEditText as TextInputEditText).addTextChangedListener(FormFieldTextWatcher(0, PasswordValidator(this, 2)))
                                        // requireContext throws if the fragment is unattached, but
                                        // onCreateDialog runs after onAttach has already wrapped
                                        // the context.
                                        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
                                        builder.setTitle(R.string.change_password)
                                        builder.setView(this.binding.root as ConstraintLayout)
                                        // The save button's enabled state is not set here; it is
                                        // first computed in onResume.
                                        return builder.create()
                                    } else {
                                        val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.saveButton)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                } else {
                                    val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.oldPasswordEditText)
                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                }
                            } else {
                                val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.oldPassword)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        } else {
                            val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.newPasswordVerifyEditText)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    } else {
                        val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.newPasswordVerify)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.newPasswordEditText)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.newPassword)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = changePasswordDialogFragmentView.resources.getResourceName(R.id.cancelButton)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onDestroyView() {
        // presenter.dispose() runs before the superclass tears down the view.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Inflaters taken from this fragment carry the component context wrapper, including the
        // layoutInflater used in onCreateDialog.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * onResume runs after the dialog and the binding exist, so updateSaveButtonState can read the
     * views safely.
     */
    override fun onResume() {
        super.onResume()
        // Validators and result callbacks read the fragment back from presenter.a. Save state is
        // recomputed from the current field contents.
        presenter.a = this
        updateSaveButtonState()
    }

    /**
     * Save is enabled only when no layout shows an error and both new-password fields hold text.
     * Before any typing, all errors are null but the new fields are empty, so save stays off. An
     * old-password field nobody has touched carries no error, so it does not block save.
     */
    fun updateSaveButtonState() {
        val oldPasswordError: CharSequence? = (binding.oldPassword as TextInputLayout).error
        val newPasswordError: CharSequence? = (binding.newPassword as TextInputLayout).error
        val newPasswordVerifyError: CharSequence? = (binding.newPasswordVerify as TextInputLayout).error

        // isNullOrEmpty treats a cleared error (null) and an empty error text alike.
        val noErrors = oldPasswordError.isNullOrEmpty() && newPasswordError.isNullOrEmpty() && newPasswordVerifyError.isNullOrEmpty()

        // Only the two new-password fields are checked for content here; the old password counts
        // only through its error.
        val newPasswordFilled = !(binding.newPasswordEditText as TextInputEditText).text.isNullOrEmpty() &&
                !(binding.newPasswordVerifyEditText as TextInputEditText).text.isNullOrEmpty()

        (binding.saveButton as MaterialButton).isEnabled = noErrors && newPasswordFilled
    }

    /**
     * This is the deprecated Activity overload. Both overloads wrap the context and inject, and
     * the null check in initComponentContext and the injected flag turn any second call into a
     * no-op.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // It fails if the fragment was attached earlier to a different activity, because
        // initComponentContext never replaces an existing wrapper.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ==
                    activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        this.initComponentContext()
        this.inject()
    }

    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // The flag is read from the unwrapped host context, super.getContext().
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        // The flag is set before the component is touched, so any later call returns at once.
        if (!injected) {
            injected = true
            // The component is cast through ChangePasswordDialogFragmentInjector to
            // ServiceComponent, so a component of any other type throws ClassCastException here.
            val appComponent = generatedComponent() as ChangePasswordDialogFragmentInjector as ServiceComponent
            val networkComponent = appComponent.appComponent
            // The use case takes one gateway from createAuthGateway and two values pulled from the
            // component's providers, cast to their expected types.
            val changePasswordUseCase = ChangePasswordUseCase(
                networkComponent.createAuthGateway(),
                networkComponent.accountStorage.get() as LocalAuthGateway,
                networkComponent.accountTokenRefresherProvider.get() as AccountTokenRefresher
            )
            // Each injected fragment gets its own presenter, which wraps its own
            // ChangePasswordUseCase.
            presenter = DeleteReasonDependencies(changePasswordUseCase)
        }
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
