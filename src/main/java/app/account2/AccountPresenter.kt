/*
 * Fills and wires the account screen whenever an account sync message arrives, and handles the
 * screen's actions that open other activities, links and the consent privacy center. The Otto
 * handler is the main path: it reloads legal info, then reads the stored account and writes email,
 * password buttons, company and shop sections, personal data, phone numbers and addresses into the
 * bindings of the attached fragment. It then requests the user's declaration for that email. Every
 * Rx subscription is kept in one shared CompositeDisposable. All view work goes through the
 * nullable fragment field, so each step is skipped while no fragment is attached.
 */
package app.account2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import account.DeleteAddressCall
import account.GetLegalInfo
import account.NewsletterStatusCall
import account.RequestResetPasswordCall
import account.SetNewsletterSubscription
import app.account4.AccountProvider
import app.account2.AccountEventHandler as PresenterFunction
import consumers.FunctionConsumer
import app.sync.AccountSyncEvent as AccountMessage
import account3.AccountType
import ui.binding.AccountBinding as FragmentAccountBinding
import app.ui.adapters.MultiTypeAdapter
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import app.analytics.item.Named
import io.didomi.sdk.Didomi
import androidx.activity.result.ActivityResult
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.OnClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity
import app.dac72.GetDeclarationFunction
import dac7.request.GetDac7UserDeclarationRequest
import errors.ErrorHandler
import app.complaint.SwitchLambda
import com.oblera.scm.evrezo.utils.MessageBus as ConsumerWrapper
import offers.OffersDao
import app.clicks2.ClickHandler
import phoneformat.PhoneNumberFormatter
import app.phone.usecase.DeletePhoneNumber
import app.phone.usecase.SetPrimaryPhoneHidden
import app.phone.usecase.SetPrimaryPhoneNumber
import app.phone.usecase.SetPrimaryPhonePublic
import phoneview.VerifiedPhoneMenuListener
import app.ui3.VerifiedPhoneView
import app.shops.ShopRenewalHandler
import app.analytics3.EventTracker
import consumers.FunctionConsumer as ConsumerAdapter
import app.events.Utils
import app.ui.util.ViewUtils2
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Takes its use cases and stores through the constructor; the fragment is assigned from outside,
 * and subscriptions run on the io scheduler with results delivered on the Android main thread.
 */
class AccountPresenter constructor(val messageBus: ConsumerWrapper, val accountProvider: AccountProvider, val dataSource: DeletePhoneNumber, val settingsStore: SetPrimaryPhoneNumber, val preferences: SetPrimaryPhonePublic, val remoteConfig: SetPrimaryPhoneHidden, val tracker: DeleteAddressCall, val phoneRepository: GetDeclarationFunction, val accountUseCase: NewsletterStatusCall, val personalDataSource: SetNewsletterSubscription, val addressSource: RequestResetPasswordCall, val accountRepository: GetLegalInfo, val shopStore: ShopRenewalHandler, val analytics: EventTracker) {
    /**
     * Each method reads this once into a local or uses a safe call, so a detached screen turns
     * view updates into no-ops instead of crashes.
     */
    var fragment: AccountFragment? = null
    /**
     * Holds every subscription started here (legal info, declaration, analytics), so they can all
     * be disposed together.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Otto calls this for each AccountSyncEvent posted to a bus the presenter is registered on;
     * successful and failed syncs take separate branches below.
     */
    @com.squareup.otto.Subscribe
    fun onAccountResponse(accountMessage: AccountMessage) {
        // Open dialogs are closed first, so the refreshed page is not left behind a stale dialog.
        fragment?.dismissDialogs()
        // Legal info is requested on every message, even a failed sync, before the success flag is
        // checked.
        val legalInfoSingle = accountRepository.single(Unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val legalInfoSuccess = PresenterFunction(this, 15)
        val legalInfoConsumer = FunctionConsumer(21, legalInfoSuccess)
        val legalInfoError = PresenterFunction(this, 16)
        val legalInfoSubscription = legalInfoSingle.subscribe(legalInfoConsumer, FunctionConsumer(22, legalInfoError))
        disposables.add(legalInfoSubscription)
        // On failure the else branch at the end shows a re-login toast and leaves the screen
        // instead of filling it.
        if (accountMessage.success) {
            val account = accountProvider.fetchAccountDetails()
            // With no stored account, only the addresses title and card are hidden and the
            // declaration request is not made.
            if (account != null) {
                val accountFragment = fragment
                if (accountFragment != null) {
                    val email = account.email
                    val hasPassword = account.hasPassword
                    (accountFragment.accountBasicDataBinding.emailText as MaterialTextView).text = email ?: accountFragment.getString(R.string.empty_account_data)
                    // These two calls always show exactly one of the change-password and
                    // set-password buttons, chosen by hasPassword.
                    ViewUtils2.setVisibleOrGone(accountFragment.accountBasicDataBinding.changePasswordButton as MaterialButton, hasPassword)
                    ViewUtils2.setVisibleOrGone(accountFragment.accountBasicDataBinding.setPasswordButton as MaterialButton, !hasPassword)
                    val accountType = account.accountType
                    val shopExpireAt = account.shopExpireAt
                    // Only company accounts get the shop expiry, renew button and company and shop
                    // edit listeners; the visibility calls after this block hide those sections
                    // for other types.
                    if (accountType == AccountType.COMPANY) {
                        ViewUtils2.setVisibleOrGone(accountFragment.accountBasicDataBinding.shopExpiryLabel as MaterialTextView, true)
                        ViewUtils2.setVisibleOrGone(accountFragment.accountBasicDataBinding.shopExpiryText as MaterialTextView, true)
                        val shopExpiryText = accountFragment.accountBasicDataBinding.shopExpiryText as MaterialTextView
                        val expiryDate = if (shopExpireAt != null) {
                            SimpleDateFormat("yyyy. MM. dd.").format(shopExpireAt)
                        } else {
                            null
                        }
                        // The pattern gives a four-digit year, two-digit month and two-digit day,
                        // each followed by a dot, in the default locale and time zone; a null
                        // expiry leaves the text empty.
                        shopExpiryText.text = expiryDate
                        // Renewal opens 30 days before the shop expires
                        val canRenew = (shopExpireAt?.time ?: 0L) - TimeUnit.DAYS.toMillis(30L) < System.currentTimeMillis()
                        (accountFragment.accountBasicDataBinding.renewShopButton as MaterialButton).isEnabled = canRenew
                        // The window is 30 days, 2,592,000,000 ms, before expiry; a null expiry
                        // counts as time 0, so the button is enabled.
                        ViewUtils2.setVisibleOrGone(accountFragment.accountBasicDataBinding.renewShopButton as MaterialButton, true)
                        (accountFragment.accountBasicDataBinding.renewShopButton as MaterialButton).setOnClickListener(ActionClickListener(accountFragment, 7))
                        accountFragment.accountCompanyDataBinding.editButton.setOnClickListener(ActionClickListener(accountFragment, 8))
                        accountFragment.shopDataBinding.primaryText.text = account.shopPrivacyTerms
                        accountFragment.shopDataBinding.secondaryText.text = account.shopDescription
                        accountFragment.shopDataBinding.editButton.setOnClickListener(ActionClickListener(accountFragment, 9))
                    }

                    // These four calls both show and hide the sections, so a type change between
                    // syncs is reflected.
                    ViewUtils2.setVisibleOrGone(accountFragment.accountCompanyDataBinding.headerView, accountType == AccountType.COMPANY)
                    ViewUtils2.setVisibleOrGone(accountFragment.accountCompanyDataBinding.bodyView, accountType == AccountType.COMPANY)
                    ViewUtils2.setVisibleOrGone(accountFragment.shopDataBinding.headerView, accountType == AccountType.COMPANY)
                    ViewUtils2.setVisibleOrGone(accountFragment.shopDataBinding.bodyView, accountType == AccountType.COMPANY)
                    // The declaration view's dialog and next button are wired only when the
                    // account has an email.
                    if (email != null) {
                        val declarationView = (accountFragment.binding!! as FragmentAccountBinding).accountDeclaration
                        val childFragmentManager = accountFragment.childFragmentManager
                        declarationView.setInfoDialog(childFragmentManager)
                        declarationView.setNextClickListener(SwitchLambda(4, accountFragment, declarationView), null)
                    }

                    // A null name or bank account number is replaced by the shared empty-data
                    // string, so neither field is left blank.
                    var name = account.name
                    var bankAccountNumber = account.bankAccountNumber
                    val nameText = accountFragment.accountPersonalDataBinding.accountNameValue as MaterialTextView
                    if (name == null) {
                        name = accountFragment.getString(R.string.empty_account_data)
                    }
                    nameText.text = name
                    val bankAccountText = accountFragment.accountPersonalDataBinding.bankAccountNumberValue as MaterialTextView
                    if (bankAccountNumber == null) {
                        bankAccountNumber = accountFragment.getString(R.string.empty_account_data)
                    }
                    bankAccountText.text = bankAccountNumber
                    // A missing profile picture passes a null URL to loadAvatar.
                    accountFragment.loadAvatar(account.profilePicture?.url)

                    val phone = account.phone
                    val validPhones = account.validPhones
                    val context = accountFragment.context
                    // The whole phone section is skipped while the fragment has no context.
                    if (context != null) {
                        val phoneNumbers = accountFragment.accountPhoneNumbersBinding
                        val phoneText = phoneNumbers.phoneText as MaterialTextView
                        val verifiedPhonesList = phoneNumbers.verifiedPhonesList as LinearLayout
                        val hidePhoneSwitch = phoneNumbers.hidePhoneSwitch as SwitchMaterial
                        val emptyState = phoneNumbers.noPhoneAddedInfoBox.root
                        val noPhones: Boolean
                        // The empty-state box shows only when there is neither a primary phone nor
                        // any verified phone.
                        if (phone == null && validPhones.isEmpty()) {
                            noPhones = true
                        } else {
                            noPhones = false
                        }

                        ViewUtils2.setVisibleOrGone(emptyState, noPhones)
                        ViewUtils2.setVisibleOrGone(phoneNumbers.phoneTitle as MaterialTextView, phone != null)
                        ViewUtils2.setVisibleOrGone(phoneText, phone != null)
                        if (phone != null) {
                            phoneText.text = PhoneNumberFormatter.formatPhoneNumber(phone)
                            // The hide-phone listener is attached only when there is a primary
                            // phone; without one the switch is hidden below.
                            hidePhoneSwitch.setOnClickListener(ClickHandler(accountFragment, phoneNumbers, phone, 1))
                        }

                        ViewUtils2.setVisibleOrGone(hidePhoneSwitch, phone != null)
                        // The switch state is read from the fragment's userRepository, not from
                        // the account fetched above.
                        hidePhoneSwitch.isChecked = accountFragment.userRepository.fetchAccountDetails().phoneHidden
                        // Divider and spacer appear only when a primary phone and at least one
                        // verified phone are both shown, separating the two groups.
                        ViewUtils2.setVisibleOrGone(phoneNumbers.phoneDivider as ImageView, phone != null && !validPhones.isEmpty())
                        ViewUtils2.setVisibleOrGone(phoneNumbers.phoneSpace as Space, phone != null && !validPhones.isEmpty())
                        ViewUtils2.setVisibleOrGone(phoneNumbers.verifiedPhonesTitle as MaterialTextView, !validPhones.isEmpty())
                        ViewUtils2.setVisibleOrGone(verifiedPhonesList, !validPhones.isEmpty())
                        // The list is rebuilt on every sync; without this clear, each message
                        // would append another copy of every verified phone.
                        verifiedPhonesList.removeAllViews()

                        for (phoneNumber in validPhones) {
                            // Each verified phone gets a fresh view, built with the fragment
                            // context cast to Hilt's fragment context wrapper.
                            val phoneView = VerifiedPhoneView(context as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper)
                            phoneView.phoneNumber = phoneNumber
                            val phoneBinding = phoneView.binding
                            val phoneNumberText = phoneBinding.phoneText
                            val moreButton = phoneBinding.moreButton
                            phoneNumberText.text = PhoneNumberFormatter.formatPhoneNumber(phoneNumber)
                            // Separate handlers serve the two menu entries: one for item 0 and one
                            // for the delete entry at item 1.
                            val mainActionHandler = PhoneNumberHandler(accountFragment, 0)
                            val deleteHandler = PhoneNumberHandler(accountFragment, 1)
                            val viewContext = phoneView.context
                            if (viewContext != null) {
                                val popupContext = phoneView.context
                                // The popup anchors to the row's more button and is filled from
                                // the validated-phone menu resource.
                                val popupMenu = androidx.appcompat.widget.PopupMenu(popupContext, moreButton)
                                val menu = popupMenu.menu
                                androidx.appcompat.view.SupportMenuInflater(popupContext).inflate(R.menu.action_account_validated_phone, menu)
                                // This relies on the menu resource keeping the main action at
                                // index 0 and delete at index 1; reordering it would restyle and
                                // rewire the wrong entries.
                                val deleteItem = menu.getItem(1)
                                // The delete entry is shown in the error colour
                                val deleteTitle = SpannableString(viewContext.getString(R.string.delete))
                                // The colour span covers the whole title, from 0 to its length.
                                deleteTitle.setSpan(ForegroundColorSpan(viewContext.getColor(R.color.error_main)), 0, deleteTitle.length, 0)
                                deleteItem.title = deleteTitle
                                menu.getItem(0).setOnMenuItemClickListener(VerifiedPhoneMenuListener(0, mainActionHandler, phoneView))
                                menu.getItem(1).setOnMenuItemClickListener(VerifiedPhoneMenuListener(1, deleteHandler, phoneView))
                                // Tapping the more button shows the popup built above.
                                moreButton.setOnClickListener(OnClickDispatcher(17, popupMenu))
                            }

                            // The row is added even when the view has no context, in which case it
                            // has no menu.
                            verifiedPhonesList.addView(phoneView)
                        }
                    }

                    val addresses = account.addresses
                    val addressContext = accountFragment.context
                    if (addressContext != null) {
                        val addressesBinding = accountFragment.accountAddressesBinding
                        val addressList = addressesBinding.addressList as RecyclerView
                        // List and empty-state views are exclusive: an empty address list shows
                        // the empty box and spacer instead.
                        ViewUtils2.setVisibleOrGone(addressList, !addresses.isEmpty())
                        ViewUtils2.setVisibleOrGone(addressesBinding.emptyAddresses as ConstraintLayout, addresses.isEmpty())
                        ViewUtils2.setVisibleOrGone(addressesBinding.addressSpace as Space, addresses.isEmpty())
                        // A vertical, non-reversed layout; the adapter is replaced on every sync
                        // with the current addresses.
                        addressList.setLayoutManager(LinearLayoutManager(addressContext, 1, false))
                        addressList.setAdapter(MultiTypeAdapter(addresses, OffersDao(27, accountFragment)))
                        val divider = com.google.android.material.divider.MaterialDividerItemDecoration(addressContext as ContextWrapper, 1)
                        val dividerColor = addressContext.getColor(R.color.divider_outlined_border)
                        divider.dividerColor = dividerColor
                        // No divider is drawn after the last address.
                        divider.isLastItemDecorated = false
                        // Dividers from earlier syncs are removed back to front so indices stay
                        // valid; without this loop each sync would stack another divider.
                        for (i in addressList.itemDecorationCount - 1 downTo 0) {
                            if (addressList.getItemDecorationAt(i) is com.google.android.material.divider.MaterialDividerItemDecoration) addressList.removeItemDecorationAt(i)
                        }
                        addressList.addItemDecoration(divider)
                    }
                }

                // This runs whenever an account exists, even with no fragment attached, and asks
                // for the declaration of the stored email.
                val declarationRequest = GetDac7UserDeclarationRequest(accountProvider.fetchAccountDetails().email)
                val declarationSingle = phoneRepository.single(declarationRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val declarationSuccess = PresenterFunction(this, 17)
                val declarationConsumer = FunctionConsumer(23, declarationSuccess)
                val declarationError = ErrorHandler(3)
                disposables.add(declarationSingle.subscribe(declarationConsumer, ConsumerAdapter(24, declarationError)))
            } else {
                val accountFragment = fragment
                if (accountFragment != null) {
                    ViewUtils2.hide(accountFragment.accountAddressesBinding.addressesTitle as MaterialTextView)
                    ViewUtils2.hide(accountFragment.accountAddressesBinding.addressesCard as MaterialCardView)
                }
            }

            // The general button listeners are set on every successful sync, whether or not an
            // account was found.
            val accountFragment = fragment
            if (accountFragment != null) {
                (accountFragment.accountBasicDataBinding.changePasswordButton as MaterialButton).setOnClickListener(ActionClickListener(accountFragment, 0))
                (accountFragment.accountBasicDataBinding.setPasswordButton as MaterialButton).setOnClickListener(ActionClickListener(accountFragment, 1))
                (accountFragment.accountPersonalDataBinding.buttonChangeBasicData as MaterialButton).setOnClickListener(ActionClickListener(accountFragment, 2))
                (accountFragment.accountPersonalDataBinding.imageViewProfilePicture as ShapeableImageView).setOnClickListener(ActionClickListener(accountFragment, 3))
                (accountFragment.accountPersonalDataBinding.imageButtonChangePicture as ShapeableImageView).setOnClickListener(ActionClickListener(accountFragment, 4))
                (accountFragment.accountPhoneNumbersBinding.addPhoneButton as MaterialButton).setOnClickListener(ActionClickListener(accountFragment, 5))
                (accountFragment.binding!! as FragmentAccountBinding).accountDeletionButton.setOnClickListener(ActionClickListener(accountFragment, 6))
            }
        } else {
            val accountFragment = fragment
            if (accountFragment != null) {
                // Without an activity the failure is silent; with one the user sees a long toast
                // and the screen is popped by a back press.
                val activity = accountFragment.activity
                if (activity != null) {
                    Utils.showLongToast(activity, accountFragment.resources.getString(R.string.error_re_login))
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /** The picture screen's result: a changed picture (result code 12345) is shown at once. */
    fun updateAvatarPicture(result: ActivityResult) {
        // The result is handed to an AddressResultListener bound to the fragment; with no fragment
        // it is dropped.
        fragment?.let { AddressResultListener(0, it).onActivityResult(result) }
    }

    /** Whatever the edit screen returned, the account is synced again; its message refills the page. */
    fun fetchUserInfo() = accountProvider.observeUpdates()

    /** Opens the address editor for a new address; the edit launcher hears its result. */
    fun onAddAddressClick() {
        // The intent carries no extras, so the editor starts with an empty address.
        fragment?.let { it.editLauncher.launch(Intent(it.context, AccountAddressChangeActivity::class.java)) }
    }

    /** The declarations button: opens the page in the browser and logs that it was seen. */
    fun openExternalLinkAndLogDeclarationSeenEvent(url: String) {
        // Opening the page comes before logging, and the analytics call runs on io with both
        // result and error ignored by empty handlers.
        fragment?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        disposables.add(analytics.single(Named { "declaration_seen" }).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /** The privacy link under the newsletter switch opens the consent SDK's privacy center. */
    fun clickOnOpenPrivacyCenterLink() {
        // requireActivity needs the fragment attached to an activity, and this runs only when the
        // fragment is set.
        fragment?.let { Didomi.getInstance().showPreferences(it.requireActivity()) }
    }

    /**
     * Company accounts cannot change the picture: for them the call does nothing; other types open
     * the picture screen, whose result goes to pickImageLauncher.
     */
    fun openPictureChange() {
        if (this.accountProvider.fetchAccountDetails().accountType != AccountType.COMPANY) {
            val accountFragment: AccountFragment? = this.fragment
            if (accountFragment != null) {
                accountFragment.pickImageLauncher.launch(Intent(accountFragment.context, AccountPictureChangeActivity::class.java))
            }
        }

    }
}
