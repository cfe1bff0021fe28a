/*
 * Hosts the ad insertion form and wires it to a FormViewModel presenter. onCreate attaches the
 * five launcher observers to the fragment lifecycle, so they must already be set before it runs.
 * onViewCreated binds each button to an InsertAdClickListener with an action code, makes the
 * fragment the presenter's view, and loads the form off the main thread while a loading dialog
 * shows. Teardown is split: the presenter is destroyed with the view, and the launchers are
 * released with the fragment.
 */
package app.insertad

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.currentComposer
import androidx.core.view.iterator
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import ad.insert.FormViewModel
import app.attachments.CameraLauncherObserver
import app.attachments.GalleryLauncherObserver
import app.attachments.ImageSelectorObserver
import ui.binding.ImageUploadBinding
import app.braze.MixedCall
import category.launcher.CategorySelectorLauncher
import config.AdInsertionConfig
import drawer.DrawerDestination as InsertAdView
import app.form2.AdFormState as FormFieldObserver
import app.form2.LoadingChangeEvent
import listeners.CallClickListener
import app.ui.animation.LoadingDialog
import app.forms.ErrorLogger.Companion.logError
import app.navigation.ActivityMenuProvider
import app.multiselect.MultiSelectResultLauncher
import navigation.DrawerNavigator
import results.ActivityResultHandler
import app.retry.SignalSubscriber
import ui.editad.TouchHandler
import upload.UploadFinishedListener
import app.ui.util.ViewUtils2
import form.validation.FormValidator
import form.validation.ItemRenderer

class InsertAdFragment :
    BaseInjectedFragment<ImageUploadBinding>(), InsertAdView {
    override val menuItemId: Int
        get() = R.id.drawer_add_ad
    /**
     * Registered in a field initializer, which is during construction, because the activity result
     * API requires registration before the fragment reaches the created state.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * set; onCreate reads all five launchers.
     */
    lateinit var multiCheckBoxResultLauncher: MultiSelectResultLauncher
    lateinit var imageGalleryLauncherProxy: GalleryLauncherObserver
    lateinit var imageSelectorLauncherProxy: ImageSelectorObserver
    lateinit var cameraLauncherProxy: CameraLauncherObserver
    lateinit var categoryLauncherProxy: CategorySelectorLauncher

    lateinit var signalHandler: SignalSubscriber
    lateinit var presenter: FormViewModel
    lateinit var formValidator: FormValidator
    lateinit var fieldChangeObserver: FormFieldObserver
    lateinit var adInsertionConfig: AdInsertionConfig

    /**
     * A single dialog instance is reused for every loading change, shown on true and disabled on
     * false.
     */
    val loadingDialog = LoadingDialog()

    override fun createBinding(): ImageUploadBinding {
        return ImageUploadBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun setupViews() {
        binding.apply {
            ViewUtils2.applyBottomPadding(contentScroll)
            ViewUtils2.applyBottomPadding(errorState.root)
            ViewUtils2.applyBottomPadding(headerView.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(cameraLauncherProxy)
        lifecycle.addObserver(imageSelectorLauncherProxy)
        lifecycle.addObserver(imageGalleryLauncherProxy)
        lifecycle.addObserver(categoryLauncherProxy)
        lifecycle.addObserver(multiCheckBoxResultLauncher)
        // The activity intent may be null; signals are posted only when its action is exactly
        // "notification_clicked", as a map with keys id and flag.
        requireActivity().intent?.let {intent ->
            if (intent.action == "notification_clicked") {
                val idValue = com.bumptech.glide.d_2.d
                val signalMap:Map<String,Any> = mapOf("id" to idValue,"flag" to "action")
                signalHandler.postSignals(signalMap)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed
        // and is not added twice on recreation.
        requireActivity().addMenuProvider(ActivityMenuProvider(9, this), viewLifecycleOwner)
        binding.apply {
            // Action codes: draft card image 1 hides the card, photo button 2 submits, submit 3
            // validates, error-state buttons 4 and 5 navigate, header continue 6 opens home, and
            // header cancel 0 returns to the form.
            contentScroll.setOnTouchListener(TouchHandler(3, this@InsertAdFragment))
            (photoPicker.second as ImageView).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,1))
            (photoPicker.third as MaterialButton).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,2))
            submitButton.setOnClickListener(InsertAdClickListener(this@InsertAdFragment,3))
            (errorState.buttonMyAds as MaterialButton).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,4))
            (errorState.buttonNewAdInsertion as MaterialButton).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,5))
            (headerView.buttonContinue as MaterialButton).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,6))
            (headerView.buttonCancel as MaterialButton).setOnClickListener(InsertAdClickListener(this@InsertAdFragment,0))
            // Disposes the composition when the view tree's lifecycle ends, so the composed
            // content follows the view and not the fragment.
            ctpView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            ctpView.setContent {
                //CheckoutPromo
                FragmentContent(this@InsertAdFragment, 0).invoke(currentComposer, 0)
            }

            uploadForm.setImageUploadFinishedListener(UploadFinishedListener(this@InsertAdFragment))
        }
        presenter.view = this
        // Drives the loading dialog from the presenter's loading stream for the whole time this
        // subscription lives.
        presenter.loadingChangeObserver.subscribe { event ->
            if (event.isLoading) {
                loadingDialog.show(childFragmentManager)
            } else {
                loadingDialog.disable()
            }
        }
        // Emits loading before the request starts, so the dialog appears at once; doFinally below
        // clears it after success, error or disposal.
        presenter.loadingChangeObserver.onNext(LoadingChangeEvent(true))
        // The form is fetched on the io scheduler and delivered on the main thread, and the
        // subscription is kept in the presenter's disposables. On error it is only logged and
        // onFormLoaded never runs.
        presenter.disposables.add(presenter.navigator.single(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { presenter.loadingChangeObserver.onNext(LoadingChangeEvent(false)) }
            .subscribe({ result ->
                presenter.onFormLoaded(result)
            }, { e -> logError(e) }))
        presenter.fieldChangeObserver.subscribe { event ->
            presenter.onFieldChanged(event)
        }

    }

    /**
     * The presenter is destroyed with each view, while the launchers outlive it until onDestroy.
     */
    override fun onDestroyView() {
        // Launchers are released in onDestroy, since onCreate registers them only once.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseLaunchers()
        super.onDestroy()
    }

    /**
     * Cancelable is false, so a tap outside or a back press does not dismiss the dialog; only the
     * OK button's handler closes it.
     */
    fun showMessageDialog(msg: String) {
        val alertDialog= MaterialAlertDialogBuilder(requireActivity())
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(resources.getString(R.string.ok),
            DialogClickHandler(this, 2))
        alertDialog.setCancelable(false)
        alertDialog.create().show()
    }

    /**
     * The first element of photoPicker is the draft card; the other two carry actions 1 and 2.
     */
    fun setDraftCardVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.photoPicker.first as View, visible)
    }

    /**
     * Every renderer is updated, but the scroll goes to the first invalid view only; an empty or
     * fully valid map leaves the scroll position unchanged.
     */
    fun scrollToFirstError(errors: Map<String, String?>) {
        // Every renderer updates its error state; the first invalid view is kept
        var firstInvalidView: View? = null
        for (child in binding.imageContainer) {
            val invalidView = (child as? ItemRenderer)?.createView(errors)
            if (invalidView != null && firstInvalidView == null) {
                firstInvalidView = invalidView
            }
        }
        if (firstInvalidView != null) {
            ViewUtils2.scrollToView(binding.contentScroll, firstInvalidView)
        }
    }

    /**
     * With a null continueCall, the continue button keeps whatever listener it already has, which
     * is action 6 (open home) as set in onViewCreated.
     */
    fun showCancelInsertionView(continueCall: MixedCall?) {
        val pushAlertView = binding.headerView.pushAlertView as PushPermissionAlertView
        pushAlertView.setMessage(getString(R.string.insert_ad_cancel_push_message))
        ViewUtils2.setVisibleOrGone(binding.contentScroll, false)
        ViewUtils2.setVisibleOrGone(binding.headerView.root, true)
        if (continueCall != null) {
            (binding.headerView.buttonContinue as MaterialButton).setOnClickListener(CallClickListener(continueCall))
        }
    }

    /** The back press on a form with entered values: the cancel header asks, as [showCancelInsertionView]. */
    fun exitForm(continueCall: MixedCall?) = showCancelInsertionView(continueCall)

    /** The drawer on a form with entered values: the cancel header asks; its continue button runs [action]. */
    fun confirmLeave(action: Runnable) {
        // Passes null so that the listener set below is the only one on the continue button; it
        // stays in place until the view is rebuilt.
        showCancelInsertionView(null)
        (binding.headerView.buttonContinue as MaterialButton).setOnClickListener { action.run() }
    }

    /**
     * A null message falls back to the generic server error string.
     */
    fun showError(message: String?) {
        val root = binding.root
        ViewUtils2.showSnackbar(root, message ?: getString(R.string.server_error))
    }

    /** The checkout promo's link (FragmentContent's overlay): opens its page; nothing starts when no browser takes it. */
    fun navigateToWebView(url: app.links.LinkEntry) {
        app.forms.ExternalLinkIntentFactory(requireContext(), app.forms.ErrorLogger()).createLinkIntent(url)?.let { startActivity(it) }
    }

    /**
     * Used by action 6 and by any action code the listener does not match.
     */
    fun openHome() {
        startActivity(DrawerNavigator.navigateTo(requireActivity(),R.id.drawer_home))
    }

    /**
     * Each callback is cleared before its launcher is unregistered, so no late result reaches this
     * fragment. This runs from onDestroy and from action 5.
     */
    fun releaseLaunchers(){
        // Each callback field is nulled first, and only then is its launcher unregistered, pair by
        // pair for all five launchers.
        cameraLauncherProxy.listener=null

        cameraLauncherProxy.launcher.unregister()

        imageSelectorLauncherProxy.fallbackCallback=null
        imageSelectorLauncherProxy.launcher.unregister()

        imageGalleryLauncherProxy.listener=null
        imageGalleryLauncherProxy.launcher.unregister()

        categoryLauncherProxy.resultCallback=null

        categoryLauncherProxy.launcher.unregister()

        multiCheckBoxResultLauncher.resultHandler=null
        multiCheckBoxResultLauncher.launcher.unregister()

    }

}
