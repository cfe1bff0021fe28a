/*
 * Loads the delivery providers that fit the ad's category, chosen package size and price, and
 * shows the result in the ad form and the delivery selector. requestProviders fetches on the IO
 * scheduler and delivers on the main thread, through callbacks built with this presenter.
 * updateView then decides from availableProviders whether delivery is shown and enabled. It writes
 * the delivery flag and package size into the form through fieldChanges, and recomposes the
 * selector with the same values. categoryId must be set before any request is made.
 */
package app.insertad.delivery

import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.delivery.view.InsertAdDeliverySelectorView
import x1.c_2 as ComposableContent
import consumers.FunctionConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import errors.ErrorHandler
import app.form2.ConfigChangeObserver
import app.form2.DeliveryChangeObserver
import app.form2.AdFormState as FieldChangeObserver
import app.form2.FieldChangeEvent as FieldEvent
import app.form2.FocusLostObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import operators.CallbackSingle
import app.network.usecase.GetDeliveryProvidersUseCase as DeliveryRepository
import app.delivery2.GetDeliveryProvidersRequest as ProvidersRequest
import app.resources.StringResolver as AndroidResourceProvider
import app.resources.StringResolver as ResourceProvider
import app.insertad.delivery.ViewVisibilityHandler as DeliverySelectorView
import io.reactivex.rxjava3.schedulers.Schedulers as BackgroundSchedulers
import selector.DeliverySelectorContent
import clothing.ExtraLargeSize as ExtraLargePackage
import clothing.LargeSize as LargePackage
import clothing.MediumSize as MediumPackage
import clothing.ClothingSize as PackageSize
import clothing.ParcelSizeS as SmallPackage
import androidx.compose.ui.platform.ViewCompositionStrategy

class DeliveryFormPresenter(
    fieldChangeObserver: FieldChangeObserver,
    focusLostObserver: FocusLostObserver,
    configChangeObserver: ConfigChangeObserver,
    deliveryChangeObserver: DeliveryChangeObserver,
    resources: ResourceProvider,
    deliveryRepository: DeliveryRepository
) : kx_2(6, false) {
    val fieldChanges = fieldChangeObserver
    val focusLostEvents = focusLostObserver
    val configChanges = configChangeObserver
    val deliveryChanges = deliveryChangeObserver
    val resources = resources
    val adRepository = deliveryRepository

    var loaded = false
    /**
     * Starts true. updateView only ever clears it, when the provider list is empty, and nothing
     * here sets it back.
     */
    var deliveryEnabled = true
    /**
     * Makes sure the shipping_method_visible event is sent once per presenter, the first time
     * providers are available.
     */
    var visibilityReported = false
    /**
     * Providers from the latest response. An empty list hides the selector and disables delivery
     * in updateView.
     */
    var availableProviders: List<Any?> = emptyList()
    /**
     * Chosen package size. It is sent with each provider request and written to the form as S, M,
     * L or XL. It is null when none is chosen or delivery is disabled.
     */
    var deliveryOption: PackageSize? = null
    var lastInput: String? = null
    var categoryId: Int? = null
    var pendingRefresh = false
    var updateScheduled = false

    /** The form field key the selector view's layout attribute names (InsertAdDeliverySelectorView), when it names one. */
    var fieldKey: String? = null

    fun requestProviders() {
        // Without a category there is nothing to look up, so no request is made.
        val categoryId = categoryId ?: return
        val disposables = b as DisposableBag
        // The price field is parsed as a whole number. Text such as 12.50, or an empty field,
        // gives null, so the request goes without a price.
        val request = ProvidersRequest(
            categoryId,
            deliveryOption,
            fieldChanges.price?.toIntOrNull(),
        )
        // Work runs on the IO scheduler and results arrive on the main thread, where the view and
        // form are touched.
        val providers = adRepository.single(request)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeOn(BackgroundSchedulers.io())
        // Adding the subscription to the disposable container lets it be cancelled together with
        // whatever else that container holds.
        disposables.add(
            CallbackSingle(providers, PresenterConsumer(0, this), 1)
                .subscribe(
                    PresenterConsumer(1, PresenterCallback(this, 2)),
                    FunctionConsumer(3, ErrorHandler(3)),
                )
        )
    }

    fun updateView() {
        // With no providers, delivery cannot be offered, so it is switched off and the selector
        // hidden.
        if (availableProviders.isEmpty()) {
            deliveryEnabled = false
            (a as DeliverySelectorView?)?.setViewVisibility(false)
        } else {
            (a as DeliverySelectorView?)?.setViewVisibility(true)
            if (!visibilityReported) {
                visibilityReported = true
                focusLostEvents.onNext(FieldEvent("shipping_method_visible"))
            }
        }

        // A disabled delivery never keeps a package size, so the form below receives null for it.
        if (!deliveryEnabled) {
            deliveryOption = null
        }

        val resourceProvider = resources as AndroidResourceProvider
        // The form stores the flag as the text 1 or 0, under the key read from string resources.
        fieldChanges.updateField(
            FieldEvent(
                resourceProvider.getString(R.string.form_delivery_enabled_key),
                if (deliveryEnabled) "1" else "0",
                true,
            )
        )

        val packageSizeKey = resourceProvider.getString(R.string.form_package_size_key)
        // Maps the package size type to its form code. For example, a MediumPackage is written as
        // M, and no selection clears the field.
        fieldChanges.updateField(
            FieldEvent(
                packageSizeKey,
                when (deliveryOption) {
                    null -> null
                    is SmallPackage -> "S"
                    is MediumPackage -> "M"
                    is LargePackage -> "L"
                    is ExtraLargePackage -> "XL"
                },
                true,
            )
        )

        // The selector is recomposed only when a view is present. The form fields above are
        // updated either way.
        val view = a as DeliverySelectorView?
        if (view != null) {
            val enabled = deliveryEnabled
            val selected = deliveryOption
            val providers = availableProviders
            val selectorView = view as InsertAdDeliverySelectorView
            val binding = selectorView.binding
            (binding.content as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val composeView = binding.content as ComposeView
            // The content gets the enabled flag, selection and provider list as they stand after
            // the updates above.
            val content = DeliverySelectorContent(enabled, selected, providers, selectorView, 0)
            composeView.setContent(ComposableContent(content, -989504355, true))
        }
    }
}
