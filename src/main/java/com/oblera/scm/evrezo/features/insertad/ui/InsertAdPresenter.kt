/*
 * Connects an InsertAdView to the agents behind the ad insert and edit form: image upload, basket,
 * phone validation, drafts, category and region lookups, delivery boxes and account parameters.
 * Each network call runs on the io scheduler and reports to the view on the main thread.
 * Long-lived subscriptions collect in compositeDisposable and text-area listeners in
 * textChangesDisposables, and clear() drops both. Most methods read or rewrite the shared
 * insertedAdParameters container from M.getAdActionManager(). The box methods combine debounced
 * text changes from the package-size, weight and zip fields to pick a box type through boxManager,
 * which is shared with draftAdManager.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.EditText

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer
import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.d2d.BoxManager
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Hdt
import com.oblera.scm.evrezo.d2d.NoBox
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.Success
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent
import com.oblera.scm.evrezo.d2d.config.data.box.FailedBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.SuccessfulBoxesState
import com.oblera.scm.evrezo.d2d.foxpost.EmptyRequest
import com.oblera.scm.evrezo.d2d.foxpost.FoxpostRequestData
import com.oblera.scm.evrezo.d2d.hdt.data.EmptyRequestData
import com.oblera.scm.evrezo.d2d.hdt.data.HdtRequestData
import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent
import com.oblera.scm.evrezo.features.account.agent.ModifyAccountParametersNotNeededState
import com.oblera.scm.evrezo.features.account.agent.SuccessfulGetAccountParametersState
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent
import com.oblera.scm.evrezo.features.basket.agent.FailedGetBasketState
import com.oblera.scm.evrezo.features.basket.agent.SuccessfulGetBasketState
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.RegionsAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdCallback
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment
import com.oblera.scm.evrezo.features.insertad.data.FailedEditAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.FailedInsertAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.InsertAdAgent
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulEditAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulInsertAdStateLegacy
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.model.EditAdResponseModel
import com.oblera.scm.evrezo.model.GetInsertedAdModel
import com.oblera.scm.evrezo.model.InsertAdResponseModel
import com.oblera.scm.evrezo.model.internal.ParameterValue
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.ErrorFactory
import com.oblera.scm.evrezo.utils.TaxUtils
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The constructor is injected, and the class implements DraftAdCallback so the draft manager can
 * push draft notifications back through it to the view.
 */
class InsertAdPresenter @Inject constructor(
    private val context: Context,
    private val insertAdAgent: InsertAdAgent,
    private val draftAdManager: DraftAdManager,
    val phoneValidationAgent: PhoneValidationAgent,
    private val fileAttachmentAgent: FileAttachmentAgent,
    private val fileAttachmentDataHandler: FileAttachmentDataHandler,
    private val basketAgent: BasketAgent,
    private val errorFactory: ErrorFactory,
    private val userAccountManager: UserAccountManager,
    private val categoriesAgent: CategoriesAgent,
    private val regionsAgent: RegionsAgent,
    private val insertAdParameterHelper: InsertAdParameterHelper,
    private val deliveryBoxesAgent: DeliveryBoxesAgent,
    private val accountParametersAgent: AccountParametersAgent
) : DraftAdCallback {
    /**
     * Holds the network subscriptions and the long-lived price, HDT, Foxpost and package-field
     * streams. removeProviderSpecificDisposables takes single streams out of it, and clear()
     * empties it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so clearTextChangeListeners can drop the text-area
     * listeners without cancelling requests that are still running.
     */
    private val textChangesDisposables = CompositeDisposable()

    /**
     * Every callback reaches the view through a safe call, so a result that arrives after clear()
     * has set this to null is dropped.
     */
    var view: InsertAdView? = null
    /**
     * Set from outside. It is the parameter node under which the buyer refuse flag is stored, and
     * while it is null handleBuyerD2DRefuse always takes the hide-and-remove branch.
     */
    var buyerD2DNode: DbAdParameterNode? = null
    /**
     * This same instance is handed to draftAdManager in init, so box selections made here and in
     * the draft logic act on one object.
     */
    val boxManager = BoxManager()
    /**
     * A random UUID made once per presenter instance, so it stays the same for the whole life of
     * one form.
     */
    val pageViewId = UUID.randomUUID().toString()

    var hdtTermsNode: DbAdParameterNode? = null

    /**
     * Runs at construction, so the draft manager has the shared boxManager and this callback
     * before any draft method below delegates to it.
     */
    init {
        draftAdManager.boxManager = boxManager
        draftAdManager.callback = this
    }

    /**
     * These attachment methods only pass through to fileAttachmentDataHandler. clear() later calls
     * its clearImages().
     */
    fun hasImage() = fileAttachmentDataHandler.hasImage()

    fun addItem(file: FileAttachment) = fileAttachmentDataHandler.addItem(file)

    fun addItems(files: List<FileAttachment>) = fileAttachmentDataHandler.addItems(files)

    fun setPrimaryItem(attachment: FileAttachment) = fileAttachmentDataHandler.setPrimaryItem(attachment)

    /**
     * The whole list goes to the agent as one request. The view gets either one success result or
     * one error call, and nothing is reported per image.
     */
    fun uploadImages(imageUris: List<String>) {
        compositeDisposable.add(fileAttachmentAgent.uploadImages(imageUris)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.imageUploadSuccess(it)
            }, {
                view?.handleImageUploadError()
            }))
    }

    fun findImageByUri(uri: Uri) = fileAttachmentDataHandler.findImageByUri(uri)

    fun removeItem(attachment: FileAttachment) = fileAttachmentDataHandler.removeItem(attachment)

    /**
     * The conversion runs on the io scheduler and the result comes back on the main thread, in the
     * same way as uploadImages.
     */
    fun convertUriList(list: List<Uri>) {
        compositeDisposable.add(fileAttachmentDataHandler.convertUriList(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.imageConvertSuccess(it)
            }, {
                view?.handleImageConvertError()
            }))
    }

    /**
     * A signed-out user gets the generic error at once and no request is sent. A
     * SuccessfulGetBasketState passes its model to the view. A FailedGetBasketState becomes an
     * error built from its errors, with error_happened as the fallback text. Any other state type
     * emits nothing, and a stream error gives the generic error.
     */
    fun getBasket() {
        if (userAccountManager.isSignedIn()) {
            compositeDisposable.add(basketAgent.getBasket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it is SuccessfulGetBasketState) {
                        view?.handleBasketIndexResponse(it.model)
                    } else if (it is FailedGetBasketState) {
                        view?.handleBasketIndexError(errorFactory.getErrorFromErrorResponse(it.errors,
                            R.string.error_happened))
                    }
                }, {
                    view?.handleBasketIndexError(errorFactory.getErrorByResId(R.string.error_happened))
                }))
        } else {
            view?.handleBasketIndexError(errorFactory.getErrorByResId(R.string.error_happened))
        }
    }


    /**
     * These four fields act as guards. While one is non-null, its configure or check method
     * returns early instead of subscribing again. removeProviderSpecificDisposables resets the
     * HDT, Foxpost and package-field ones, but not priceDisposable.
     */
    private var hdtDisposable: Disposable? = null
    var foxpostDisposable: Disposable? = null
    private var packageFieldsDisposable: Disposable? = null
    private var priceDisposable: Disposable? = null

    /**
     * The view must assign the four item observables, and initZipCodeObservable must run, before
     * the configure methods. If any one they need is still null, those methods subscribe nothing.
     */
    private var priceObservable: Observable<CharSequence>? = null
    private var zipcodeObservable: Observable<CharSequence>? = null
    var itemWidthObservable: Observable<CharSequence>? = null
    var itemHeightObservable: Observable<CharSequence>? = null
    var itemLengthObservable: Observable<CharSequence>? = null
    var itemWeightObservable: Observable<CharSequence>? = null

    /**
     * Does nothing when categoryCode is null. Otherwise it asks for delivery boxes with the box
     * type already worked out in the request data. The results are handled the same way as in
     * getDeliveryBoxes.
     */
    private fun getHdtConfig(hdtRequest: HdtRequestData) {
        hdtRequest.categoryCode?.let {
            compositeDisposable.add(deliveryBoxesAgent.getDeliveryBoxes(
                hdtRequest.categoryCode,
                hdtRequest.boxType,
                hdtRequest.zipCode,
                hdtRequest.width,
                hdtRequest.length,
                hdtRequest.height
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deliveryBoxesState ->
                    when (deliveryBoxesState) {
                        is SuccessfulBoxesState -> view?.handleDeliveryBoxesResponse(deliveryBoxesState.model)
                        is FailedBoxesState -> view?.handleDeliveryBoxesError(deliveryBoxesState.message)
                        else -> view?.handleDeliveryBoxesError(null)
                    }
                }, {
                    view?.handleDeliveryBoxesError(null)
                }))
        }
    }

    /**
     * The box type comes from the code of boxManager's original box type, parsed as Int. A code of
     * "3" sends 3, while a non-numeric code or a missing original type sends null. A
     * FailedBoxesState passes its message to the view. Any other state, and any stream error,
     * reports a null message.
     */
    fun getDeliveryBoxes(categoryCode: Int, zipCode: Int?, width: Int?, length: Int?, height: Int?) {
        compositeDisposable.add(deliveryBoxesAgent.getDeliveryBoxes(
            categoryCode,
            boxManager.getOriginalBoxType()?.code?.toIntOrNull(),
            zipCode,
            width,
            length,
            height
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deliveryBoxesState ->
                when (deliveryBoxesState) {
                    is SuccessfulBoxesState -> view?.handleDeliveryBoxesResponse(deliveryBoxesState.model)
                    is FailedBoxesState -> view?.handleDeliveryBoxesError(deliveryBoxesState.message)
                    else -> view?.handleDeliveryBoxesError(null)
                }
            }, {
                view?.handleDeliveryBoxesError(null)
            }))
    }

    /**
     * A successful state with a non-null pushSubscribe reports that value. If pushSubscribe is
     * null, the state is not a success, or the stream fails, the view gets the error callback
     * instead.
     */
    fun fetchPushAccountParameter() {
        compositeDisposable.add(accountParametersAgent.getParameters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when(it) {
                    is SuccessfulGetAccountParametersState -> {
                        // When let runs, the view call returns Unit, which is not null, so the
                        // elvis branch only runs when pushSubscribe itself is null.
                        it.model.pushSubscribe
                            ?.let { enabled ->
                                view?.handlePushAccountParameterResponse(enabled)
                            }
                            ?: view?.handlePushAccountParameterError()
                    }
                    else -> view?.handlePushAccountParameterError()
                }
            }, {
                view?.handlePushAccountParameterError()
            }))
    }

    /**
     * The response's success flag picks the callback, and on failure the server's message is
     * passed along. A stream error calls the error handler with no message.
     */
    fun requestCode(phone: String) {
        compositeDisposable.add(phoneValidationAgent.requestCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success) view?.handlePhoneValidationCodeRequestSuccess()
                else view?.handlePhoneValidationCodeRequestError(response.message)
            }, {
                view?.handlePhoneValidationCodeRequestError()
            }))
    }

    /**
     * Works the same way as requestCode: the success flag picks the callback, and a transport
     * error reports no message.
     */
    fun validateCode(code: String, phone: String) {
        compositeDisposable.add(phoneValidationAgent.validateCode(code, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success) view?.handlePhoneValidationSuccess()
                else view?.handlePhoneValidationError(response.message)
            }, {
                view?.handlePhoneValidationError()
            }))
    }

    /**
     * The order matters. Listeners and requests are stopped first, then draft and image state is
     * cleared, and view is set to null last, so an already queued result finds no view.
     */
    fun clear() {
        clearTextChangeListeners()
        compositeDisposable.clear()
        draftAdManager.clear()
        fileAttachmentDataHandler.clearImages()
        view = null
    }

    /**
     * After a successful insert, the call can chain modifyParametersFromAi(true) when the shared
     * container asks for push notifications. The insert state is then paired with either that
     * result or ModifyAccountParametersNotNeededState. The subscriber reads only the insert state,
     * so the extra call only delays the outcome. An error from modifyParametersFromAi also reaches
     * the error branch and is reported as a failed insert. Insert states that are neither
     * successful nor failed are ignored.
     */
    fun sendInsertAdRequest(parameters: Map<String, Any>) {
        compositeDisposable.add(insertAdAgent.insertAd(parameters)
            .flatMap { insertAdState ->
                if (insertAdState is SuccessfulInsertAdStateLegacy) {
                    // This flag is read only after the insert has succeeded. It comes from the
                    // shared container, not from the parameters map sent to the server.
                    val insertAdParameters = M.getAdActionManager().getInsertedAdParameters()
                    if (insertAdParameters.shouldRequestPushNotifications) {
                        accountParametersAgent.modifyParametersFromAi(true)
                            .flatMap { modifyAccountParametersState ->
                                Single.just(Pair(insertAdState, modifyAccountParametersState))
                            }
                    } else {
                        Single.just(Pair(insertAdState, ModifyAccountParametersNotNeededState))
                    }
                } else {
                    Single.just(Pair(insertAdState, ModifyAccountParametersNotNeededState))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val (insertAdState, _) = it
                when(insertAdState) {
                    is SuccessfulInsertAdStateLegacy -> onSuccessfulInsertAdMessage(insertAdState.model)
                    is FailedInsertAdStateLegacy -> onFailedMessage(edit = false, message = insertAdState.message)
                }
            }, {
                onFailedMessage(false)
            }))
    }

    /**
     * Follows the same flow as sendInsertAdRequest but for an edit. Failures are reported with
     * edit = true, so the error tracking event is PAGE_AD_EDIT_ERROR.
     */
    fun sendEditAdRequest(parameters: Map<String, Any>) {
        compositeDisposable.add(insertAdAgent.editAd(parameters)
            .flatMap { editAdState ->
                if (editAdState is SuccessfulEditAdStateLegacy) {
                    val insertAdParameters = M.getAdActionManager().getInsertedAdParameters()
                    if (insertAdParameters.shouldRequestPushNotifications) {
                        accountParametersAgent.modifyParametersFromAi(true)
                            .flatMap { modifyAccountParametersState ->
                                Single.just(Pair(editAdState, modifyAccountParametersState))
                            }
                    } else {
                        Single.just(Pair(editAdState, ModifyAccountParametersNotNeededState))
                    }
                } else {
                    Single.just(Pair(editAdState, ModifyAccountParametersNotNeededState))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val (editAdState, _) = it
                when(editAdState) {
                    is SuccessfulEditAdStateLegacy -> onSuccessfulEditAdMessage(editAdState.model)
                    is FailedEditAdStateLegacy -> onFailedMessage(edit = true, message = editAdState.message)
                }
            }, {
                onFailedMessage(true)
            }))
    }

    /**
     * The draft methods below pass straight to draftAdManager. Its results come back through the
     * two DraftAdCallback overrides.
     */
    fun isContinuedFromDraft() = draftAdManager.isContinuedFromDraft()

    fun setContinuedFromDraft() = draftAdManager.setContinuedFromDraft()

    fun checkDraftAdExistence(initialFields: Map<String, Any>) = draftAdManager.checkDraftAdExistence(initialFields)

    fun createOrUpdateDraftAd(adFields: Map<String, Any>) = draftAdManager.createOrUpdateDraftAd(adFields)

    fun deleteDraftAd(onDeleteFinished: () -> Unit) = draftAdManager.deleteDraftAd(onDeleteFinished)

    /**
     * Called by draftAdManager through the callback set in init, and passes the draft fields on to
     * the view.
     */
    override fun onDisplayDraftAdNotification(adFields: Map<String, Any>) {
        view?.displayDraftAdNotification(adFields)
    }

    override fun onHideDraftAdNotification() {
        view?.hideDraftAdNotification()
    }

    /**
     * These category and region lookups are synchronous and run on the caller's thread, with no
     * scheduler switch.
     */
    fun getChildCategoriesById(categoryId: Int?): List<DbCategoryNode> {
        return categoriesAgent.getChildCategoriesById(categoryId)
    }

    /**
     * The fixed "newad" argument is passed along as given.
     */
    fun getModelsForBrand(brandId: String?, categoryTypeId: String?): List<DbBrandModelNode> {
        return categoriesAgent.getModelsForBrand(brandId, "newad", categoryTypeId)
    }

    fun getParametersForAdParam(categoryId: Int?): List<DbCategoryParameterValueNode> {
        return categoriesAgent.getParametersForAdParam(categoryId)
    }

    fun getCategoryTypesByCategoryId(categoryId: Int?): List<DbCategoryTypeNode> {
        return categoriesAgent.getCategoryTypesByCategoryId(categoryId)
    }

    /**
     * As a side effect, each call replaces insertAdParameterHelper.dynamicParameterList with the
     * list just fetched, so the helper always holds the latest category type's parameters.
     */
    fun getAdParamsForType(categoryId: Int?, categoryTypeId: String?): List<DbAdParameterNode> {
        return categoriesAgent.getAdParamsForType(categoryId, categoryTypeId, "newad")
            .also { adParamNodes ->
                insertAdParameterHelper.dynamicParameterList = adParamNodes
            }
    }

    /**
     * Returns the first node the agent finds for this id, or null when the agent returns null or
     * an empty list.
     */
    fun getCategoryById(categoryId: Int?): DbCategoryNode? {
        return categoriesAgent.getCategoriesById(categoryId)?.firstOrNull()?.let {
            it
        }
    }

    fun getSuburbsByZipCode(zipCode: Int?): List<DbSuburbNode> {
        return regionsAgent.getSuburbsByZipCode(zipCode)
    }

    fun isLeafCategory(categoryId: Int?): Boolean {
        return categoriesAgent.isLeafCategory(categoryId)
    }

    fun getZipCodeById(zipCodeId: String?): DbZipCodeNode? {
        return regionsAgent.getZipCodeById(zipCodeId)
    }

    fun getRegionById(regionId: Int?): DbRegionNode? {
        return regionsAgent.getRegionById(regionId)
    }

    /**
     * Rebuilds a container from an ad loaded from the server. See
     * convertGetInsertAdModelToInsertAdParameterContainer.
     */
    fun getOldParameters(model: GetInsertedAdModel): InsertAdParametersContainer {
        return convertGetInsertAdModelToInsertAdParameterContainer(model)
    }

    /**
     * Rebuilds a container from a saved draft field map. See
     * convertDraftAdFieldsToInsertAdParameterContainer.
     */
    fun getDraftAdParameters(draftAddFields: Map<String, Any>): InsertAdParametersContainer {
        return convertDraftAdFieldsToInsertAdParameterContainer(draftAddFields)
    }

    fun isRealEstateCategory(categoryId: Int?): Boolean {
        return categoriesAgent.isRealEstateCategory(categoryId)
    }

    /**
     * RxTextView.textChanges emits the current text when subscribed and then every change. The 500
     * ms debounce lets a value through only after half a second with no further change. Typing
     * "12" and then "123" within 300 ms gives a single "123".
     */
    fun getEditTextTextChangeObservable(view: EditText): Observable<CharSequence> = RxTextView.textChanges(view)
        .debounce(500, TimeUnit.MILLISECONDS)


    /**
     * Each debounced text is stored in the shared container under the node's name. The old entry
     * is removed by name before the new one is added, so the latest text replaces the earlier
     * value instead of sitting beside it.
     */
    fun addTextAreaTextChangeObservables(observable: Observable<CharSequence>, dbAdParameterNode: DbAdParameterNode) {
        textChangesDisposables.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                val adParameterValueNode = DbCategoryParameterValueNode().apply {
                    // The raw text is stored as the valueId of a new value node. No id is set on
                    // it.
                    valueId = text.toString()
                }
                M.getAdActionManager().getInsertedAdParameters().let { insertAdParametersContainer ->
                    insertAdParametersContainer.removeByName(dbAdParameterNode.name)
                    insertAdParametersContainer.addParameter(dbAdParameterNode, adParameterValueNode)
                }
            })
    }

    /**
     * Drops only the text-area listeners. The price, box and network subscriptions in
     * compositeDisposable keep running.
     */
    fun clearTextChangeListeners() {
        textChangesDisposables.clear()
    }

    /**
     * Each server parameter becomes a name-and-valueId pair. model_cars or model_motorcycles is
     * held back and added after all the others, and if both appear only the later one in iteration
     * order is kept. A zipcode parameter fills tempData.zipCode, which changes the model, only
     * when that field is null. When the field is already set, the zipcode parameter is added like
     * any other.
     */
    private fun convertGetInsertAdModelToInsertAdParameterContainer(model: GetInsertedAdModel): InsertAdParametersContainer {
        val container = InsertAdParametersContainer()
        val tempData = model.data
        var mappedParameter: ParameterValue? = null
        for (parameter in tempData.parameters) {
            val adParameterNode = DbAdParameterNode().apply { name = parameter.key }
            val categoryParameterNode = DbCategoryParameterValueNode().apply { valueId = parameter.value }
            if (adParameterNode.name == "model_cars" || adParameterNode.name == "model_motorcycles") {
                mappedParameter = ParameterValue(adParameterNode, categoryParameterNode)
            } else if (adParameterNode.name == "zipcode" && tempData.zipCode == null) {
                // Zipcode is among the parameters but not in the data
                tempData.zipCode = categoryParameterNode.valueId
            } else { // For every other parameter we just build and add the ParameterValue
                container.addParameter(ParameterValue(adParameterNode, categoryParameterNode))
            }
        }

        // model_cars and model_motorcycles are added after every other parameter
        if (mappedParameter != null) {
            container.addParameter(mappedParameter)
        }
        // Each image entry gives its "name" value as an image id. map is used here only for its
        // side effect.
        tempData.images?.let { list -> list.map { map -> container.addImageId(map["name"]) } }
        // setZipCode receives the raw id even when the lookup returns null, and the region is set
        // only when a zip node was found.
        val zipCode = getZipCodeById(tempData.zipCode)
        container.setZipCode(tempData.zipCode, zipCode)
        if (zipCode != null) {
            container.setRegion(getRegionById(zipCode.regionId))
        }
        // The category type is set only when one of the category's types has a categoryTypeId
        // equal to tempData.type.value. With no match, the type stays unset.
        val category = getCategoryById(tempData.category)
        container.setCategory(category)
        if (category != null) {
            val categoryTypes = getCategoryTypesByCategoryId(category.id)
            val categoryType = categoryTypes.firstOrNull { adParamType ->
                adParamType.categoryTypeId == tempData.type.value
            }

            if (categoryType != null) {
                container.setCategoryType(categoryType)
            }
        }
        container.subject = tempData.subject
        container.body = tempData.body
        container.phone = tempData.phone
        // The name and email come from the user map by key. A missing key gives null.
        container.name = tempData.user["name"]
        container.setEmail(tempData.user["email"])
        val isPhoneHidden = tempData.phoneHidden
        container.setPhoneHidden(isPhoneHidden)
        container.price = tempData.price
        val isCompanyAd = tempData.companyAd
        container.setCompanyAd(isCompanyAd)
        return container
    }

    /**
     * Every entry in the draft map, including subject, zipcode and category, becomes a generic
     * parameter, and the named keys below are then also copied into their own fields. A value that
     * is not a String gives a null valueId.
     */
    private fun convertDraftAdFieldsToInsertAdParameterContainer(draftAdFields: Map<String, Any?>): InsertAdParametersContainer {
        val container = InsertAdParametersContainer()
        // model_cars/model_motorcycles is added after every other parameter
        var mappedParameter: ParameterValue? = null
        for (parameter in draftAdFields) {
            val adParameterNode = DbAdParameterNode().apply { name = parameter.key }
            val value = getStringValue(parameter.value)
            val categoryParameterNode = DbCategoryParameterValueNode().apply { valueId = value }

            // Adding model_cars/model_motorcycles later
            if (adParameterNode.name == "model_cars" ||
                adParameterNode.name == "model_motorcycles"
            ) {
                mappedParameter = ParameterValue(adParameterNode, categoryParameterNode)
            } else {
                container.addParameter(ParameterValue(adParameterNode, categoryParameterNode))
            }
        }

        if (mappedParameter != null) {
            container.addParameter(mappedParameter)
        }

        // The image value is a comma-separated id list: "a1,b2" adds the ids "a1" and "b2" in that
        // order.
        getStringValue(draftAdFields, "image")?.split(",")
            ?.map { imageId -> container.addImageId(imageId) }

        // The zip and region lookups are skipped when the draft has no String zipcode, and the
        // region is set only when the zip id is found.
        val zipcode = getStringValue(draftAdFields, "zipcode")
        if (zipcode != null) {
            val zip = getZipCodeById(zipcode)
            container.setZipCode(zipcode, zip)
            if (zip != null) {
                container.setRegion(getRegionById(zip.regionId))
            }
        }

        // The category String is parsed to Int before the lookup: "42" looks up 42, while a
        // non-numeric value looks up null.
        getStringValue(draftAdFields, "category")?.let { valueId ->
            val category = getCategoryById(getIntValue(valueId))
            container.setCategory(category)
            if (category != null) {
                // Unlike the server path, the type is matched against the draft's String value
                // directly.
                getStringValue(draftAdFields, "type")?.let {
                    val categoryTypes = getCategoryTypesByCategoryId(category.id)
                    val categoryType = categoryTypes.firstOrNull { adParamType ->
                        adParamType.categoryTypeId == it
                    }

                    if (categoryType != null) {
                        container.setCategoryType(categoryType)
                    }
                }
            }
        }
        container.subject = getStringValue(draftAdFields, "subject")
        container.body = getStringValue(draftAdFields, "body")
        container.phone = getStringValue(draftAdFields, "phone")
        container.name = getStringValue(draftAdFields, "name")
        container.setEmail(getStringValue(draftAdFields, "email"))
        // Only the exact String "1" gives true. "0", a missing key or any other value gives false.
        container.setPhoneHidden(getBoolValue(draftAdFields, "phone_hidden"))
        // "15000" gives 15000. "15 000", a non-String value or a missing key gives null.
        container.price = getIntValue(draftAdFields, "price")
        container.setCompanyAd(getBoolValue(draftAdFields, "company_ad"))
        return container
    }

    /**
     * The typed getters all start from getStringValue, so a map entry that holds a real Boolean or
     * Int and not a String reads as false or null.
     */
    private fun getBoolValue(map: Map<String, Any?>, key: String): Boolean {
        val value = map[key]
        return getBoolValue(value)
    }

    private fun getBoolValue(value: Any?): Boolean {
        val intString = getStringValue(value)
        return intString == "1"
    }

    private fun getIntValue(map: Map<String, Any?>, key: String): Int? {
        val value = map[key]
        return getIntValue(value)
    }

    /**
     * A String is parsed with toIntOrNull, so "7" gives 7 and "7.5" gives null.
     */
    private fun getIntValue(value: Any?): Int? {
        val intString = getStringValue(value)
        return intString?.toIntOrNull()
    }

    private fun getStringValue(map: Map<String, Any?>, key: String): String? {
        val value = map[key]
        return getStringValue(value)
    }

    /**
     * Only String instances pass through. Every other type, and null, gives null.
     */
    private fun getStringValue(value: Any?): String? {
        return if (value is String) {
            value
        } else {
            null
        }
    }

    /**
     * Turns on the show-prompt preference, which is not done after an edit. An ad counts as paid
     * when priceType is non-null and not "free": null and "free" give false, and any other string
     * gives true. The ad id and the confirmation-screen flag are sent only for inserts.
     */
    private fun onSuccessfulInsertAdMessage(model: InsertAdResponseModel) {
        userAccountManager.getPreferences().setShowPrompt(true)
        val isPaid = model.data.priceType != null && model.data.priceType != "free"
        onSuccessfulMessage(
            model.data?.message,
            EventType.PAGE_INSERT_AD_SUBMIT,
            isPaid,
            model.data?.adId,
            true
        )
    }

    /**
     * An edit sends no ad id and no confirmation pulse screen, and leaves the show-prompt
     * preference unchanged.
     */
    private fun onSuccessfulEditAdMessage(model: EditAdResponseModel) {
        val isPaid = model.data.priceType != null && model.data.priceType != "free"
        onSuccessfulMessage(model.data.message, EventType.PAGE_AD_EDIT_SUBMIT, isPaid)
    }

    /**
     * The tracking event and InsertAdFinishedMessage both read insertedAdParameters, including its
     * category. They must be built before resetVariables clears that state, and only then is the
     * images directory cleared.
     */
    private fun onSuccessfulMessage(
        message: String?, eventType: EventType,
        isPaidAd: Boolean,
        adId: String? = null,
        insertAdConfirmationPagePulse: Boolean = false
    ) {
        val adActionManager = M.getAdActionManager()

        // adId and pulseScreenId are added only when given, so an edit event carries neither.
        val insertAdEventBuilder = EventBuilder()
            .eventType(eventType)
            .insertAdParametersContainer(adActionManager.insertedAdParameters)
            .account(userAccountManager.getAccountInfo())
            .level2Site("ad_insertion")
        if (adId != null) {
            insertAdEventBuilder.adId(adId)
        }
        if (insertAdConfirmationPagePulse) {
            insertAdEventBuilder.pulseScreenId("ad_insertion_confirmed")
        }

        M.getMessageBus().post(insertAdEventBuilder.build())
        M.getMessageBus().post(InsertAdFinishedMessage(true,
            message,
            adActionManager.insertedAdParameters.category,
            isPaidAd))
        adActionManager.resetVariables()
        GraphicsUtil.clearImagesDirectory()
    }

    /**
     * Shows the server's message, or server_error when there is none. It then posts a failed
     * InsertAdFinishedMessage, followed by an error tracking event whose type depends on the edit
     * flag.
     */
    private fun onFailedMessage(edit: Boolean, message: String? = null) {
        CustomToast.showLong(context, message ?: context.getString(R.string.server_error))
        M.getMessageBus().post(InsertAdFinishedMessage(false))
        val eventType = if (edit) {
            EventType.PAGE_AD_EDIT_ERROR
        } else {
            EventType.PAGE_INSERT_AD_ERROR
        }
        M.getMessageBus().post(EventBuilder()
            .eventType(eventType)
            .level2Site("error_page")
            .build())
    }

    /**
     * Builds the tracking type for the edit form from the account list id, the category tree for
     * the category and the current shared parameters.
     */
    fun getEditAdTrackType(categoryId: Int?,
                           hungarianState: String?,
                           internalId: String?,
                           viewTrackData: String?) = PulseHelper
        .convertEditAdFormTrackType(M.getAccountManager().accountListId,
            categoriesAgent.getCategoryTreeForPulse(categoryId),
            hungarianState,
            internalId,
            viewTrackData,
            M.getAdActionManager().insertedAdParameters
        )

    /**
     * Like getEditAdTrackType, but it has no viewTrackData and passes the fixed "0" as the third
     * argument.
     */
    fun getInsertAdTrackType(categoryId: Int?, hungarianState: String?, internalId: String?) =
        PulseHelper
            .convertInsertAdFormTrackType(M.getAccountManager().accountListId,
                categoriesAgent.getCategoryTreeForPulse(categoryId),
                "0",
                hungarianState,
                internalId,
                M.getAdActionManager().insertedAdParameters)

    fun getDraftAdOptionViewTrackType() =
        PulseHelper.convertDraftAdOptionViewTrackType(M.getAccountManager().accountListId)

    fun getDraftAdLoadButtonClickTrackType() =
        PulseHelper.convertDraftAdLoadButtonClickedTrackType(M.getAccountManager().accountListId)

    /**
     * Returns the position of the first node whose valueId, parsed as Int, equals selTagId. Blank
     * valueIds are skipped. With valueIds ["", "5", "7"], selTagId 7 gives 2, while selTagId 9 or
     * a null list gives 9 back unchanged. A non-blank valueId that is not numeric makes toInt
     * throw NumberFormatException to the caller.
     */
    fun findIndexByValue(selTagId: Int, categoryParameterValueNodes: List<DbCategoryParameterValueNode>?): Int {
        var index = selTagId
        categoryParameterValueNodes?.let {
            var found = false
            var i = 0
            while (i < it.size && !found) {
                if (it.getOrNull(i)?.valueId?.trim().isNullOrEmpty().not()) {
                    if (it.getOrNull(i)?.valueId?.toInt() == selTagId) {
                        index = i
                        found = true
                    }
                }
                i++
            }
        }
        return index
    }

    /**
     * The buyer refuse parameter is handled only while the account's D2D is not disabled. All
     * three buyer-refuse methods check this first.
     */
    private fun isBuyerD2DRefuseParameterAvailable() = !userAccountManager.isD2DDisabled()

    /**
     * Removes the entry for buyerD2DNode from the shared container. Nothing happens when the node
     * is null or the feature is unavailable.
     */
    fun removeBuyerD2DRefuseParameter() {
        if (isBuyerD2DRefuseParameterAvailable()) {
            buyerD2DNode?.let {
                M.getAdActionManager().insertedAdParameters.remove(it)
            }
        }
    }

    /**
     * Merges the loaded parameters into the shared container and records the private ad id, so
     * later submits act on this ad.
     */
    fun applyOldParametersOnAdActionManager(oldParameters: InsertAdParametersContainer, privateAdId: String?) {
        val adActionManager = M.getAdActionManager()
        adActionManager.insertedAdParameters.apply(oldParameters)
        adActionManager.privateAdId = privateAdId
    }

    /**
     * Hides the checkbox before removing the parameter. Removal still depends on availability,
     * while hiding always happens.
     */
    fun hideAndRemoveBuyerD2DRefuse() {
        view?.setD2DRefuseCheckBoxVisible(false)
        removeBuyerD2DRefuseParameter()
    }

    /**
     * The checkbox state is stored as "1" or "0" under id -1. Any earlier entry is removed first,
     * so repeated calls leave one entry and not duplicates.
     */
    private fun addBuyerD2DRefuseParameter() {
        if (isBuyerD2DRefuseParameterAvailable()) {
            val refuseValue = DbCategoryParameterValueNode()
            refuseValue.valueId = if (view?.d2DRefuseCheckBoxState == true) { "1" } else { "0" }
            refuseValue.id = -1
            removeBuyerD2DRefuseParameter()
            M.getAdActionManager().insertedAdParameters.addParameter(buyerD2DNode, refuseValue)
        }
    }

    /**
     * The condition is worked out once and used as the with receiver. && stops at the first false,
     * so getPriceFieldValue, which can rewrite the price field, runs only when the feature is
     * available. The checkbox shows only when the price is valid, the node is set and the D2D box
     * is explicitly unchecked. A null view counts as not unchecked, so the hide branch runs.
     */
    fun handleBuyerD2DRefuse() {
        with(isBuyerD2DRefuseParameterAvailable() &&
                boxManager.isValidPriceForBuyerRefuse(getPriceFieldValue().toLong()) &&
                buyerD2DNode != null &&
                view?.getIsD2DChecked() == false) {
            if (this) {
                view?.setD2DRefuseCheckBoxVisible(true)
                addBuyerD2DRefuseParameter()
            } else {
                hideAndRemoveBuyerD2DRefuse()
            }
        }
    }

    /**
     * Returns 0 for a null view or empty text. Characters up to space are trimmed before parsing.
     * "2100000000" fits in Int, so it is capped to 2000000000 and written back to the field.
     * "2500000000" is above Int.MAX_VALUE, so toInt throws, which shows too_big_price, sets the
     * field to "0" and returns 0.
     */
    fun getPriceFieldValue(): Int {
        view?.let {
            val priceString = it.editTextPrice
            return if (TextUtils.isEmpty(priceString).not()) {
                try {
                    var price = priceString.trim { char -> char <= ' ' }.toInt()
                    if (price > 2000000000) {
                        price = 2000000000
                        it.editTextPrice = price.toString()
                    }
                    price
                } catch (nfe: NumberFormatException) {
                    CustomToast.show(context, context.getString(R.string.too_big_price))
                    it.editTextPrice = 0.toString()
                    0
                }
            } else {
                0
            }
        }
        return 0
    }

    /**
     * Runs when D2D is checked or a box_type parameter already exists. The price is taken from the
     * shared container, not from the field. Only when boxManager accepts that price are the active
     * boxes updated and box_type replaced by the selected box's type code. Otherwise the existing
     * box_type is left as it is.
     */
    fun boxTypeChecking() {
        if (view?.getIsD2DChecked() == true || M.getAdActionManager().insertedAdParameters.containsAdParameterByName("box_type")) {
            val price = M.getAdActionManager().insertedAdParameters.price.toLong()
            if (boxManager.isValidPriceForD2D(price)) {
                boxManager.updateActiveBoxesBasedOnPrice(price)
                val adParameterNode = DbAdParameterNode().apply {
                    name = "box_type"
                }
                val boxTypeParameterValueNode = DbCategoryParameterValueNode().apply {
                    valueId = boxManager.getSelectedBox().type.code
                }
                M.getAdActionManager().insertedAdParameters.removeByName("box_type")
                M.getAdActionManager().insertedAdParameters.addParameter(adParameterNode, boxTypeParameterValueNode)
            }
        }
    }

    /**
     * At most two provider rows exist. Zero active providers hides both, one shows only the first,
     * and two or more show the first two. Providers after the second are not shown.
     */
    fun updateD2DCheckboxes() {
        val activeProviders = boxManager.getActiveProvidersList()
        val selectedProvider = boxManager.getSelectedBox().provider

        when (activeProviders.size) {
            0 -> {
                view?.setD2DCheckedTextViewVisible(false)
                view?.setD2DSecondCheckedTextViewVisible(false)
            }

            1 -> {
                view?.setD2DCheckedTextViewVisible(true)
                view?.setD2DCheckedTextViewTextAndSelection(
                    getUserFriendlyD2DProviderName(activeProviders[0]),
                    isProviderSelected(selectedProvider, activeProviders[0])
                )
                view?.setD2DSecondCheckedTextViewVisible(false)
            }
            else -> {
                view?.setD2DCheckedTextViewVisible(true)
                view?.setD2DCheckedTextViewTextAndSelection(
                    getUserFriendlyD2DProviderName(activeProviders[0]),
                    isProviderSelected(selectedProvider, activeProviders[0])
                )
                view?.setD2DSecondCheckedTextViewVisible(true)
                view?.setD2DSecondCheckedTextViewTextAndSelection(
                    getUserFriendlyD2DProviderName(activeProviders[1]),
                    isProviderSelected(selectedProvider, activeProviders[1])
                )
            }
        }
    }

    /**
     * Providers are compared by name only, not by identity.
     */
    private fun isProviderSelected(provider: BoxProvider, activeProvider: BoxProvider): Boolean {
        return provider.name == activeProvider.name
    }

    /**
     * selectedPosition indexes the same active-provider list shown by updateD2DCheckboxes, with 0
     * for the first row and 1 for the second. A position outside that list throws
     * IndexOutOfBoundsException.
     */
    fun d2dProviderSelected(selectedPosition: Int) {
        boxManager.setSelectedProvider(boxManager.getActiveProvidersList()[selectedPosition])
    }

    /**
     * HDT gets a fixed label. GLS and Foxpost show their minimum fee as a whole number, and fall
     * back to a label without a price when boxManager has no fee. Any other provider gets an empty
     * string.
     */
    private fun getUserFriendlyD2DProviderName(provider: BoxProvider): String {
        return when (provider) {
            is Hdt -> {
                context.getString(R.string.hdt)
            }
            is Gls -> {
                boxManager.getMinimumFeeForProvider(provider)?.let {
                    context.getString(R.string.d2d_price_text, it.toInt())
                } ?: context.getString(R.string.d2d_price_text_fallback)
            }
            is FoxPost -> {
                boxManager.getMinimumFeeForProvider(provider)?.let {
                    context.getString(R.string.foxpost_price_text, it.toInt())
                } ?: context.getString(R.string.foxpost)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * share() lets several subscribers use one text listener. Only the first EditText is used, and
     * later calls are ignored while the observable exists.
     */
    fun initPriceObservable(editTextPrice: TextInputEditText) {
        if (priceObservable == null) {
            priceObservable = getEditTextTextChangeObservable(editTextPrice).share()
        }
    }

    /**
     * Unlike the price observable, this is replaced on every call. A running HDT stream keeps the
     * old observable until it is removed and configured again.
     */
    fun initZipCodeObservable(editTextDynamic: TextInputEditText) {
        zipcodeObservable = getEditTextTextChangeObservable(editTextDynamic)
    }

    /**
     * Subscribes only once. A stream error is turned into a single "" emission, which is passed to
     * callPriceTextListener before the stream completes.
     */
    fun checkThePrice() {
        priceObservable?.let {
            if (priceDisposable == null) {
                priceDisposable = it.onErrorResumeNext(Observable.just(""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.callPriceTextListener(it.toString()) }
                compositeDisposable.add(priceDisposable!!)
            }
        }
    }

    /**
     * Returns early while an HDT stream exists, and subscribes nothing unless all four observables
     * are set. combineLatest waits until height, width, length and zip code have each emitted
     * once, then reruns the combiner on every change.
     */
    fun configureHdtDisposable() {
        if (hdtDisposable != null) {
            return
        }
        val observables = listOf<Observable<CharSequence>?>(
            itemHeightObservable,
            itemWidthObservable,
            itemLengthObservable,
            zipcodeObservable
        )
        if (observables.all { it != null }) {
            // filterNotNull keeps the list order, so the names match height, width, length and zip
            // code as listed above.
            val (heightChanges: Observable<CharSequence>,
                widthChanges: Observable<CharSequence>,
                lengthChanges: Observable<CharSequence>,
                zipCodeChanges: Observable<CharSequence>) = observables.filterNotNull()

            // The combiner itself selects the box type, writes the price and calls
            // boxTypeChecking. It runs on the thread of whichever source emitted, before observeOn
            // moves the result to the main thread.
            val combinedStream = Observables.combineLatest(
                heightChanges,
                widthChanges,
                lengthChanges,
                zipCodeChanges) { height, width, length, zipCode ->

                val adActionManager = M.getAdActionManager()
                val adParamContainer = adActionManager.insertedAdParameters
                val categoryId = adParamContainer?.category?.id

                val widthInt = width.toString().toIntOrNull()
                val lengthInt = length.toString().toIntOrNull()
                val heightInt = height.toString().toIntOrNull()
                val zipCodeString = zipCode.toString()

                // Request boxes only when HDT is selected and the package sizes, zipcode and price are filled
                if (view?.getIsD2DChecked() == true &&
                    boxManager.getSelectedBox().provider is Hdt &&
                    heightInt != null &&
                    widthInt != null &&
                    lengthInt != null &&
                    !TextUtils.isEmpty(zipCodeString) &&
                    view?.editTextPrice?.isNotEmpty() == true) {

                    // With height 30, width 40, length 50, zip "1234" and a non-empty price,
                    // boxManager picks a type from the three sizes. A type is sent only when it is
                    // not NoBox.
                    val boxType = boxManager.getBoxTypeForHdtPackageParameters(widthInt, lengthInt, heightInt)
                    if (boxType != NoBox) {
                        boxManager.selectBoxType(boxType)
                        view?.editTextPrice?.toIntOrNull()?.let { price ->
                            M.getAdActionManager()
                                .insertedAdParameters
                                .price = price
                        }
                        boxTypeChecking()

                        // The zip code is parsed here, so "12a4" sends a null zipCode while the
                        // request itself is still made.
                        HdtRequestData(
                            categoryId,
                            boxType.code.toIntOrNull(),
                            zipCodeString.toIntOrNull(),
                            widthInt,
                            lengthInt,
                            heightInt
                        )
                    } else {
                        // Every change that leaves the HDT inputs incomplete or without a box
                        // emits EmptyRequestData, which the subscriber reports as an HDT error.
                        EmptyRequestData
                    }
                } else {
                    EmptyRequestData
                }
            }

            hdtDisposable = combinedStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it is HdtRequestData) {
                            // Sends the delivery-box request for the current sizes. getHdtConfig
                            // skips it when categoryId is null.
                            getHdtConfig(it)
                        } else {
                            view?.handleHdtError(null)
                        }
                    },
                    { view?.handleHdtError(null) }
                )
            compositeDisposable.add(hdtDisposable!!)
        }
    }

    /**
     * Returns early while the stream exists, and needs all four dimension observables, including
     * weight.
     */
    fun configurePackageFieldsDisposable() {
        if (packageFieldsDisposable != null) {
            return
        }

        val observables = listOf<Observable<CharSequence>?>(
            itemHeightObservable,
            itemWidthObservable,
            itemLengthObservable,
            itemWeightObservable
        )

        if (observables.all { it != null }) {
            val (heightChanges: Observable<CharSequence>,
                widthChanges: Observable<CharSequence>,
                lengthChanges: Observable<CharSequence>,
                weightChanges: Observable<CharSequence>) = observables.filterNotNull()

            val combinedStream = Observables.combineLatest(
                heightChanges,
                widthChanges,
                lengthChanges,
                weightChanges
            ) { height, width, length, weight ->
                !TextUtils.isEmpty(height) &&
                    !TextUtils.isEmpty(width) &&
                    !TextUtils.isEmpty(length) &&
                    !TextUtils.isEmpty(weight)
            }

            packageFieldsDisposable = combinedStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { isValidBox -> if (isValidBox) { view?.logBoxValidated() } },
                    { /* Do nothing */ }
                )
            compositeDisposable.add(packageFieldsDisposable!!)
        }
    }

    /**
     * CompositeDisposable.remove disposes the stream it takes out. Setting the field back to null
     * lets the matching configure method subscribe again, for example after a provider change.
     */
    fun removeProviderSpecificDisposables() {
        hdtDisposable?.let {
            compositeDisposable.remove(it)
            hdtDisposable = null
        }
        foxpostDisposable?.let {
            compositeDisposable.remove(it)
            foxpostDisposable = null
        }
        packageFieldsDisposable?.let {
            compositeDisposable.remove(it)
            packageFieldsDisposable = null
        }
    }

    /**
     * Built the same way as the HDT stream, but it uses weight instead of zip code and does no
     * network request. The combined values go to calculateAndSetFoxpostPackageCategory.
     */
    fun configureFoxpostDisposable() {
        if (foxpostDisposable != null) {
            return
        }

        val observables = listOf<Observable<CharSequence>?>(
            itemHeightObservable,
            itemWidthObservable,
            itemLengthObservable,
            itemWeightObservable
        )

        if (observables.all { it != null }) {
            val (heightChanges, widthChanges, lengthChanges, weightChanges) = observables.filterNotNull()

            if (foxpostDisposable != null) {
                return
            }
            val combinedStream = Observables.combineLatest(
                heightChanges,
                widthChanges,
                lengthChanges,
                weightChanges
            ) { height, width, length, weight ->
                if (view?.getIsD2DChecked() == true &&
                    boxManager.getSelectedBox().provider is FoxPost &&
                    !TextUtils.isEmpty(height) &&
                    !TextUtils.isEmpty(width) &&
                    !TextUtils.isEmpty(length) &&
                    !TextUtils.isEmpty(weight) &&
                    view?.editTextPrice?.isNotEmpty() == true
                ) {

                    // Each dimension is parsed separately, so "12.5" becomes null while the other
                    // values are kept.
                    FoxpostRequestData(
                        width = width.toString().toIntOrNull(),
                        length = length.toString().toIntOrNull(),
                        height = height.toString().toIntOrNull(),
                        weight = weight.toString().toIntOrNull()
                    )
                } else {
                    EmptyRequest
                }
            }

            foxpostDisposable = combinedStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it is FoxpostRequestData) {
                            calculateAndSetFoxpostPackageCategory(it)
                        } else {
                            // Incomplete input and stream errors only refresh the D2D UI, with no
                            // box change.
                            view?.updateD2DUI()
                        }
                    },
                    { view?.updateD2DUI() }
                )
            compositeDisposable.add(foxpostDisposable!!)
        }
    }

    /**
     * Needs all four parsed sizes. If the boxManager validation returns Success, its box type is
     * selected and box_type is updated in the container by boxTypeChecking. Any other result, or a
     * null size, only refreshes the D2D UI.
     */
    private fun calculateAndSetFoxpostPackageCategory(params: FoxpostRequestData) {
        val observables = listOf(
            params.width,
            params.length,
            params.height,
            params.weight
        )

        // The sizes are null when the input was not a valid number
        if (observables.all { it != null }) {
            val (width, length, height, weight) = observables.filterNotNull()
            when (val result = boxManager.validateFoxpostPackageParameters(width, length, height, weight)) {
                is Success -> {
                    boxManager.selectBoxType(result.boxType)
                    boxTypeChecking()
                    view?.updateD2DUI()
                }
                else -> view?.updateD2DUI()
            }
        } else {
            view?.updateD2DUI()
        }
    }

    /**
     * Clicks the row whose index matches the original provider in the active-provider list.
     * indexOf gives -1 when the provider is absent, and like any index above 1 that clicks
     * nothing.
     */
    fun setD2DCheckboxesBasedOnOriginalProvider() {
        val originalProvider = boxManager.originalProvider
        if (originalProvider != NoProvider) {
            val providerIndex = boxManager.getActiveProvidersList().indexOf(originalProvider)
            when (providerIndex) {
                0 -> view?.clickD2DCheckedTextView()
                1 -> view?.clickD2DSecondCheckedTextView()
            }
        }
    }

    /**
     * The tax number field shows only when the selected taxpayer type is "hungarian_company". A
     * null or any other value hides it.
     */
    fun onTaxPayerTypeSelected() {
        val taxPayerType: String? = M.getAdActionManager().insertedAdParameters.getAdParameterByName("invoice_taxpayer_type")?.parameterValueNode?.valueId

        if (taxPayerType != "hungarian_company") {
            view?.setInvoiceTaxNumberFieldVisible(false)
        } else {
            view?.setInvoiceTaxNumberFieldVisible(true)
        }
    }

    /**
     * With no provider or Foxpost selected the tax fields count as valid. Otherwise TaxUtils
     * checks the parsed taxpayer type against the tax number.
     */
    fun areTaxFieldsValid(): Boolean {
        val taxPayerType = M.getAdActionManager().insertedAdParameters.getAdParameterByName("invoice_taxpayer_type")?.parameterValueNode?.valueId
        val taxNumber = M.getAdActionManager().insertedAdParameters.getAdParameterByName("invoice_tax_number")?.parameterValueNode?.valueId
        val selectedProvider = boxManager.getSelectedBox().provider

        return if (selectedProvider == NoProvider || selectedProvider == FoxPost) true
        else TaxUtils.isTaxDataValid(TaxUtils.parseTaxPayerTypeFromKey(taxPayerType), taxNumber)
    }

    /**
     * Returns the selected provider's name, or null when no provider is selected.
     */
    fun getShippingProvider(): String? {
        return boxManager.getSelectedBox().provider.takeIf { it != NoProvider }?.name
    }

    companion object
}
