/*
 * Package-size step view. Four text fields send debounced, checked integers to the presenter, and
 * a button emits ToAddress once the box manager accepts the whole set. onStepViewCreated must run
 * first, because it sets the activity, flow type and binding that every other method reads. It
 * then attaches listeners and, in seller-edit flows, refills the fields from stored values. The
 * field subscriptions share one CompositeDisposable, which destroy disposes; in FoxPost flows each
 * change also revalidates and refreshes the shown package category.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import logging.LogHolder.instance as ErrorReporter
import io.reactivex.schedulers.Schedulers
import tracking.ErrorTracker
import app.events.Utils as ToastUtils
import app.resources.StringResolver as ResourceProvider
import databinding.PackageSizesBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText

import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.CircularSizeFailure
import com.oblera.scm.evrezo.d2d.Failure
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Height
import com.oblera.scm.evrezo.d2d.Length
import com.oblera.scm.evrezo.d2d.PackageParameter
import com.oblera.scm.evrezo.d2d.Success
import com.oblera.scm.evrezo.d2d.ValidationResult
import com.oblera.scm.evrezo.d2d.Weight
import com.oblera.scm.evrezo.d2d.Width
import com.oblera.scm.evrezo.d2d.flow.StepView
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.d2d.flow.view.SellerEdit

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@AndroidEntryPoint
class PackageSizesView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : Hilt_PackageSizesView(context, attr),
    StepView<PackageState> {

    /**
     * Carries step events to the flow; outside code sees it only through events.
     */
    private val publisher = PublishRelay.create<PackageState>()
    /**
     * Holds the four text-change subscriptions so that destroy can end them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * These three are assigned only in onStepViewCreated; reading them earlier throws.
     */
    private lateinit var activity: D2DActivity
    private lateinit var binding: PackageSizesBinding
    private lateinit var flowType: D2DFlowType

    @Inject
    lateinit var presenter: PackageSizesPresenter

    @Inject
    lateinit var resources: ResourceProvider

    /**
     * Also used as the tag when text-stream errors are reported.
     */
    override val id = PACKAGE_VIEW_ID

    /**
     * Any non-Success result also marks the missing fields and shows a toast, so calling this has
     * visible side effects.
     */
    private fun areParametersValid(): Boolean =
        when (val result = validatePackageParameters()) {
            is Success -> {
                true
            }
            else -> {
                handleErrors(presenter.getErrors(), result)
                false
            }
        }

    /**
     * Every missing key gets the same wrong-input message on its field. The toast is then chosen
     * by result type: CircularSizeFailure gets the dimensions message, any other Failure gets the
     * no-box message, and Success shows nothing.
     */
    private fun handleErrors(errorKeyList: List<String>, result: ValidationResult) {
        val errorMessage = resources.getString(R.string.wrongInput)
        errorKeyList.forEach { key ->
            when (key) {
                ITEM_HEIGHT -> binding.d2dPackageSizesHeightEdit.error = errorMessage
                ITEM_LENGTH -> binding.d2dPackageSizesLengthEdit.error = errorMessage
                ITEM_WEIGHT -> binding.d2dPackageSizesWeightEdit.error = errorMessage
                ITEM_WIDTH -> binding.d2dPackageSizesWidthEdit.error = errorMessage
            }
        }

        when (result) {
            is CircularSizeFailure -> ToastUtils.showShortToast(
                activity,
                resources.getString(R.string.error_invalid_dimensions)
            )
            is Failure -> ToastUtils.showShortToast(
                activity,
                resources.getString(R.string.error_no_box)
            )
            is Success -> Unit
        }
    }

    /**
     * Runs only in SellerEdit flows. It writes each stored value back into its field as text, and
     * the listeners attached just before also see these setText changes.
     */
    private fun loadBackOldData() {
        if (flowType is SellerEdit) {
            presenter.getKeyList().forEach { key ->
                presenter.get(key)?.run {
                    when (key) {
                        ITEM_HEIGHT -> binding.d2dPackageSizesHeightEdit.setText(this.toString())
                        ITEM_LENGTH -> binding.d2dPackageSizesLengthEdit.setText(this.toString())
                        ITEM_WEIGHT -> binding.d2dPackageSizesWeightEdit.setText(this.toString())
                        ITEM_WIDTH -> binding.d2dPackageSizesWidthEdit.setText(this.toString())
                    }
                }
            }
        }
    }

    /**
     * Asks the box manager for one hint per parameter; this runs on each navigation to the step,
     * not at creation.
     */
    private fun setPackageParameterHints() {
        binding.heightLayout.hint = activity.presenter.boxManager.getPackageParameterHint(
            resources,
            Height
        )
        binding.widthLayout.hint = activity.presenter.boxManager.getPackageParameterHint(
            resources,
            Width
        )
        binding.lengthLayout.hint = activity.presenter.boxManager.getPackageParameterHint(
            resources,
            Length
        )
        binding.weightLayout.hint = activity.presenter.boxManager.getPackageParameterHint(
            resources,
            Weight
        )
    }

    /**
     * Parses each debounced text as an Int. An accepted value clears the field error and is
     * stored; a rejected one sets the error and drops the key. Text that is empty or not an
     * integer only drops the key: "12" may be stored as 12, while "12.5" gives null from
     * toIntOrNull and is removed.
     */
    private fun setTextChangeListener(editText: EditText, key: String, type: PackageParameter) {
        val consumer = Consumer<CharSequence> { input ->
            val area = input.toString().toIntOrNull()
            if (area != null) {
                val complies = activity.presenter.boxManager.isPackageParameterValid(type, area)
                if (complies) {
                    editText.error = null
                    presenter.add(key, area)
                } else if (!complies) {
                    editText.error = resources.getString(R.string.wrongInput)
                    presenter.remove(key)
                }
            } else {
                presenter.remove(key)
            }
            // FoxPost flows revalidate on every change so the category label follows the inputs;
            // the result is discarded here, so no error toast appears.
            if (flowType.boxProviderLegacy is FoxPost) {
                validatePackageParameters()
                updatePackageCategoryView()
            }
        }

        // Reports the failure with this step's id; after an error the stream ends and this field
        // stops updating the presenter.
        val onError = Consumer<Throwable> { error ->
            ErrorReporter.report(id)
            ErrorTracker.logError()
        }

        // Handles only the latest text after one second without typing; observeOn moves the
        // consumer to the main thread, where it touches views.
        val disposable = RxTextView.textChanges(editText)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, onError)

        compositeDisposable.add(disposable)
    }

    /**
     * Pairs each field with its repository key and the parameter type the box manager checks.
     */
    private fun setTextChangeListeners() {
        setTextChangeListener(binding.d2dPackageSizesHeightEdit, ITEM_HEIGHT, Height)
        setTextChangeListener(binding.d2dPackageSizesWidthEdit, ITEM_WIDTH, Width)
        setTextChangeListener(binding.d2dPackageSizesLengthEdit, ITEM_LENGTH, Length)
        setTextChangeListener(binding.d2dPackageSizesWeightEdit, ITEM_WEIGHT, Weight)
    }

    /**
     * Shows the selected FoxPost category when the box manager has one, otherwise hides the whole
     * group.
     */
    private fun updatePackageCategoryView() {
        val input = activity.presenter.boxManager.getSelectedFoxpostPackageCategory()
        if (input != null) {
            binding.categoryGroup.visibility = VISIBLE
            binding.categoryText.text = input
        } else {
            binding.categoryGroup.visibility = GONE
        }
    }

    /**
     * Reads the raw field text rather than stored values, so rejected or unparsed entries still
     * reach the box manager's check.
     */
    private fun validatePackageParameters(): ValidationResult {
        val width = binding.d2dPackageSizesWidthEdit.text.toString()
        val length = binding.d2dPackageSizesLengthEdit.text.toString()
        val height = binding.d2dPackageSizesHeightEdit.text.toString()
        val weight = binding.d2dPackageSizesWeightEdit.text.toString()
        return activity.presenter.boxManager.validateAndSetBoxTypeBasedOnPackageParams(
            width,
            length,
            height,
            weight
        )
    }

    /**
     * hide() stops callers from pushing events into the relay.
     */
    override val events: Observable<PackageState> = publisher.hide()

    override fun destroy() {
        compositeDisposable.dispose()
    }

    /**
     * Uses the same check as the button, including its error marks and toast.
     */
    override fun isValid(): Boolean = areParametersValid()

    override fun onNavigatedTo() {
        setPackageParameterHints()
    }

    /**
     * Order matters: the binding must exist before listeners attach, and listeners attach before
     * old data is restored.
     */
    override fun onStepViewCreated(activity: D2DActivity, flowType: D2DFlowType) {
        this.activity = activity
        this.flowType = flowType
        LayoutInflater.from(context).inflate(R.layout.package_sizes_view, this)
        binding = PackageSizesBinding.bind(this)
        setTextChangeListeners()
        loadBackOldData()
        // Emits ToAddress only after validation passes; the bridge maps it to loading the
        // addresses view.
        binding.button.setOnClickListener {
            if (areParametersValid()) {
                publisher.accept(PackageState.ToAddress)
            }
        }
    }

    companion object {
        const val PACKAGE_VIEW_ID = "packageViewId"
    }
}
