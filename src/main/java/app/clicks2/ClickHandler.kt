/*
 * Routes one View.OnClickListener to one of several handlers chosen by the integer kind; kinds 0
 * to 14 each have a branch, and every other value runs the declaration branch at the end. Each
 * branch casts the three captured arguments to the types it expects, so whoever builds a
 * ClickHandler must pass them in exactly the order and types of that branch, or the cast throws
 * ClassCastException when the view is clicked. The branches that send a request build it from the
 * captured objects and run it with subscribeOn a background scheduler and observeOn the Android
 * main thread. They then add the subscription to the owning presenter's CompositeDisposable.
 * Results go to consumer objects built from a numeric tag and a callback that wraps the presenter,
 * so the tag and mode pair decides which callback handles a result.
 */
package app.clicks2

import app.account4.AccountProvider
import account3.LegalInfo as DeclarationRequest
import account3.AccountType2 as LegalType
import addresschange.AddressCallback
import adevents.RenroNorEvent
import app.ad.extras.MyAdsAdapter as AdListAdapter
import android.support.v4.media.session.a_2
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.view.StatefulImageAttachment as Attachment
import app.view.AttachmentState
import app.view.AdViewHolder as AttachmentViewHolder
import consumers.CallbackConsumer
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.widget.BaseCardViews
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.base.model.NewAddressModel
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentListView
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentView
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import com.oblera.scm.evrezo.ui.ad.adview.info.view.AdDetailInfoView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import com.oblera.scm.evrezo.ui.shop.toolbar.ShopsToolbarView
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField
import app.list.items.ListingItemViewHolder as ContactHandler
import app.list.items.AdItem as ContactInfo
import ui.binding.AccountAddressChangeBinding as AddressChangeBinding
import com.oblera.iberica.evrezo.databinding.ViewShopToolbarBinding as ShopsToolbarBinding
import declaration.DeclarationCallback
import app.analytics2.DeclareAsBusiness as CompanyDeclarationEvent
import app.analytics2.DeclareAsPrivate as PrivateDeclarationEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import consumers.FunctionConsumer as ErrorConsumer
import events.ItemSelectedEvent
import kotlin.jvm.functions.Function0
import app.tasks.GalleryIntentFactory as GalleryIntents
import com.oblera.scm.evrezo.features.image.ui.FullScreenGalleryOption as GalleryAction
import image.ImageDimension as ImageType
import com.squareup.picasso.Picasso as ImageLoader
import app.imageupload.ImageUploadActionHandler as ImageUploadCallback
import io.didomi.sdk.al
import io.didomi.sdk.dc_2
import io.didomi.sdk.gb_2
import io.didomi.sdk.gl_2
import io.didomi.sdk.jb_2
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.va_2
import io.didomi.sdk.vk_2
import io.didomi.sdk.wa_2
import io.didomi.sdk.za_2
import io.didomi.sdk.zk_2
import consumers.FunctionConsumer as ItemConsumer
import app.ui4.TileGridLayout as ItemClickListener
import app.ui4.TileGridLayout as ItemListView
import app.ui4.AdCardViewHolder as ItemViewHolder
import tile.Tile as ListItem
import app.purchase.PurchaseEventHandler as ItemResultCallback
import requests.CategoryByIdRequest as ItemRequest
import app.list.items.AdItem
import app.ads3.UserAd as AdListing
import addetail.AdDetailNavigator
import c3.NotificationHelper
import app.links.Price
import priceinfo.PriceInfoBottomSheet
import io.reactivex.rxjava3.schedulers.Schedulers
import app.account2.AccountEventHandler as PhoneCallback
import consumers.FunctionConsumer as PhoneConsumer
import app.account2.AccountFragment as ShopPhoneFragment
import auth.phone.PhoneNumberRequest
import listeners.AttachmentListListener as UploadAttachmentListener
import viewcallbacks.ViewCallback

/**
 * Click listener shared by several screens; [kind] selects which handler runs
 * with the three captured arguments.
 */
class ClickHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Only the branches for kinds 2 to 6 pass the clicked view on; every other branch ignores it
     * and works only from the captured arguments.
     */
    override fun onClick(view: View) {
        // kind is a val fixed at construction, so a given instance runs the same branch on every
        // click.
        when (kind) {
            0 -> {
                // Branch 0 empties the toolbar's search field and then hands the captured request
                // lambda to the toolbar view.
                val toolbarBinding = firstArg as ShopsToolbarBinding
                val toolbarView = secondArg as ShopsToolbarView
                val searchRequest = thirdArg as (String) -> Unit
                // text is read with a safe call, so clear is skipped when the field holds no
                // Editable; the clearing always happens before submitSearchText is called.
                toolbarBinding.searchFieldText.text?.clear()
                toolbarView.submitSearchText(searchRequest)
            }

            // Branch 1 reads the hide-phone switch and the stored shop texts, then sends a
            // PhoneNumberRequest through one of two sources depending on the switch.
            1 -> {
                val fragment = firstArg as ShopPhoneFragment
                val phoneBinding = secondArg as NotificationHelper
                val value = thirdArg as String
                val pdv = fragment.presenter
                // The checked state picks the source: checked sends the request through
                // remoteConfig, unchecked through preferences.
                val isChecked = (phoneBinding.hidePhoneSwitch as SwitchMaterial).isChecked
                val accountProvider: AccountProvider = pdv.accountProvider
                val compositeDisposable = pdv.disposables
                // fetchAccountDetails is called once for each text field, so the two values come
                // from separate calls rather than one shared result.
                val details = accountProvider.fetchAccountDetails()
                val privacyPolicyUrl = details?.shopPrivacyTerms
                // A null details object or a null field both become an empty string, so
                // PhoneNumberRequest always receives non-null texts.
                val shopTermsUrl = privacyPolicyUrl ?: ""
                val details2 = accountProvider.fetchAccountDetails()
                val description = details2?.shopDescription
                val shopDescription = description ?: ""

                if (isChecked) {
                    // The request carries the captured value plus the two shop texts, and the
                    // result is delivered on the main thread.
                    val observable = pdv.remoteConfig.single(PhoneNumberRequest(value, shopTermsUrl, shopDescription))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The checked path uses consumer tags 12 and 13 with PhoneCallback modes 7 and
                    // 8. The unchecked path uses tags 5 and 6 with modes 1 and 2, so each source
                    // reports its success and error through its own pair.
                    val consumer = PhoneConsumer(12, PhoneCallback(pdv, 7))
                    val consumer2 = PhoneConsumer(13, PhoneCallback(pdv, 8))
                    // Adding the subscription to the presenter's CompositeDisposable means that
                    // clearing or disposing that container also cancels a request that is still
                    // pending.
                    compositeDisposable.add(
                        observable.subscribe(
                            consumer,
                            consumer2
                        )
                    )
                } else if (isChecked) {
                    throw NoWhenBranchMatchedException()
                } else {
                    // The unchecked path builds the same PhoneNumberRequest as the checked path;
                    // only the source and the callback pair differ.
                    val observable2 = pdv.preferences.single(PhoneNumberRequest(value, shopTermsUrl, shopDescription))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val consumer3 = PhoneConsumer(5, PhoneCallback(pdv, 1))
                    val consumer4 = PhoneConsumer(6, PhoneCallback(pdv, 2))
                    compositeDisposable.add(
                        observable2.subscribe(
                            consumer3,
                            consumer4
                        )
                    )
                }
            }

            // Branches 2 to 6 forward the three casts and the clicked view to static helpers of
            // the consent SDK classes. The casts here fix which argument slot must hold which type
            // for each kind.
            2 -> {
                gl_2.e(
                    firstArg as gl_2,
                    secondArg as zk_2.a_2,
                    thirdArg as vk_2.e_2,
                    view
                )
            }

            // Here firstArg must be a dc_2, secondArg a jb_2 and thirdArg the va_2 instance
            // itself.
            3 -> {
                va_2.b(
                    firstArg as dc_2,
                    secondArg as jb_2,
                    thirdArg as va_2,
                    view
                )
            }

            // Here firstArg is the AppCompatButton that was set up with this listener, and
            // secondArg is the wa_2 instance.
            4 -> {
                wa_2.c(
                    firstArg as AppCompatButton,
                    secondArg as wa_2,
                    thirdArg as gb_2.a_2,
                    view
                )
            }

            // Here secondArg is a PurposeCategory and thirdArg a Button, so the creator must pass
            // them in that order after the za_2 instance.
            5 -> {
                za_2.w(
                    firstArg as za_2,
                    secondArg as PurposeCategory,
                    thirdArg as Button,
                    view
                )
            }

            // Here the zk_2 instance comes last, after an al and a vk_2.a_2.
            6 -> {
                zk_2.b(
                    firstArg as al,
                    secondArg as vk_2.a_2,
                    thirdArg as zk_2,
                    view
                )
            }

            // Branch 7 opens a price breakdown sheet built from the item price, the delivery price
            // and their sum.
            7 -> {
                val paymentPrice = firstArg as Price
                val paymentDelivery = secondArg as Price
                val infoView = thirdArg as AdDetailInfoView
                // The item and delivery lines use each price's own formatted text; only the total
                // is built here from the raw amounts.
                val itemPriceText = paymentPrice.formatted
                val deliveryPriceText = paymentDelivery.formatted
                // The total is computed from the summed amounts before formatting. For example,
                // amounts 1000 and 500 give 1500, which is passed with the " Ft" suffix to b4_2.l.
                val totalPriceText = b4_2.l(paymentPrice.amount + paymentDelivery.amount, " Ft")
                // The sheet gets a ViewCallback built with tag 27 around the info view.
                val callback = ViewCallback(27, infoView)
                val descriptionPriceInfo: DialogFragment =
                    PriceInfoBottomSheet(itemPriceText, deliveryPriceText, totalPriceText, callback)
                val context = infoView.context
                // The info view's context is cast to AdDetailActivity to reach its
                // supportFragmentManager, so this branch only works when the view is hosted by
                // that activity. The tag string names the sheet in that fragment manager.
                descriptionPriceInfo.show(
                    (context as AdDetailActivity).supportFragmentManager,
                    "PriceInfoBottomSheet"
                )
            }

            8 -> {
                // The tile click: a null listener (the tile grid) makes the click do nothing.
                val clickListener = firstArg as ItemClickListener?
                val item = secondArg as ListItem
                val holder: RecyclerView.ViewHolder = thirdArg as ItemViewHolder
                if (clickListener != null) {
                    holder.position
                    // The same listener object is cast to the grid type to reach its ready flag
                    // and presenter.
                    val listView = clickListener as ItemListView
                    // The click is acted on only once the grid is ready; otherwise the click does
                    // nothing.
                    if (listView.ready) {
                        val presenter = listView.presenter
                        val itemId = item.categoryId
                        // An item without an id skips the request and goes straight to
                        // trackAdEvent with null results. An id of 0 also publishes
                        // ItemSelectedEvent before the request is made.
                        if (itemId != null) {
                            if (itemId == 0) {
                                presenter.eventPublisher.publish(ItemSelectedEvent())
                            }
                            // The request subscription is held by the grid presenter's
                            // disposables, so clearing that container drops a pending lookup.
                            val compositeDisposable = presenter.disposables as CompositeDisposable
                            val useCase = presenter.schedulers
                            // The request is keyed only by the category id; the item itself
                            // reaches the result callbacks through ItemResultCallback.
                            val observable = useCase.single(ItemRequest(itemId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // Success and error both go to ItemResultCallback for the same
                            // presenter and item. They are told apart by its last argument, 0 or
                            // 1, and by consumer tags 14 and 15.
                            val consumer = ItemConsumer(14, ItemResultCallback(presenter, item, 0))
                            val consumer2 = ItemConsumer(15, ItemResultCallback(presenter, item, 1))
                            compositeDisposable.add(observable.subscribe(consumer, consumer2))
                        } else {
                            presenter.trackAdEvent(item, null, null)
                        }
                    }
                }
            }

            // Branch 9 passes the content card view, the card and its URI action to Braze's
            // BaseCardViews.handleCardClick.
            9 -> {
                BaseCardViews.handleCardClick(
                    firstArg as BaseContentCardView<*>,
                    secondArg as Card,
                    thirdArg as UriAction
                )
            }

            10 -> {
                // The closer passed on is the one held by the same wrapper. The lifecycle listener
                // therefore gets that wrapper's own closer together with the pressed button and
                // the immersive message.
                val wrapper = firstArg as DefaultInAppMessageViewWrapper
                wrapper.inAppMessageViewLifecycleListener.onButtonClicked(
                    wrapper.inAppMessageCloser,
                    secondArg as MessageButton,
                    thirdArg as IInAppMessageImmersive
                )
            }

            11 -> {
                val adapter = firstArg as AdListAdapter
                val item = secondArg as AdItem
                // The flag is true whenever the listing's oldBuyerside is non-null, whatever that
                // value holds.
                val isVombadObject =
                    (thirdArg as AdListing).oldBuyerside != null
                // The last argument is the mask of arguments left at their defaults.
                val intent = AdDetailNavigator.newIntent(adapter.context, item.ad.adId, null, null, isVombadObject, 12)
                // Unlike branch 13, this intent carries only the ad id and the flag, with null
                // list index and list name, and it is started from the adapter's context.
                adapter.context.startActivity(intent)
            }

            // Branch 12 reacts only to attachments in DISPLAYABLE state; for any other state the
            // click does nothing.
            12 -> {
                val data = firstArg as Attachment
                val holder = secondArg as AttachmentViewHolder
                val picasso = thirdArg as ImageLoader
                if (data.state == AttachmentState.DISPLAYABLE) {
                    // A visible image view opens the full-screen gallery. Otherwise the click
                    // calls loadImage on the attachment view with the captured Picasso instance.
                    if (((holder.binding.third as ImageAttachmentView).binding.imageView as ImageView).visibility == View.VISIBLE) {
                        // A null presenter on the holder, or a null listener on the list view,
                        // ends the click without effect.
                        val listRef = holder.presenter
                        if (listRef != null) {
                            // absoluteAdapterPosition is read at click time, so it reflects the
                            // item's current place in the adapter rather than where it was bound.
                            val position = holder.absoluteAdapterPosition
                            val listener = (listRef.host as ImageAttachmentListView).getListener()
                            if (listener != null) {
                                val presenter =
                                    ((listener as UploadAttachmentListener).formView as ImageUploadFormView).presenter
                                val navigator = presenter.imageGalleryLauncher
                                val onResult = ImageUploadCallback(presenter, 1)
                                val images = presenter.attachmentHolder.attachments
                                // The result listener is assigned to the launcher holder before
                                // launch is called, and it is reassigned on every such click.
                                navigator.listener = onResult
                                // The gallery intent gets the presenter's full attachment list,
                                // the tapped position, and the edit, delete and primary-image
                                // actions.
                                val intent = GalleryIntents.create(
                                    presenter.context, images, ImageType.IMAGES, position, 0L,
                                    false, true, GalleryAction.IMAGE_EDIT, GalleryAction.IMAGE_DELETE,
                                    GalleryAction.PRIMARY_IMAGE
                                )
                                navigator.launcher.launch(intent)
                            }
                        }
                    } else {
                        val attachmentView = holder.binding.third as ImageAttachmentView
                        attachmentView.loadImage(picasso)
                    }
                }
            }

            // Branch 13 opens the ad detail screen with the list item's index and list name, then
            // records a tracking event.
            13 -> {
                val handler = firstArg as ContactHandler
                val item = secondArg as app.ads3.Ad
                val contactInfo = thirdArg as ContactInfo
                val context = handler.activity
                // The last argument is the mask of arguments left at their defaults.
                context.startActivity(
                    AdDetailNavigator.newIntent(
                        context,
                        item.adId,
                        contactInfo.index,
                        contactInfo.itemListName,
                        false,
                        16
                    )
                )

                val tracker = handler.trackingEventUseCase
                val updatedItem = contactInfo
                // The event is built from the list item, not the ad, and is passed with the
                // handler's tracker to a_2.l only after startActivity has returned.
                a_2.l(tracker, RenroNorEvent(updatedItem))
            }

            // Branch 14 validates the address form, locks it and then sends either an update or a
            // create request.
            14 -> {
                val activity = firstArg as AccountAddressChangeActivity
                val model = secondArg as AddressModel?
                val addressBinding = thirdArg as AddressChangeBinding
                val streetInput = addressBinding.inputLayoutStreet as TextInputLayout
                val zipInput = addressBinding.inputLayoutZipCode as TextInputLayout
                val cityInput = addressBinding.inputLayoutCity as TextInputLayout
                val nameInput = addressBinding.inputLayoutAddressName as TextInputLayout
                // The keyboard is hidden through the focused view's window token. When nothing has
                // focus, or the focused view has no token, the decor view's token is used instead.
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                if (activity.currentFocus != null && activity.currentFocus?.windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                } else {
                    inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                }
                val currentBinding = activity.binding
                // The validators are chained with the non-short-circuit and, so all four run even
                // after one fails. For example, an invalid name still lets the zip, city and
                // street checks run.
                val isNameValid = activity.inputValidator.isAddressNameValid(currentBinding.inputLayoutAddressName as TextInputLayout)
                val isZipValid = isNameValid and activity.inputValidator.isZipCodeValid(currentBinding.inputLayoutZipCode as TextInputLayout)
                val isCityValid = isZipValid and activity.inputValidator.isCityValid(currentBinding.inputLayoutCity as TextInputLayout)
                val fieldsValid = isCityValid and activity.inputValidator.isStreetValid(currentBinding.inputLayoutStreet as TextInputLayout)
                // The terms checkbox is checked on its own, so its inline error is set or cleared
                // on every submit, whatever the result of the field checks.
                val termsField = currentBinding.checkboxAccept as CheckboxWithInlineErrorField
                val termsAccepted: Boolean
                if ((termsField.binding.checkbox as MaterialCheckBox).isChecked) {
                    termsField.setError(null)
                    termsAccepted = true
                } else {
                    termsField.setError(R.string.address_tos_not_accepted)
                    termsAccepted = false
                }
                // Only when the terms are accepted and every field check passes does the form
                // lock: the progress bar shows and all inputs and the done button are disabled.
                // Nothing in this branch enables them again.
                if (termsAccepted and fieldsValid) {
                    val formBinding = activity.binding
                    (formBinding.progressIndicator as LinearProgressIndicator).visibility = View.VISIBLE
                    (formBinding.inputLayoutAddressName as TextInputLayout).isEnabled = false
                    (formBinding.inputLayoutZipCode as TextInputLayout).isEnabled = false
                    (formBinding.inputLayoutCity as TextInputLayout).isEnabled = false
                    (formBinding.inputLayoutStreet as TextInputLayout).isEnabled = false
                    (formBinding.checkboxAccept as CheckboxWithInlineErrorField).isEnabled = false
                    formBinding.buttonDone.isEnabled = false
                    // A non-null model means an existing address. Its addressId is kept and the
                    // update goes through accountSettings, while a null model builds a
                    // NewAddressModel and goes through accountSource.
                    if (model != null) {
                        val presenter = activity.presenter
                        val addressId = model.addressId
                        val name = nameInput.editText?.text.toString()
                        val city = cityInput.editText?.text.toString()
                        val zip = zipInput.editText?.text.toString().toInt()
                        val street = streetInput.editText?.text.toString()
                        // The AddressModel constructor takes id, street, city, zip and name in
                        // that order, which differs from the order the fields are read above.
                        val updatedModel = AddressModel(addressId, street, city, zip, name)
                        val compositeDisposable = presenter.disposables as CompositeDisposable
                        val observable = presenter.accountSettings!!.single(updatedModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // Updates use consumer tags 11 and 12 with AddressCallback modes 2 and 3.
                        // Creates use tags 9 and 10 with modes 0 and 1, so each path has its own
                        // success and error handling.
                        val consumer = CallbackConsumer(11, AddressCallback(presenter, 2))
                        val consumer2 = CallbackConsumer(12, AddressCallback(presenter, 3))
                        compositeDisposable.add(observable.subscribe(consumer, consumer2))
                    } else {
                        val presenter = activity.presenter
                        val name = nameInput.editText?.text.toString()
                        val city = cityInput.editText?.text.toString()
                        val zip = zipInput.editText?.text.toString().toInt()
                        val street = streetInput.editText?.text.toString()
                        // NewAddressModel takes the same four values in the same order as
                        // AddressModel, minus the id.
                        val newModel = NewAddressModel(street, city, zip, name)
                        val compositeDisposable = presenter.disposables as CompositeDisposable
                        val observable = presenter.accountSource!!.single(newModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        val consumer = CallbackConsumer(9, AddressCallback(presenter, 0))
                        val consumer2 = CallbackConsumer(10, AddressCallback(presenter, 1))
                        compositeDisposable.add(observable.subscribe(consumer, consumer2))
                    }
                }
            }

            else -> {
                // The else branch handles every kind outside 0 to 14 and submits the legal-status
                // declaration. The optional onDeclared runs first, before any input is read or the
                // request is sent.
                val onDeclared = firstArg as Function0<*>?
                val declarationView = secondArg as DeclarationView
                val onResult = thirdArg as Function1<*, *>
                onDeclared?.invoke()
                val presenter = declarationView.presenter
                // The legal type, company name and tax number are each read once from the view and
                // go together into one DeclarationRequest.
                val selectedLegalType = declarationView.getSelectedLegalType()
                val enteredCompanyName = declarationView.getEnteredCompanyName()
                val enteredTaxNumber = declarationView.getEnteredTaxNumber()
                val schedulerProvider = presenter.schedulers
                val tracker = presenter.tracker
                // Only PRIVATE and COMPANY produce a tracking event; any other legal type still
                // sends the request, but with no event.
                if (selectedLegalType == LegalType.PRIVATE) {
                    a_2.l(tracker, PrivateDeclarationEvent.INSTANCE)
                } else if (selectedLegalType == LegalType.COMPANY) {
                    a_2.l(tracker, CompanyDeclarationEvent.INSTANCE)
                }
                val compositeDisposable = presenter.disposables as CompositeDisposable
                // This branch takes its background scheduler from the presenter's
                // schedulerProvider rather than Schedulers.io().
                val observable = presenter.repository
                    .single(DeclarationRequest(selectedLegalType, enteredCompanyName, enteredTaxNumber))
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                // onResult is shared by both outcomes. Success goes through DeclarationCallback
                // with the presenter inside consumer tag 21, and an error goes through
                // ErrorConsumer tag 17 wrapped in consumer tag 22.
                val onSuccess = DeclarationCallback(0, presenter, onResult)
                val consumer = CallbackConsumer(21, onSuccess)
                val onError = ErrorConsumer(17, onResult)
                compositeDisposable.add(observable.subscribe(consumer, CallbackConsumer(22, onError)))
            }
        }
    }
}
