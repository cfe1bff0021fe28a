/*
 * Shows the payment screen. It prefills the billing form from the logged-in account, sets up the
 * taxpayer-type spinner, touch and click listeners, and attaches itself to the injected
 * BasketPaymentView presenter as its view. onViewCreated stores the FROM_AD_INSERTION argument in
 * presenter.loading, and that flag picks one of two RxJava basket chains. Each chain runs on the
 * IO scheduler, delivers on the main thread, and puts its disposable in the presenter's
 * disposables list, which is why onDestroyView clears the presenter. createBinding inflates the
 * layout by hand and stops with the resource name of the first required view it cannot find.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import app.account4.AccountProvider
import app.analytics4.BrazeAnalytics
import app.basket.ClearBasketRequest
import app.company.NoCompanyType
import app.dispatch.BasketPaymentView
import app.dispatch.BoundReferenceInvoker
import app.dispatch.PaymentActionAdapter
import app.dispatch.PaymentResultHandler
import app.dispatch.PresenterAction
import app.dispatch3.CategorySelectorBinding
import app.events.Utils
import app.imageloader.ImageLoader
import app.links.UrlHolder
import app.ui.util.ViewUtils2
import basket2.BasketSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.TextViewFloat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ui.binding.AdDetailManageAdBinding
import ui.binding.PayBinding

/**
 * The binding comes from createBinding below, and setupViews is an override of
 * BaseBindingFragment. Everything in onViewCreated reads `binding`, so it relies on the base class
 * creating the binding before that method runs.
 */
class PayFragment : BaseBindingFragment<PayBinding>() {

    /**
     * Receives this fragment as its `view` in onViewCreated and owns the flag, use case and
     * disposables that drive the basket loading chains.
     */
    @Inject
    lateinit var presenter: BasketPaymentView

    /**
     * Used only at the end of onViewCreated to log a custom analytics event. Its `braze` property
     * is nullable, so that event can be skipped.
     */
    @Inject
    lateinit var brazeManager: BrazeAnalytics

    /**
     * Decides whether the form is prefilled from a stored account or left blank.
     */
    @Inject
    lateinit var accountProvider: AccountProvider

    @Inject
    lateinit var glideImageLoader: ImageLoader


    /**
     * Starts out as NoCompanyType.INSTANCE and is a mutable public property, so other code can
     * replace it.
     */
    var separatorFilter: UrlHolder = NoCompanyType.INSTANCE

    /**
     * Shows a short toast, then finishes the host activity.
     */
    fun finishWithMessage(message: String) {
        // If the fragment is detached, activity is null and nothing happens: no toast is shown and
        // no activity is finished.
        activity?.let {
            Utils.showShortToast(it, message)
            it.finish()
        }
    }

    /**
     * Shows a snackbar on the binding root. When the message is null, the failed_pay string
     * resource is shown instead.
     */
    fun showError(message: String?) {
        ViewUtils2.showSnackbar(binding.root, message ?: getString(R.string.failed_pay))
    }

    /**
     * The presenter holds this fragment as its view and holds the subscriptions started in
     * onViewCreated.
     */
    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the presenter is cleared while this fragment's view
        // and binding still exist.
        presenter.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or a missing key both give false. False selects the NETWORK
        // chain further down, and true selects the LOCAL chain.
        presenter.loading = arguments?.getBoolean("FROM_AD_INSERTION", false) ?: false
        // The email field is always read-only, even when the account provides no email and it is
        // blanked.
        binding.payEmail.isEnabled = false
        // Every branch sets each of the five form fields, either from the account or to an empty
        // string.
        if (accountProvider.isLoggedIn()) {
            // Being logged in is taken to mean fetchAccount returns an account. The `!!` throws if
            // it does not.
            val user = accountProvider.fetchAccount()!!
            val addresses = user.addresses
            binding.payName.setText(user.name ?: "")
            binding.payEmail.setText(user.email)
            // With two saved addresses, only the first one fills city, zip and street. With none,
            // the three fields are set to empty strings.
            if (addresses.isNotEmpty()) {
                // Because the list was just checked to be non-empty, firstOrNull returns an
                // element here. The `?.` calls only matter if that element itself is null.
                val address = addresses.firstOrNull()
                binding.payCity.setText(address?.city ?: "")
                // The zip is converted with toString rather than given an empty-string fallback
                // like city and street.
                binding.payZip.setText(address?.zipcode.toString())
                binding.payStreet.setText(address?.street ?: "")
            } else {
                binding.payCity.setText("")
                binding.payZip.setText("")
                binding.payStreet.setText("")
            }
        } else {
            // Logged-out users get an empty form to fill in themselves.
            binding.payName.setText("")
            binding.payEmail.setText("")
            binding.payCity.setText("")
            binding.payZip.setText("")
            binding.payStreet.setText("")
        }
        // Fills the taxpayer spinner with the taxpayer_type_array string resource. The closed
        // spinner uses spinner_item and the open list uses view_dropdown_item.
        val taxpayerArrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            resources.getStringArray(R.array.taxpayer_type_array)
        )
        taxpayerArrayAdapter.setDropDownViewResource(R.layout.view_dropdown_item)
        (binding.payTaxpayerType.spinner as Spinner).adapter = taxpayerArrayAdapter
        // INVISIBLE, unlike GONE, keeps the title's space in the layout, so the spinner does not
        // shift when the title's visibility changes later.
        binding.payTaxpayerType.tvTitle.setText(R.string.taxpayer_type)
        binding.payTaxpayerType.tvTitle.visibility = android.view.View.INVISIBLE
        (binding.payTaxpayerType.spinner as Spinner).onItemSelectedListener = TaxPayerSpinnerListener(0, this)
        (binding.payTaxpayerType.spinner as Spinner).setOnTouchListener(HideKeyboardTouchListener(this, 0))
        // The same HideKeyboardTouchListener class is used for the spinner and the scroll
        // container, told apart only by the integer argument.
        binding.payContainer.setOnTouchListener(HideKeyboardTouchListener(this, 1))
        // The voucher button, the pay button and the success view's buttonMyAds share one
        // ButtonClickListener class, distinguished by the integer passed in.
        binding.payVoucher.setOnClickListener(ButtonClickListener(this, 0))
        binding.payButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.successfulHighlightPaymentView.buttonMyAds.setOnClickListener(
            ButtonClickListener(this, 2)
        )
        // Attach as the presenter's view and load the basket in the background
        presenter.run {
            // priceUseCase supplies the `single` call that starts both chains, and disposables
            // keeps their subscriptions. The view is assigned before any request starts.
            priceUseCase.let { getPrices ->
                disposables.let { disposablesList ->
                    this.view = this@PayFragment
                    // True means the screen was opened with FROM_AD_INSERTION.
                    if (loading) {
                        // showDialogs is called before the chain is built in both branches, so
                        // both paths start the same way.
                        showDialogs()
                        // Asks the use case to clear the basket from the LOCAL source, then
                        // flatMaps the result into presenter.getNetworkBasketAfterClear.
                        // BoundReferenceInvoker receives the method name and its JVM descriptor:
                        // the method takes a ClearBasketResponse and returns a Single.
                        val networkSingle = getPrices.single(
                            ClearBasketRequest(BasketSource.LOCAL)
                        ).flatMap(
                            PaymentActionAdapter(
                                2,
                                BoundReferenceInvoker(
                                    1,
                                    presenter,
                                    BasketPaymentView::class.java,
                                    "getNetworkBasketAfterClear",
                                    "getNetworkBasketAfterClear(Lcom/oblera/scm/evrezo/domain/basket/usecase/response/ClearBasketResponse;)Lio/reactivex/Single;",
                                    0,
                                    0
                                )
                            )

                        )
                        // The request is subscribed on Schedulers.io and observed on the Android
                        // main thread, so PresenterAction and both PaymentResultHandler callbacks
                        // run on the UI thread. The first handler gets the success value and the
                        // second gets the error.
                        disposablesList.add(
                            networkSingle.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(
                                    PresenterAction(
                                        presenter,
                                        0,
                                    )

                                )
                                .subscribe(
                                    PaymentActionAdapter(
                                        3,
                                        PaymentResultHandler(
                                            presenter,
                                            1,

                                            )

                                    ),
                                    PaymentActionAdapter(
                                        4,
                                        PaymentResultHandler(

                                            presenter,
                                            2,

                                            )

                                    ),

                                    )

                        )
                    } else {
                        // Without the ad-insertion flag, the chain has three steps instead of two.
                        showDialogs()
                        // Clears the NETWORK basket, feeds the ClearBasketResponse to
                        // insertFromLocalBasket, then passes the List that step emits to
                        // getNetworkBasketAfterInsert. If any step fails, the later steps are
                        // skipped and the error goes to the second subscribe handler.
                        val networkSingle = getPrices.single(
                            ClearBasketRequest(BasketSource.NETWORK)
                        ).flatMap(
                            PaymentActionAdapter(
                                0,
                                BoundReferenceInvoker(
                                    1,
                                    presenter,
                                    BasketPaymentView::class.java,
                                    "insertFromLocalBasket",
                                    "insertFromLocalBasket(Lcom/oblera/scm/evrezo/domain/basket/usecase/response/ClearBasketResponse;)Lio/reactivex/Single;",
                                    0,
                                    4
                                )
                            )

                        ).flatMap(
                            PaymentActionAdapter(
                                5,
                                BoundReferenceInvoker(
                                    1,
                                    presenter,
                                    BasketPaymentView::class.java,
                                    "getNetworkBasketAfterInsert",
                                    "getNetworkBasketAfterInsert(Ljava/util/List;)Lio/reactivex/Single;",
                                    0,
                                    5
                                )
                            )

                        )
                        // Uses the same thread switching as the LOCAL chain, but with its own
                        // PresenterAction and success and error handlers. The disposable is kept
                        // in the presenter's list until the presenter is cleared.
                        disposablesList.add(
                            networkSingle.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(
                                    PresenterAction(
                                        presenter,
                                        3,
                                    )

                                )
                                .subscribe(
                                    PaymentActionAdapter(
                                        14,
                                        PaymentResultHandler(
                                            presenter,
                                            8,

                                            )

                                    ),
                                    PaymentActionAdapter(
                                        15,
                                        PaymentResultHandler(

                                            presenter,
                                            9,

                                        )

                                    ),

                                )

                        )
                    }
                }
            }
        }

        // Runs right after the basket request is subscribed, not when it finishes, so the event is
        // logged even if loading the basket later fails.
        brazeManager.braze?.logCustomEvent("feature_purchase_start")
    }

    /**
     * Adds bottom padding to the scrolling form and a bottom inset to the success view's root.
     * These helpers receive the views only, with no values passed in.
     */
    override fun setupViews() {
        ViewUtils2.applyBottomPadding(binding.payContainer)
        ViewUtils2.applyBottomInset(binding.successfulHighlightPaymentView.root)
    }

    // Inflates the pay layout and binds its views; a missing required view fails with its resource name
    override fun createBinding(): PayBinding {
        // Passing a null parent with attachToRoot false returns the inflated layout root
        // unattached. It is cast to ConstraintLayout when the binding is built.
        val root = layoutInflater.inflate(R.layout.fragment_pay, null, false)
        // missingId always holds the ID about to be looked up, so when the lookups stop, the error
        // names the first view that was not found.
        var missingId = R.id.payAllItem
        // The labelled run block gives a single exit, return@missing, which falls through to the
        // throw for views looked up directly in the root layout.
        run missing@{
            // Each lookup is nested inside the previous one's null check. For example, if payCity
            // is missing, missingId still equals R.id.payCity when control reaches the final
            // throw.
            val payAllItem = Utils.findChildViewById(root, R.id.payAllItem) as MaterialTextView?
            if (payAllItem != null) {
                missingId = R.id.payButton
                val payButton = Utils.findChildViewById(root, R.id.payButton) as Button?
                if (payButton != null) {
                    missingId = R.id.payCity
                    val payCity = Utils.findChildViewById(root, R.id.payCity) as TextInputEditText?
                    if (payCity != null) {
                        missingId = R.id.payContainer
                        val payContainer = Utils.findChildViewById(root, R.id.payContainer) as ScrollView?
                        if (payContainer != null) {
                            missingId = R.id.payEmail
                            val payEmail = Utils.findChildViewById(root, R.id.payEmail) as TextInputEditText?
                            if (payEmail != null) {
                                missingId = R.id.payItemDynamic
                                val payItemDynamic = Utils.findChildViewById(root, R.id.payItemDynamic) as LinearLayout?
                                if (payItemDynamic != null) {
                                    missingId = R.id.payName
                                    val payName = Utils.findChildViewById(root, R.id.payName) as TextInputEditText?
                                    if (payName != null) {
                                        missingId = R.id.payStreet
                                        val payStreet = Utils.findChildViewById(root, R.id.payStreet) as TextInputEditText?
                                        if (payStreet != null) {
                                            missingId = R.id.paySum
                                            val paySum = Utils.findChildViewById(root, R.id.paySum) as MaterialTextView?
                                            if (paySum != null) {
                                                missingId = R.id.payTaxNumber
                                                val payTaxNumber = Utils.findChildViewById(root, R.id.payTaxNumber) as TextInputEditText?
                                                if (payTaxNumber != null) {
                                                    missingId = R.id.pay_taxpayer_type
                                                    val taxpayerType = Utils.findChildViewById(root, R.id.pay_taxpayer_type) as android.view.View?
                                                    if (taxpayerType != null) {
                                                        // The taxpayer include is looked up as a View and
                                                        // then cast to LinearLayout, so a different root
                                                        // type there throws a ClassCastException instead of
                                                        // the missing-view error.
                                                        val taxpayerLayout = taxpayerType as LinearLayout
                                                        // The include's own children are tracked with a
                                                        // separate ID and reported through the include's
                                                        // resources, not through missingId.
                                                        var missingSpinnerId = R.id.include_spinner_spinner
                                                        val spinner = Utils.findChildViewById(taxpayerType, R.id.include_spinner_spinner) as Spinner?
                                                        if (spinner != null) {
                                                            missingSpinnerId = R.id.include_spinner_tv_title
                                                            val title = Utils.findChildViewById(taxpayerType, R.id.include_spinner_tv_title) as TextViewFloat?
                                                            if (title != null) {
                                                                missingSpinnerId = R.id.include_spinner_view
                                                                val spinnerView = Utils.findChildViewById(taxpayerType, R.id.include_spinner_view) as android.view.View?
                                                                if (spinnerView != null) {
                                                                    // Built from the include's LinearLayout root,
                                                                    // spinner, floating title and extra view.
                                                                    // binding.payTaxpayerType in onViewCreated is this
                                                                    // object.
                                                                    val taxpayerSpinnerBinding = CategorySelectorBinding(
                                                                        taxpayerLayout,
                                                                        spinner,
                                                                        title,
                                                                        spinnerView,
                                                                        13,
                                                                    )
                                                                    // payTitle is only checked for existence and is not
                                                                    // stored in PayBinding.
                                                                    missingId = R.id.payTitle
                                                                    if (Utils.findChildViewById(root, R.id.payTitle) as MaterialTextView? != null) {
                                                                        missingId = R.id.payVoucher
                                                                        val payVoucher = Utils.findChildViewById(root, R.id.payVoucher) as Button?
                                                                        if (payVoucher != null) {
                                                                            missingId = R.id.payZip
                                                                            val payZip = Utils.findChildViewById(root, R.id.payZip) as TextInputEditText?
                                                                            if (payZip != null) {
                                                                                // The success view is an include whose children are
                                                                                // checked against its own ID variable,
                                                                                // missingSuccessId.
                                                                                missingId = R.id.successful_highlight_payment_view
                                                                                val successView = Utils.findChildViewById(root, R.id.successful_highlight_payment_view) as android.view.View?
                                                                                if (successView != null) {
                                                                                    // From here on, a missing child of the success view
                                                                                    // is reported by name through the throw below, not
                                                                                    // through the root-level one.
                                                                                    var missingSuccessId = R.id.buttonMyAds
                                                                                    val buttonMyAds = Utils.findChildViewById(successView, R.id.buttonMyAds) as MaterialButton?
                                                                                    if (buttonMyAds != null) {
                                                                                        missingSuccessId = R.id.successImage
                                                                                        // successImage, successMessage and successTitle are
                                                                                        // required to exist but are not kept. Only
                                                                                        // buttonMyAds goes into AdDetailManageAdBinding.
                                                                                        if (Utils.findChildViewById(successView, R.id.successImage) as ImageView? != null) {
                                                                                            missingSuccessId = R.id.successMessage
                                                                                            if (Utils.findChildViewById(successView, R.id.successMessage) as MaterialTextView? != null) {
                                                                                                missingSuccessId = R.id.successTitle
                                                                                                if (Utils.findChildViewById(successView, R.id.successTitle) as MaterialTextView? != null) {
                                                                                                    // The success view is cast to ConstraintLayout. This
                                                                                                    // is the binding whose buttonMyAds gets a click
                                                                                                    // listener in onViewCreated.
                                                                                                    val successViewBinding = AdDetailManageAdBinding(
                                                                                                        successView as ConstraintLayout,
                                                                                                        buttonMyAds,
                                                                                                        1,
                                                                                                    )
                                                                                                    // This is the only normal return, reached once all
                                                                                                    // fourteen root-level lookups and all seven include
                                                                                                    // children have succeeded.
                                                                                                    return PayBinding(
                                                                                                        root as ConstraintLayout,
                                                                                                        payAllItem,
                                                                                                        payButton,
                                                                                                        payCity,
                                                                                                        payContainer,
                                                                                                        payEmail,
                                                                                                        payItemDynamic,
                                                                                                        payName,
                                                                                                        payStreet,
                                                                                                        paySum,
                                                                                                        payTaxNumber,
                                                                                                        taxpayerSpinnerBinding,
                                                                                                        payVoucher,
                                                                                                        payZip,
                                                                                                        successViewBinding,
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Reached when buttonMyAds or one of the three
                                                                                    // checked text and image views is missing.
                                                                                    // missingSuccessId names that view.
                                                                                    val resourceName = successView.resources.getResourceName(missingSuccessId)
                                                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when payTitle, payVoucher or payZip is
                                                                    // missing after the taxpayer binding was built.
                                                                    // Leaving the block sends control to the root-level
                                                                    // throw with missingId already set.
                                                                    return@missing
                                                                }
                                                            }
                                                        }
                                                        // Reached when the spinner, its title or its extra
                                                        // view is missing inside the taxpayer include.
                                                        val resourceName = taxpayerType.resources.getResourceName(missingSpinnerId)
                                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Handles every failure among the direct children of the root layout, using the ID
        // recorded just before the failed lookup.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
