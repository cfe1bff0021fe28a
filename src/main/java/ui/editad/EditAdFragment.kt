/*
 * Hosts the ad-editing form and connects it to EditAdPresenter. onCreate adds the image, gallery,
 * camera, category and multi-select launcher proxies as lifecycle observers, reports a
 * notification click, and hooks the back press and the menu. onViewCreated wires the views, hands
 * the presenter the ad id, the HA_SYNC flag and this fragment as its view, then starts loading and
 * fetches the account. The presenter then calls back into the show* methods. onDestroyView undoes
 * the view-bound part, and payAd runs the basket-then-pay path on the presenter's disposables.
 */
package ui.editad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import adedit.CallbackAdapter
import adedit.EditAdEventHandler
import adedit.EditAdPresenter
import adedit.EditAdStateHandler
import adedit.FragmentCallbackHandler
import adedit.StartTask
import app.attachments.CameraLauncherObserver
import app.attachments.GalleryLauncherObserver
import app.attachments.ImageSelectorObserver
import app.forms.ExternalLinkIntentFactory
import category.launcher.CategorySelectorLauncher
import app.multiselect.MultiSelectResultLauncher
import app.retry.SignalSubscriber
import app.ui.util.hide
import app.ui.util.setVisible
import app.ui.util.show
import app.ui.util.showSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R
import app.form2.LoadingChangeEvent as LoadingState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.basket.GetBasketRequest
import basket2.BasketSource
import app.ui.animation.LoadingDialog as SeparatorFilter
import ui.binding.EditAdBinding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.navigation.ActivityMenuProvider as FragmentMenuProvider
import navigation.DrawerNavigator as AppNavigator

class EditAdFragment : BaseBindingFragment<EditAdBinding>() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var presenter: EditAdPresenter

    /**
     * Registered in a property initializer, so the registration happens while the fragment is
     * being created, which registerForActivityResult requires.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(6, this) as ActivityResultCallback<ActivityResult>)

    @Inject
    lateinit var cameraLauncherProxy: CameraLauncherObserver

    @Inject
    lateinit var imageSelectorLauncherProxy: ImageSelectorObserver

    @Inject
    lateinit var imageGalleryLauncherProxy: GalleryLauncherObserver

    @Inject
    lateinit var categoryLauncherProxy: CategorySelectorLauncher

    @Inject
    lateinit var multiCheckBoxResultLauncher: MultiSelectResultLauncher

    @Inject
    lateinit var viewModel: ExternalLinkIntentFactory

    @Inject
    lateinit var signalHandler: SignalSubscriber

    val separatorFilter = SeparatorFilter('\u0000', 15)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each proxy added here is cleared and unregistered in onDestroyView, so a proxy added to
        // one list must also be added to the other.
        lifecycle.addObserver(cameraLauncherProxy)
        lifecycle.addObserver(imageSelectorLauncherProxy)
        lifecycle.addObserver(imageGalleryLauncherProxy)
        lifecycle.addObserver(categoryLauncherProxy)
        lifecycle.addObserver(multiCheckBoxResultLauncher)

        // With no activity intent nothing is reported; any action other than notification_clicked
        // is ignored.
        requireActivity().intent?.let { intent ->
            // Opened from a notification: report the click
            if (intent.action == "notification_clicked") {
                val params = mapOf(
                    "id" to com.bumptech.glide.d_2.d, "flag" to "action"
                )
                signalHandler.postSignals(params)
            }
        }
        // Tied to this fragment's lifecycle, so the callback is only enabled while the fragment is
        // at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, onBackPressed = FragmentCallbackHandler(this, 1)
        )
        // Passing the fragment as owner removes the menu provider when the fragment is destroyed.
        requireActivity().addMenuProvider(FragmentMenuProvider(1, this), this)
    }

    override fun onDestroyView() {
        // The presenter is detached first, then each proxy loses its callback and its launcher is
        // unregistered; super runs last, once all of them are released.
        presenter.detachView()
        cameraLauncherProxy.listener = null
        cameraLauncherProxy.launcher.unregister()
        imageSelectorLauncherProxy.fallbackCallback = null
        imageSelectorLauncherProxy.launcher.unregister()
        imageGalleryLauncherProxy.listener = null
        imageGalleryLauncherProxy.launcher.unregister()
        categoryLauncherProxy.resultCallback = null
        categoryLauncherProxy.launcher.unregister()
        multiCheckBoxResultLauncher.resultHandler = null
        multiCheckBoxResultLauncher.launcher.unregister()
        super.onDestroyView()
    }

    /**
     * Brings the form back: the scroll view is shown while the error view and the success panel
     * are hidden.
     */
    override fun showLoadingState() {
        binding.scrollView.show()
        binding.errorView.hide()
        binding.successEditAdView.root.hide()
    }

    override fun inflateBinding(): EditAdBinding {
        // Inflated from the context alone, without a parent view.
        val inflate = EditAdBinding.inflate(LayoutInflater.from(requireContext()))
        return inflate
    }

    fun showMessageDialog(message: String?) {
        // Not cancelable, so only the OK button, handled by DialogButtonListener 2, closes it.
        MaterialAlertDialogBuilder(requireActivity(), 0)
            .setMessage(message)
            .setNegativeButton(resources.getString(R.string.ok), DialogButtonListener(this, 2))
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The notice EditAdStateHandler shows in the form's compose view when
     * an ad whose delivery box is active is edited (its box or promotion fields, or an invalid form):
     * the ad cannot take the edit while a buyer's delivery request stands. OK closes it.
     */
    @Composable
    fun ActiveBoxDialog() {
        // remember keeps the flag across recompositions, so once dismissed the dialog stays hidden
        // until this composable leaves and re-enters composition.
        var visible by remember { mutableStateOf(true) }
        if (visible) {
            // Dismissing from outside and pressing OK both clear the same flag.
            AlertDialog(
                onDismissRequest = { visible = false },
                confirmButton = { TextButton(onClick = { visible = false }) { Text(stringResource(R.string.ok)) } },
                // Inferred from its callers: the edit block's text, as the older screens show it.
                text = { Text(stringResource(R.string.d2d_buyer_request_edit_block_message)) },
            )
        }
    }

    fun showFinishEditDialog() {
        // Back and outside taps are ignored; yes goes to DialogButtonListener 3, while decline has
        // no listener and only closes the dialog.
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(R.string.finish_edit_ad)
            .setPositiveButton(resources.getString(R.string.yes), DialogButtonListener(this, 3))
            .setNegativeButton(resources.getString(R.string.decline), null)
            .setCancelable(false)
            .create()
            .show()
    }

    fun showErrorMessage(message: String?) {
        val root = binding.root
        // A null message falls back to the server_error text.
        root.showSnackbar(message ?: getString(R.string.server_error))
    }

    /** The pay prompt's "pay": the basket is fetched from the server, then paid (EditAdEventHandler 5 and 6). */
    fun payAd() {
        // Added to the presenter's disposables, so this request is disposed with the presenter's
        // other work; the basket is fetched on the io scheduler and its result is handled on the
        // main thread.
        presenter.disposables.add(
            presenter.paymentTracker.single(GetBasketRequest(BasketSource.NETWORK))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditAdEventHandler(presenter, 5)::invoke, EditAdEventHandler(presenter, 6)::invoke)
        )
    }

    /** The pay prompt's "no": the edit screen closes. */
    fun navigateUp() = requireActivity().finish()

    /** The checkout overlay's link: opens its page; nothing starts when no browser takes it. */
    fun navigateToWebView(url: app.links.LinkEntry) {
        viewModel.createLinkIntent(url)?.let { requireActivity().startActivity(it) }
    }

    fun showErrorView() {
        // Only the scroll view and the error view change; the success panel keeps its current
        // visibility.
        binding.scrollView.setVisible(false)
        binding.errorView.setVisible(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding) {
            toolbar.toolbar.apply {
                title = getString(R.string.edit)
                setNavigationIcon(R.drawable.baseline_arrow_back_24)
                setNavigationOnClickListener(ClickHandler(this@EditAdFragment, 3))
            }
            // Each control gets its own ClickHandler index on this fragment: 3 for the toolbar's
            // back arrow, 0 for submit, 1 for finish, 2 for the error view's action.
            scrollView.setOnTouchListener(TouchHandler(0, this@EditAdFragment))
            submit.setOnClickListener(ClickHandler(this@EditAdFragment, 0))
            successEditAdView.buttonFinish.setOnClickListener(
                ClickHandler(this@EditAdFragment, 1)
            )
            errorView.binding.actionButton.setOnClickListener(ClickHandler(this@EditAdFragment, 2))
            checkoutPromo.apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // so the checkout content goes away with the fragment's view rather than with the
                // fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { ComposeContentLambda(this@EditAdFragment, 1).Content() }
            }
            imageUpload.setImageUploadFinishedListener(FormActionFunction(this@EditAdFragment, 0))
            with(presenter) {
                // Null only when there are no arguments; with arguments but no AD_ID key,
                // Bundle.getLong gives 0.
                itemId = arguments?.getLong("AD_ID")
                // Both a missing key and missing arguments give false.
                fieldChangeObserver.haSync = arguments?.getBoolean("HA_SYNC", false) ?: false
                // Set before the loading subscription and the account request, so their callbacks
                // can reach this fragment.
                this.view = this@EditAdFragment
                with(loadingChangeObserver) {
                    // The handler subscribes before true is pushed, so it receives this first
                    // loading state.
                    subscribe(FragmentCallbackHandler(this@EditAdFragment, 0))
                    subject.onNext(LoadingState(true))
                }
                (disposables as CompositeDisposable).add(
                    accountRepository.single(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(StartTask(this, 1))
                        .subscribe(
                            EditAdEventHandler(this, 7)::invoke,
                            EditAdStateHandler(this, this@EditAdFragment, 0)::invoke
                        )
                )
                // Delivery changes go to EditAdStateHandler 1, which is given both the presenter
                // and this fragment.
                deliveryChangeObserver.subscribe(EditAdStateHandler(this, this@EditAdFragment, 1))
            }
        }
    }
}
