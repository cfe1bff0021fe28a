/*
 * Shows the account screen and wires its controls to the injected AccountPresenter. createBinding
 * inflates the layout and binds three top-level views. onViewCreated then looks up each section's
 * views in that root and wraps them in section bindings; a missing view stops setup with a
 * NullPointerException naming its resource id. The fragment registers the presenter on its message
 * bus and sets itself as presenter.fragment before loading any data. Background requests run on
 * the io scheduler, report back on the main thread and are kept in presenter.disposables, and
 * onDestroyView undoes these steps in turn. The public bind, load and show methods write into the
 * section bindings, so they work only after onViewCreated has assigned them.
 */
package app.account2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InfoBoxBinding
import app.navigation.ActivityMenuProvider
import app.dispatch2.AppDependencies
import bl.AddressesBinding
import c3.NotificationHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.account.view.PrivacySettingsItemView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView
import app.subscription.ActivityFullscreenGalleryBinding
import dagger.hilt.android.AndroidEntryPoint
import app.events.h_2
import termsview.LinkSpan
import ui.editad.TouchHandler
import app.dispatch3.SharedHandler
import com.squareup.picasso.Picasso
import app.account4.AccountProvider
import app.ui.util.ViewUtils2
import javax.inject.Inject
import accountaddress.PrivacySettingsListener
import app.account.request.SetNewsletterSubscriptionStatusRequest
import app.network2.NetworkHolder
import ui.binding.AccountBinding
import ui.binding.InfoAlertBinding
import ui.binding.ShopSectionBinding
import app.forms.ExternalLinkIntentFactory
import app.navigation2.SizedItem as DrawerItem
import account3.AccountType
import account3.LegalInfo

/**
 * Hilt injects the four lateinit dependencies below when the fragment attaches, so none of them
 * may be read from a field initializer.
 */
@AndroidEntryPoint
class AccountFragment : ViewBindingHiltFragment<AccountBinding>(), DrawerItem {
    @Inject
    lateinit var picasso: Picasso

    /**
     * Central collaborator: it holds the disposables, message bus, data sources and use cases that
     * this fragment subscribes to, and it keeps a nullable back-reference in presenter.fragment.
     */
    @Inject
    lateinit var presenter: AccountPresenter

    @Inject
    lateinit var accountStore: ExternalLinkIntentFactory

    @Inject
    lateinit var userRepository: AccountProvider

    /**
     * The launcher is registered as a field initializer, so registration happens while the
     * fragment is being constructed, before it is created, as registerForActivityResult requires.
     * The whole ActivityResult, including cancelled ones, goes to the presenter.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.updateAvatarPicture(it)
        }

    /**
     * Every result from the edit screen, whatever its result code, triggers a fresh fetch of the
     * user info, so edits made there show here on return.
     */
    val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.fetchUserInfo()
        }

    /**
     * This and the other section bindings below are lateinit and assigned only in onViewCreated,
     * so reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accountBasicDataBinding: AppDependencies

    lateinit var accountPersonalDataBinding: ActivityFullscreenGalleryBinding

    lateinit var accountPhoneNumbersBinding: NotificationHelper

    lateinit var accountAddressesBinding: AddressesBinding

    lateinit var accountCompanyDataBinding: ShopSectionBinding

    lateinit var shopDataBinding: ShopSectionBinding

    lateinit var declarationsBinding: NetworkHolder

    lateinit var accountOtherSettingsBinding: SharedHandler

    val drawerId: Int = R.id.drawer_account

    /**
     * The drawer contract's size() returns the drawer menu id here, not a count.
     */
    override fun size(): Int = drawerId

    /**
     * Builds the fragment's root binding; only the container, the declaration view and the
     * deletion button are bound here, and the other sections are bound later in onViewCreated.
     */
    override fun createBinding(): AccountBinding {
        // With a null parent and attachToRoot false, the inflated view is returned unattached, and
        // the base class decides where it goes.
        val view = layoutInflater.inflate(R.layout.fragment_account, null, false)
        // Each required view follows the same pattern: a null lookup result becomes a
        // NullPointerException that names the missing id through getResourceName, so a layout
        // mismatch fails at once with a readable message.
        val accountContainer =
            h_2.g<LinearLayout>(view, R.id.accountContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.accountContainer),
                )
        val accountDeclaration =
            h_2.g<DeclarationView>(view, R.id.accountDeclaration)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.accountDeclaration),
                )
        val accountDeletionButton =
            h_2.g<MaterialButton>(view, R.id.accountDeletionButton)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.accountDeletionButton),
                )
        // The cast requires the layout's root element to be a NestedScrollView; any other root
        // type throws ClassCastException here.
        return AccountBinding(view as NestedScrollView, accountContainer, accountDeclaration, accountDeletionButton)
    }

    override fun setupViews() {
        // Pads the root by the system window insets so content is not drawn under the system bars.
        ViewUtils2.addSystemWindowInsetToPadding(binding.root)
    }

    /**
     * Builds every section binding, hooks up the declarations button, newsletter switch and
     * privacy link, then attaches the presenter and starts loading. The presenter must be attached
     * before the fetch calls at the end, because results come back through presenter.fragment.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The base call comes first so that binding.root is ready for all the lookups below.
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Every account section is looked up inside the fragment's root view.
        val basicDataRoot: View = binding.root
        // Lookups whose result is discarded only check that the view exists, so a layout without
        // it fails here and not later.
        h_2.g<MaterialCardView>(basicDataRoot, R.id.accountDataContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountDataContainer),
            )
        h_2.g<MaterialTextView>(basicDataRoot, R.id.accountDataTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountDataTitle),
            )
        val accountEmail =
            h_2.g<MaterialTextView>(basicDataRoot, R.id.accountEmail)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountEmail),
                )
        h_2.g<MaterialTextView>(basicDataRoot, R.id.accountEmailTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountEmailTitle),
            )
        val accountType =
            h_2.g<MaterialTextView>(basicDataRoot, R.id.accountType)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountType),
                )
        h_2.g<MaterialTextView>(basicDataRoot, R.id.accountTypeTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.accountTypeTitle),
            )
        // The success alert is an included layout, so its icon and text are looked up inside the
        // alert view, not in the fragment root.
        val alertResetPasswordSendSuccess =
            h_2.g<View>(basicDataRoot, R.id.alertResetPasswordSendSuccess)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        basicDataRoot.resources.getResourceName(R.id.alertResetPasswordSendSuccess),
                )
        h_2.g<ImageView>(alertResetPasswordSendSuccess, R.id.info_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    alertResetPasswordSendSuccess.resources.getResourceName(R.id.info_icon),
            )
        val alertInfoText =
            h_2.g<MaterialTextView>(alertResetPasswordSendSuccess, R.id.info_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        alertResetPasswordSendSuccess.resources.getResourceName(R.id.info_text),
                )
        // The alert's root must be a ConstraintLayout for this cast to succeed.
        val alertBinding = InfoAlertBinding(alertResetPasswordSendSuccess as ConstraintLayout, alertInfoText, 1)
        val buttonChangePassword =
            h_2.g<MaterialButton>(basicDataRoot, R.id.buttonChangePassword)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.buttonChangePassword),
                )
        val buttonRenewSubscription =
            h_2.g<MaterialButton>(basicDataRoot, R.id.buttonRenewSubscription)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        basicDataRoot.resources.getResourceName(R.id.buttonRenewSubscription),
                )
        val buttonSetPassword =
            h_2.g<MaterialButton>(basicDataRoot, R.id.buttonSetPassword)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.buttonSetPassword),
                )
        val subscriptionExpiry =
            h_2.g<MaterialTextView>(basicDataRoot, R.id.subscriptionExpiry)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + basicDataRoot.resources.getResourceName(R.id.subscriptionExpiry),
                )
        val subscriptionExpiryTitle =
            h_2.g<MaterialTextView>(basicDataRoot, R.id.subscriptionExpiryTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        basicDataRoot.resources.getResourceName(R.id.subscriptionExpiryTitle),
                )
        // Every section binding takes binding.root as its root, since all sections are part of the
        // one fragment layout.
        accountBasicDataBinding =
            AppDependencies(
                basicDataRoot,
                accountEmail,
                accountType,
                alertBinding,
                buttonChangePassword,
                buttonRenewSubscription,
                buttonSetPassword,
                subscriptionExpiry,
                subscriptionExpiryTitle,
                10,
            )

        // The personal-data section is built from the same root; the name and bank-account labels
        // are checked for presence but are not stored in the binding.
        val personalDataRoot = binding.root
        h_2.g<MaterialTextView>(personalDataRoot, R.id.accountName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + personalDataRoot.resources.getResourceName(R.id.accountName),
            )
        val accountNameValue =
            h_2.g<MaterialTextView>(personalDataRoot, R.id.accountNameValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + personalDataRoot.resources.getResourceName(R.id.accountNameValue),
                )
        h_2.g<MaterialTextView>(personalDataRoot, R.id.bankAccountNumber)
            ?: throw NullPointerException(
                "Missing required view with ID: " + personalDataRoot.resources.getResourceName(R.id.bankAccountNumber),
            )
        val bankAccountNumberValue =
            h_2.g<MaterialTextView>(personalDataRoot, R.id.bankAccountNumberValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        personalDataRoot.resources.getResourceName(R.id.bankAccountNumberValue),
                )
        val buttonChangeBasicData =
            h_2.g<MaterialButton>(personalDataRoot, R.id.buttonChangeBasicData)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        personalDataRoot.resources.getResourceName(R.id.buttonChangeBasicData),
                )
        val imageButtonChangePicture =
            h_2.g<ShapeableImageView>(personalDataRoot, R.id.imageButtonChangePicture)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        personalDataRoot.resources.getResourceName(R.id.imageButtonChangePicture),
                )
        val imageViewProfilePicture =
            h_2.g<ShapeableImageView>(personalDataRoot, R.id.imageViewProfilePicture)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        personalDataRoot.resources.getResourceName(R.id.imageViewProfilePicture),
                )
        h_2.g<MaterialTextView>(personalDataRoot, R.id.personalData)
            ?: throw NullPointerException(
                "Missing required view with ID: " + personalDataRoot.resources.getResourceName(R.id.personalData),
            )
        h_2.g<MaterialCardView>(personalDataRoot, R.id.personalDataContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + personalDataRoot.resources.getResourceName(R.id.personalDataContainer),
            )
        accountPersonalDataBinding =
            ActivityFullscreenGalleryBinding(
                personalDataRoot,
                accountNameValue,
                bankAccountNumberValue,
                buttonChangeBasicData,
                imageButtonChangePicture,
                imageViewProfilePicture,
                9,
            )

        // The company-data section reuses ShopSectionBinding; here its text slots hold the shop
        // name and tax number values, which bindAccountInfo fills later.
        val companyDataRoot = binding.root
        val buttonChangeShopData =
            h_2.g<MaterialButton>(companyDataRoot, R.id.buttonChangeShopData)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.buttonChangeShopData),
                )
        val companyDataContainer =
            h_2.g<MaterialCardView>(companyDataRoot, R.id.companyDataContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.companyDataContainer),
                )
        val companyDataTitle =
            h_2.g<MaterialTextView>(companyDataRoot, R.id.companyDataTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.companyDataTitle),
                )
        h_2.g<MaterialTextView>(companyDataRoot, R.id.shopName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.shopName),
            )
        val shopNameValue =
            h_2.g<MaterialTextView>(companyDataRoot, R.id.shopNameValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.shopNameValue),
                )
        h_2.g<MaterialTextView>(companyDataRoot, R.id.taxNumber)
            ?: throw NullPointerException(
                "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.taxNumber),
            )
        val taxNumberValue =
            h_2.g<MaterialTextView>(companyDataRoot, R.id.taxNumberValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + companyDataRoot.resources.getResourceName(R.id.taxNumberValue),
                )
        accountCompanyDataBinding =
            ShopSectionBinding(
                companyDataRoot,
                buttonChangeShopData,
                companyDataContainer,
                companyDataTitle,
                shopNameValue,
                taxNumberValue,
                0,
            )

        // A second ShopSectionBinding over the same root, this time holding the shop description
        // and privacy-terms values; the two instances differ only in the views they hold and their
        // final argument.
        val shopDataRoot = binding.root
        val buttonChangeShopInfo =
            h_2.g<MaterialButton>(shopDataRoot, R.id.buttonChangeShopInfo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.buttonChangeShopInfo),
                )
        val shopDataContainer =
            h_2.g<MaterialCardView>(shopDataRoot, R.id.shopDataContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopDataContainer),
                )
        val shopDataTitle =
            h_2.g<MaterialTextView>(shopDataRoot, R.id.shopDataTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopDataTitle),
                )
        h_2.g<MaterialTextView>(shopDataRoot, R.id.shopDescription)
            ?: throw NullPointerException(
                "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopDescription),
            )
        val shopDescriptionValue =
            h_2.g<MaterialTextView>(shopDataRoot, R.id.shopDescriptionValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopDescriptionValue),
                )
        h_2.g<MaterialTextView>(shopDataRoot, R.id.shopPrivacyTerms)
            ?: throw NullPointerException(
                "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopPrivacyTerms),
            )
        val shopPrivacyTermsValue =
            h_2.g<MaterialTextView>(shopDataRoot, R.id.shopPrivacyTermsValue)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + shopDataRoot.resources.getResourceName(R.id.shopPrivacyTermsValue),
                )
        // shopDataBinding is assigned here, but nothing else in this class reads it.
        shopDataBinding =
            ShopSectionBinding(
                shopDataRoot,
                buttonChangeShopInfo,
                shopDataContainer,
                shopDataTitle,
                shopDescriptionValue,
                shopPrivacyTermsValue,
                1,
            )

        // The phone-numbers section gathers the most views: the add button, divider,
        // validated-phone list, empty-state info box, primary number with header, and the hide
        // switch.
        val phoneNumbersRoot = binding.root
        val buttonAddNewPhoneNumber =
            h_2.g<MaterialButton>(phoneNumbersRoot, R.id.buttonAddNewPhoneNumber)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        phoneNumbersRoot.resources.getResourceName(R.id.buttonAddNewPhoneNumber),
                )
        val dividerLine =
            h_2.g<ImageView>(phoneNumbersRoot, R.id.dividerLine)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.dividerLine),
                )
        val dividerLineBottomMarginSpace =
            h_2.g<Space>(phoneNumbersRoot, R.id.dividerLineBottomMarginSpace)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        phoneNumbersRoot.resources.getResourceName(R.id.dividerLineBottomMarginSpace),
                )
        val linearLayoutValidatedPhones =
            h_2.g<LinearLayout>(phoneNumbersRoot, R.id.linearLayoutValidatedPhones)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        phoneNumbersRoot.resources.getResourceName(R.id.linearLayoutValidatedPhones),
                )
        val noPhoneAddedInfoBox =
            h_2.g<View>(phoneNumbersRoot, R.id.noPhoneAddedInfoBox)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.noPhoneAddedInfoBox),
                )
        // The empty-state box is an included layout, so it gets its own InfoBoxBinding; its text
        // is set a few lines below.
        val noPhoneAddedInfoBoxBinding = InfoBoxBinding.bind(noPhoneAddedInfoBox)
        h_2.g<MaterialCardView>(phoneNumbersRoot, R.id.phoneNumbersContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.phoneNumbersContainer),
            )
        h_2.g<MaterialTextView>(phoneNumbersRoot, R.id.phoneNumbersTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.phoneNumbersTitle),
            )
        val primaryPhoneNumber =
            h_2.g<MaterialTextView>(phoneNumbersRoot, R.id.primaryPhoneNumber)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.primaryPhoneNumber),
                )
        val primaryPhoneNumberHeader =
            h_2.g<MaterialTextView>(phoneNumbersRoot, R.id.primaryPhoneNumberHeader)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        phoneNumbersRoot.resources.getResourceName(R.id.primaryPhoneNumberHeader),
                )
        val switchHidePrimaryPhoneNumber =
            h_2.g<SwitchMaterial>(phoneNumbersRoot, R.id.switchHidePrimaryPhoneNumber)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        phoneNumbersRoot.resources.getResourceName(R.id.switchHidePrimaryPhoneNumber),
                )
        val verifiedPhoneNumbers =
            h_2.g<MaterialTextView>(phoneNumbersRoot, R.id.verifiedPhoneNumbers)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + phoneNumbersRoot.resources.getResourceName(R.id.verifiedPhoneNumbers),
                )
        // Only the section's root and views are passed on; populating the phone list is left to
        // other code.
        accountPhoneNumbersBinding =
            NotificationHelper(
                phoneNumbersRoot,
                buttonAddNewPhoneNumber,
                dividerLine,
                dividerLineBottomMarginSpace,
                linearLayoutValidatedPhones,
                noPhoneAddedInfoBoxBinding,
                primaryPhoneNumber,
                primaryPhoneNumberHeader,
                switchHidePrimaryPhoneNumber,
                verifiedPhoneNumbers,
                3,
            )

        // The addresses section binding; only its add button gets a listener in this fragment.
        val addressesRoot: View = binding.root
        val buttonAddNewAddress =
            h_2.g<MaterialButton>(addressesRoot, R.id.buttonAddNewAddress)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.buttonAddNewAddress),
                )
        val cardViewAddresses =
            h_2.g<MaterialCardView>(addressesRoot, R.id.cardViewAddresses)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.cardViewAddresses),
                )
        val noAddressBottomSpacing =
            h_2.g<Space>(addressesRoot, R.id.noAddressBottomSpacing)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.noAddressBottomSpacing),
                )
        val noAddressInfoBox =
            h_2.g<ConstraintLayout>(addressesRoot, R.id.noAddressInfoBox)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.noAddressInfoBox),
                )
        h_2.g<ImageView>(addressesRoot, R.id.noAddressesInfoIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.noAddressesInfoIcon),
            )
        h_2.g<MaterialTextView>(addressesRoot, R.id.noAddressesInfoText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.noAddressesInfoText),
            )
        val recyclerAddresses =
            h_2.g<RecyclerView>(addressesRoot, R.id.recyclerAddresses)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.recyclerAddresses),
                )
        val titleAddresses =
            h_2.g<MaterialTextView>(addressesRoot, R.id.titleAddresses)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + addressesRoot.resources.getResourceName(R.id.titleAddresses),
                )
        accountAddressesBinding =
            AddressesBinding(
                addressesRoot,
                buttonAddNewAddress,
                cardViewAddresses,
                noAddressBottomSpacing,
                noAddressInfoBox,
                recyclerAddresses,
                titleAddresses,
                10,
            )

        // The other-settings section holds only the newsletter switch item; its label and card are
        // checked for presence only.
        val otherSettingsRoot: View = binding.root
        val newsletterSwitch =
            h_2.g<PrivacySettingsItemView>(otherSettingsRoot, R.id.newsletterSwitch)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + otherSettingsRoot.resources.getResourceName(R.id.newsletterSwitch),
                )
        h_2.g<MaterialTextView>(otherSettingsRoot, R.id.otherSettings)
            ?: throw NullPointerException(
                "Missing required view with ID: " + otherSettingsRoot.resources.getResourceName(R.id.otherSettings),
            )
        h_2.g<MaterialCardView>(otherSettingsRoot, R.id.otherSettingsContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    otherSettingsRoot.resources.getResourceName(R.id.otherSettingsContainer),
            )
        accountOtherSettingsBinding = SharedHandler(24, otherSettingsRoot, newsletterSwitch)

        // The empty-phone message can be set only after accountPhoneNumbersBinding exists, which
        // is why it comes after the section is built.
        accountPhoneNumbersBinding.noPhoneAddedInfoBox.infoText.text =
            context.getString(R.string.account_no_phones_in_profile)

        // The declarations section is built like the others, but its header and card are hidden
        // straight after.
        val declarationsRoot = binding.root
        val buttonMyDeclarations =
            h_2.g<MaterialButton>(declarationsRoot, R.id.buttonMyDeclarations)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + declarationsRoot.resources.getResourceName(R.id.buttonMyDeclarations),
                )
        val declarations =
            h_2.g<MaterialTextView>(declarationsRoot, R.id.declarations)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + declarationsRoot.resources.getResourceName(R.id.declarations),
                )
        val declarationsContainer =
            h_2.g<MaterialCardView>(declarationsRoot, R.id.declarationsContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        declarationsRoot.resources.getResourceName(R.id.declarationsContainer),
                )
        declarationsBinding = NetworkHolder(declarationsRoot, buttonMyDeclarations, declarations, declarationsContainer)

        // With false, both the header and the card are hidden, so the section stays out of view
        // unless other code shows it again.
        ViewUtils2.setVisibleOrGone(declarations, false)
        ViewUtils2.setVisibleOrGone(declarationsContainer, false)

        // The URL is read from resources on each click; the presenter opens it and logs that
        // declarations were seen.
        buttonMyDeclarations.setOnClickListener {
            val url = context.getString(R.string.xpress_declarations_url)
            presenter.openExternalLinkAndLogDeclarationSeenEvent(url)
        }

        // The listener reports the new state, with true meaning opted in, and saves it as the
        // account's newsletter subscription; PrivacyResultHandler tracks a subscription or tells
        // of a failed change.
        val newsletterItem = accountOtherSettingsBinding.second as PrivacySettingsItemView
        // Replaces any earlier listener on the item, so only one newsletter save runs per toggle.
        newsletterItem.listener =
            PrivacySettingsListener {
                // The state is read from the switch itself rather than from a listener argument,
                // so the value saved is whatever the switch shows at the moment of the callback.
                val it = newsletterItem.binding.privacySwitch.isChecked
                // Both handlers get the same state value; the first ConsumerDispatcher takes the
                // success result and the second takes the error. The subscription is kept in
                // presenter.disposables, so onDestroyView cancels it if the view goes first.
                presenter.disposables.add(
                    presenter.personalDataSource.single(SetNewsletterSubscriptionStatusRequest(it))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ConsumerDispatcher(8, PrivacyResultHandler(it, presenter, 0)),
                            ConsumerDispatcher(19, PrivacyResultHandler(it, presenter, 1)),
                        ),
                )
                // The snackbar appears as soon as the request is sent, not when it finishes. Its
                // text follows the requested state, for example opted in when the switch reads
                // true.
                ViewUtils2.showSnackbar(
                    binding.root,
                    getString(
                        if (it) R.string.privacy_account_option_opted_in else R.string.privacy_account_option_opted_out,
                    ),
                )
            }

        // Builds the subscription description with one tappable part that opens the privacy
        // center.
        val linkText = getString(R.string.privacy_subscription_clickable_part)
        val subScriptionDescription = getString(R.string.privacy_subscription_description)
        // indexOf returns the first match, or -1 when the clickable part is missing. Example: with
        // the description "Manage it in Privacy Center." and the part "Privacy Center", startIndex
        // is 13 and the span covers 13 to 27. If the part is missing, setSpan gets -1 as its
        // start, which SpannableString does not accept.
        val startIndex = subScriptionDescription.indexOf(linkText)
        val clickableLink =
            SpannableString(subScriptionDescription).apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. The
                // lambda routes the tap to the presenter through this fragment's reference.
                setSpan(
                    LinkSpan(
                        1,
                        { this@AccountFragment.presenter.clickOnOpenPrivacyCenterLink() },
                        requireActivity(),
                    ),
                    startIndex,
                    startIndex + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

        (accountOtherSettingsBinding.second as PrivacySettingsItemView).binding.viewDescription.apply {
            isVisible = true
            text = clickableLink
            // LinkMovementMethod routes taps on clickable spans in a TextView; without it, the
            // link text would show but not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Registering the presenter on the bus, setting the back-reference and the fetches below
        // must come in this order, because results are delivered through presenter.fragment.
        presenter.messageBus.register(presenter)
        // The presenter holds this reference until onDestroyView sets it back to null.
        presenter.fragment = this
        binding.root.setOnTouchListener(TouchHandler(1, this))
        // Called through the presenter's reference, which was set on the previous line, so it is
        // not null here.
        presenter.fragment?.showDialogs()
        // Starts the user-info fetch; editLauncher repeats this same call after the edit screen
        // returns.
        presenter.fetchUserInfo()

        // Loads the account in the background and delivers it on the main thread.
        presenter.disposables.add(
            presenter
                .accountUseCase.single(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { AccountEventHandler(presenter, 0)(it) },
                    { (it as Throwable).printStackTrace() },
                ),
        )

        // Only the address add button is wired here; the other section buttons are not given
        // listeners in this class.
        accountAddressesBinding.buttonAddNewAddress.setOnClickListener {
            presenter.onAddAddressClick()
        }
        // Tying the menu provider to viewLifecycleOwner removes it when the view is destroyed, so
        // a recreated view does not stack duplicate menu items.
        requireActivity().addMenuProvider(ActivityMenuProvider(3, this), viewLifecycleOwner)
    }

    /**
     * Undoes onViewCreated before the base tears down the view, so no pending callback reaches
     * views that are gone.
     */
    override fun onDestroyView() {
        // Clearing the disposables stops every subscription added in onViewCreated and in the
        // newsletter listener, including the account load and newsletter saves.
        presenter.disposables.clear()
        presenter.messageBus.unregister(presenter)
        // Dropping the back-reference keeps the presenter from reaching this fragment once its
        // view is gone; presenter.fragment?. calls then do nothing.
        presenter.fragment = null
        super.onDestroyView()
    }

    /**
     * Shows the account's newsletter subscription on its switch (presenter callback 0). The
     * listener is held back meanwhile, so loading the state neither saves it again nor shows the
     * snackbar.
     */
    fun setupHideAgreements(enabled: Boolean) {
        val newsletterItem = accountOtherSettingsBinding.second as PrivacySettingsItemView
        // Whatever listener is current, even null, is kept so that it can be put back unchanged.
        val listener = newsletterItem.listener
        newsletterItem.listener = null
        newsletterItem.toggle = enabled
        // The listener is reattached only after the toggle is set, so the programmatic change
        // never reaches it.
        newsletterItem.listener = listener
    }

    /**
     * A null URL shows the placeholder straight away; otherwise Picasso shows the same placeholder
     * while the image loads, then replaces it.
     */
    fun loadAvatar(url: String?) {
        // The cast to ImageView works because ShapeableImageView extends it; Picasso's into takes
        // an ImageView target.
        if (url != null) {
            picasso
                .load(url)
                .placeholder(R.drawable.avatar_placeholder_small)
                .into(accountPersonalDataBinding.imageViewProfilePicture as ImageView)
        } else {
            // Setting the placeholder here also clears any avatar left from an earlier load.
            accountPersonalDataBinding.imageViewProfilePicture.setImageResource(R.drawable.avatar_placeholder_small)
        }
    }

    /**
     * Fills the company section and the account type from the legal info. A null info sets both
     * text fields to null, which shows them empty, and falls through to the unknown account type.
     */
    fun bindAccountInfo(info: LegalInfo?) {
        accountCompanyDataBinding.taxNumberValue.text = info?.taxNumber

        accountCompanyDataBinding.shopNameValue.text = info?.companyName

        // Example: info = null gives bindAccountType(null), which hits the else branch, so the
        // empty-data text is shown and the declaration view appears.
        bindAccountType(info?.legalType)
    }

    /**
     * Only PRIVATE and COMPANY hide the declaration view; null and any other value show it, so the
     * declaration is offered only while the account type is unknown.
     */
    fun bindAccountType(accountType: AccountType?) =
        when (accountType) {
            AccountType.PRIVATE -> {
                accountBasicDataBinding.accountType.text = getString(R.string.private_ad)
                ViewUtils2.hideView(binding.accountDeclaration)
            }

            AccountType.COMPANY -> {
                accountBasicDataBinding.accountType.text = getString(R.string.company)
                ViewUtils2.hideView(binding.accountDeclaration)
            }

            else -> {
                // Null and every unlisted enum value land here, with the empty-data placeholder as
                // the type text.
                accountBasicDataBinding.accountType.text = getString(R.string.empty_account_data)
                ViewUtils2.showView(binding.accountDeclaration)
            }
        }

    /**
     * Each of these result helpers follows one rule: a server message is shown as is when present,
     * and when it is null a fixed failure text for that action is shown instead.
     */
    fun showHidePhoneResult(errorMessage: String?) =
        if (errorMessage != null) {
            ViewUtils2.showSnackbar(binding.root, errorMessage)
        } else {
            ViewUtils2.showSnackbarRes(binding.root, R.string.account_hide_primary_phone_failed)
        }

    /**
     * Same rule as showHidePhoneResult; a null message falls back to the set-primary failure text.
     */
    fun showPrimaryPhoneResult(errorMessage: String?) =
        if (errorMessage != null) {
            ViewUtils2.showSnackbar(binding.root, errorMessage)
        } else {
            ViewUtils2.showSnackbarRes(binding.root, R.string.account_phone_set_primary_failure)
        }

    /**
     * Same rule; a null message falls back to the phone-delete failure text.
     */
    fun showPhoneDeleteResult(errorMessage: String?) =
        if (errorMessage != null) {
            ViewUtils2.showSnackbar(binding.root, errorMessage)
        } else {
            ViewUtils2.showSnackbarRes(binding.root, R.string.account_phone_delete_failed)
        }

    /**
     * Same rule; a null message falls back to the make-public failure text.
     */
    fun showMakePublicResult(errorMessage: String?) =
        if (errorMessage != null) {
            ViewUtils2.showSnackbar(binding.root, errorMessage)
        } else {
            ViewUtils2.showSnackbarRes(
                binding.root,
                R.string.account_make_primary_phone_public_failed,
            )
        }
}
