/*
 * A bottom sheet that shows a seller profile and its business data, and injects its own
 * dependencies through a Hilt FragmentComponentManager. onAttach builds the context wrapper and
 * then injects the image loader, the intent factory and the presenter. onCreateView inflates the
 * layout, fails fast on any missing view, builds the binding and reads the profile argument.
 * onViewCreated then fills the views from the profile, wires the listeners and picks which
 * sections are visible from how complete the company and profile data are. The binding and profile
 * fields are lateinit, so they must be set by onCreateView before any other method reads them.
 */
package app.category6

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetFragment
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.flags.FragmentGetContextFix
import ui.binding.AdDetailBinding
import app.forms.ExternalLinkIntentFactory
import app.category6.ProfileActionClickListener as ProfileDsaInfoClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import app.imageloader.ImageLoader
import app.parcel2.AfsuProfile
import app.parcel2.BusinessType
import app.parcel2.ProfileTypeShop
import dagger.hilt.internal.Preconditions as Checks
import com.google.android.gms.internal.ads.kx_2 as ProfilePresenter
import app.login2.ActionResultListener as TabSelectionListener
import org.apache.commons.lang3.StringUtils as StringUtils2
import views.ViewFinder as ViewLookup
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.util.ViewUtils2

/**
 * Bottom sheet that shows an AfsuProfile's seller and business details, read from the
 * "afsu_profile" argument; it injects its own dependencies in onAttach and holds a lazily created
 * FragmentComponentManager.
 */
public class ProfileDsaInfoFragment : BaseBottomSheetFragment(), GeneratedComponentManager<Any> {
    /**
     * The context wrapper, built once by initContext around the host context; getContext hands
     * this out instead of the raw context.
     */
    private var fragmentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after super.getContext() has become null.
     */
    private var hasInjectedContext = false
    /**
     * Monitor for the double-checked creation of componentManager.
     */
    private val lock = Any()
    /**
     * Both onAttach overloads call inject, so this flag makes sure the fields are assigned only
     * once.
     */
    private var injected = false

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var binding: AdDetailBinding

    /**
     * Read from the "afsu_profile" argument in onCreateView. onViewCreated and setAddressVisible
     * both depend on it already being set.
     */
    public lateinit var profile: AfsuProfile

    /**
     * Assigned in inject from createPriceCalculator(); it loads the avatar in onViewCreated.
     */
    public lateinit var glideImageLoader: ImageLoader

    /**
     * Assigned in inject from createActivityHelper().
     */
    public lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    /**
     * Built in inject as ProfilePresenter(6, false). onViewCreated stores this fragment in its a
     * field, and onDestroyView calls its g().
     */
    public lateinit var presenter: ProfilePresenter

    public companion object {
        public const val NO_FLAGS: Int = 0
    }

    /**
     * Bolds the first boldText.length characters of fullText, so fullText should begin with
     * boldText. If boldText is longer than fullText, setSpan throws IndexOutOfBoundsException. For
     * example, boldText "Reg:" bolds indices 0 to 4 of "Reg: 123". processedTest goes to idText
     * without styling.
     */
    public final fun bindRegistrationNumber(
        boldText: String,
        fullText: String,
        processedTest: String
    ) {
        val sp = SpannableString(fullText)
        sp.setSpan(StyleSpan(Typeface.BOLD), 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.viewsText.text = sp
        binding.idText.setText(processedTest)
    }

    /**
     * The tab layout and the divider that follows it (tabsView) are shown or hidden together.
     */
    public final fun setContactSectionVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.tabs, visible)
        ViewUtils2.setVisibleOrGone(binding.thirdDivider, visible)
    }

    public override fun generatedComponent(): Any {
        // Double-checked locking on the @Volatile field, so concurrent callers share one
        // FragmentComponentManager for the fragment's lifetime.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The !! cannot fail here, because the field is only ever assigned and never set back to
        // null.
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when there is no host context and the fix flag is off. Otherwise it builds
     * the wrapper if needed and returns it, so callers get the Hilt wrapper rather than the host
     * context.
     */
    public override fun getContext(): Context? {
        // After detach, super.getContext() is null; the wrapper is still returned if
        // hasInjectedContext was set to true.
        if (super.getContext() == null && !hasInjectedContext) {
            return null
        }
        initContext()
        return fragmentContext
    }

    /**
     * Passes the default factory through Hilt's DefaultViewModelFactories, so ViewModels obtained
     * from this fragment go through Hilt.
     */
    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    public override fun onAttach(context: Context) {
        // super.onAttach(context) can itself call onAttach(Activity), which runs the same two
        // steps. The null check in initContext and the injected flag turn the second run into a
        // no-op.
        super.onAttach(context)
        initContext()
        inject()
    }

    // Throws when the inflated layout lacks the requested view.
    private fun findRequiredView(root: View, id: Int): View {
        return ViewLookup.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        val root = inflater.inflate(R.layout.fragment_profile_dsa_info, container, false)
        val avatar = findRequiredView(
            root,
            R.id.avatar
        ) as ShapeableImageView
        val closeButton = findRequiredView(
            root,
            R.id.closeButton
        ) as ImageView
        val companyDataAddress = findRequiredView(
            root,
            R.id.companyDataAddress
        ) as TextView
        val companyDataDisclaimer = findRequiredView(
            root,
            R.id.companyDataDisclaimer
        ) as TextView
        // Looked up only so that inflation fails here if this view is missing; the result is not
        // kept.
        findRequiredView(
            root,
            R.id.companyDataDisclaimerIcon
        ) as ImageView
        val companyDataEmail = findRequiredView(
            root,
            R.id.companyDataEmail
        ) as TextView
        val companyDataGroup = findRequiredView(
            root,
            R.id.companyDataGroup
        ) as Group
        val companyDataPhoneNumber = findRequiredView(
            root,
            R.id.companyDataPhoneNumber
        ) as TextView
        val companyDataRegistrationNumber = findRequiredView(
            root,
            R.id.companyDataRegistrationNumber
        ) as TextView
        val companyDataRegistrationNumberDescription = findRequiredView(
            root,
            R.id.companyDataRegistrationNumberDescription
        ) as TextView
        val companyDataScrollView = findRequiredView(
            root,
            R.id.companyDataScrollView
        ) as NestedScrollView
        val companyDataUserName = findRequiredView(
            root,
            R.id.companyDataUserName
        ) as TextView
        val companyName = findRequiredView(
            root,
            R.id.companyName
        ) as TextView
        val contactAddress = findRequiredView(
            root,
            R.id.contactAddress
        ) as TextView
        val contactInfoDivider = findRequiredView(
            root,
            R.id.contactInfoDivider
        ) as MaterialDivider
        val contactPhoneNumber = findRequiredView(
            root,
            R.id.contactPhoneNumber
        ) as TextView
        val detailsDivider = findRequiredView(
            root,
            R.id.detailsDivider
        ) as MaterialDivider
        val introductionPrivacyLink = findRequiredView(
            root,
            R.id.introductionPrivacyLink
        ) as TextView
        val introductionScrollView = findRequiredView(
            root,
            R.id.introductionScrollView
        ) as NestedScrollView
        val introductionText = findRequiredView(
            root,
            R.id.introductionText
        ) as TextView
        val tabLayout = findRequiredView(
            root,
            R.id.tabLayout
        ) as TabLayout
        val tabLayoutDivider = findRequiredView(
            root,
            R.id.tabLayoutDivider
        ) as MaterialDivider
        // Looked up only so that a missing title fails fast; the result is not kept.
        findRequiredView(
            root,
            R.id.title
        ) as TextView
        val userName = findRequiredView(
            root,
            R.id.userName
        ) as TextView
        // The arguments are positional and must follow AdDetailBinding's constructor order; the
        // extension properties at the end of the file depend on that order. The root cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        this.binding = AdDetailBinding(
            root as ConstraintLayout,
            avatar, closeButton, companyDataAddress, companyDataDisclaimer,
            companyDataEmail, companyDataGroup, companyDataPhoneNumber,
            companyDataRegistrationNumber, companyDataRegistrationNumberDescription,
            companyDataScrollView, companyDataUserName, companyName, contactAddress,
            contactInfoDivider, contactPhoneNumber, detailsDivider, introductionPrivacyLink,
            introductionScrollView, introductionText, tabLayout, tabLayoutDivider,
            userName
        )
        // Throws NullPointerException when there are no arguments or no "afsu_profile" entry. It
        // is set here so that profile is ready before onViewCreated runs.
        profile = arguments?.getParcelable<AfsuProfile>("afsu_profile")!!
        return binding.root
    }

    public override fun onDestroyView() {
        // presenter.g() runs before super.onDestroyView() tears down the view.
        presenter.g()
        super.onDestroyView()
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with a Hilt context wrapper, so views inflated by this fragment
        // see the fragment's component.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this
            )
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is: fill views from profile, wire listeners, then choose section visibility.
        // profile and binding must already be set by onCreateView.
        val addresses = profile.addresses
        val userName = profile.userName
        val accountType = profile.accountType
        val phoneNumber = profile.phoneNumber
        val avatar = profile.avatar
        // Without an avatar, the image view keeps whatever the layout gives it.
        if (avatar != null) {
            glideImageLoader.loadAuthenticatedImage(avatar, binding.sellerAvatar)
        }
        binding.bottomText.setText(userName)
        // A non-null companyName wins; otherwise the user name is shown. For example, a null
        // company with user "u1" shows "u1".
        binding.sellerName.text = profile.companyName
            ?: userName
        binding.attributesText.text = phoneNumber
        // The phone line shows only for accounts equal to ProfileTypeShop that have a non-null
        // phone number.
        ViewUtils2.setVisibleOrGone(
            binding.attributesText,
            phoneNumber != null && accountType == ProfileTypeShop
        )
        // Only the first address is used, and missing parts become empty strings. For example,
        // zipcode "1011", city null and street "Main" give "1011 , Main". An empty list gives null
        // text.
        val fullAddressText = addresses.firstOrNull()?.let { ProfileAddress ->
            val zipcode = ProfileAddress.zipcode ?: ""
            val city = ProfileAddress.city ?: ""
            val street = ProfileAddress.street ?: ""
            "$zipcode $city, $street"
        }
        // Despite its name, sellerPhone holds the formatted address here and gets click listener
        // 3.
        binding.sellerPhone.text = fullAddressText
        ViewUtils2.setVisibleOrGone(
            binding.sellerPhone,
            addresses.firstOrNull() != null && accountType == ProfileTypeShop
        )
        // The divider shows whenever either line above it can show, which is the OR of the two
        // previous conditions.
        ViewUtils2.setVisibleOrGone(
            binding.firstDivider,
            (phoneNumber != null || profile.addresses.firstOrNull() != null) && accountType == ProfileTypeShop
        )
        // A null description leaves footerText unchanged; setAddressVisible later decides whether
        // it is visible.
        if (profile.description != null) {
            binding.footerText.text = profile.description
        }

        // With no business, none of the business views below are touched.
        profile.business?.let { business ->
            binding.descriptionText.text = business.name
            binding.titleText.text = business.address

            // Rewrites numbers starting with +36 or 06 into spaced groups. The area part matches
            // "1" first, otherwise two digits. For example, "06301234567" becomes "+36 30 123
            // 4567" and "+3611234567" becomes "+36 1 123 4567". The pattern is unanchored, and
            // text that does not match passes through unchanged.
            binding.dateText.text = business.phone.replace(
                "(\\+36|06)(1|[0-9]{2})([0-9]{3})([0-9]+)".toRegex(),
                "+36 $2 $3 $4"
            )

            binding.locationText.text = business.email

            val registrationNumber = business.registrationId
            val registrationOrganization = business.source
            // COMPANY and SOLE_TRADER differ only in which string pair they use; any other type
            // hides the registration line.
            when (business.type) {
                BusinessType.COMPANY -> {
                    val boldText =
                        getString(R.string.company_registration_number_company_bold)
                    // The registration number fills the string's format argument, and the bold
                    // string is meant to be its leading part for bindRegistrationNumber.
                    val fullText =
                        getString(R.string.company_registration_number_company, registrationNumber)
                    val processedText = getString(
                        R.string.company_registration_number_description,
                        registrationOrganization
                    )
                    bindRegistrationNumber(boldText, fullText, processedText)
                }

                BusinessType.SOLE_TRADER -> {
                    val boldText =
                        getString(R.string.company_registration_number_individual_bold)
                    val fullText =
                        getString(
                            R.string.company_registration_number_individual,
                            registrationNumber
                        )
                    val processedText = getString(
                        R.string.company_registration_number_description,
                        registrationOrganization
                    )
                    bindRegistrationNumber(boldText, fullText, processedText)
                }

                else -> {
                    ViewUtils2.setVisibleOrGone(binding.viewsText, false)
                }
            }

            binding.priceText.text = business.cert
        }
        // The first tab is selected before the listener is added, so this initial selection does
        // not reach TabSelectionListener.
        binding.tabs.selectTab(binding.tabs.getTabAt(0), true)
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(3, this))
        // Each click listener gets this fragment plus a distinct index from 0 to 3 that tells its
        // view apart.
        binding.favoriteIcon.setOnClickListener(ProfileDsaInfoClickListener(this, 0))
        binding.shippingText.setOnClickListener(ProfileDsaInfoClickListener(this, 1))
        binding.attributesText.setOnClickListener(ProfileDsaInfoClickListener(this, 2))
        binding.sellerPhone.setOnClickListener(ProfileDsaInfoClickListener(this, 3))
        // The fragment is stored in a before the block below casts a back. The cast is nullable,
        // so a null a skips every visibility call.
        presenter.a = this
        with(presenter) {
            val business = profile.business
            // Company data counts only when the type is not UNKNOWN and every business text field
            // is non-blank; a single blank field, such as an empty cert, makes it false.
            val hasCompanyData = business != null
                    && !StringUtils2.isBlank(business.name)
                    && !StringUtils2.isBlank(business.phone)
                    && !StringUtils2.isBlank(business.email)
                    && !StringUtils2.isBlank(business.address)
                    && business.type != BusinessType.UNKNOWN
                    && !StringUtils2.isBlank(business.registrationId)
                    && !StringUtils2.isBlank(business.source)
                    && !StringUtils2.isBlank(business.cert)
            // Profile data counts when either the description or the privacy link is non-blank.
            val hasProfileData = profile.description
                .let { it != null && !StringUtils2.isBlank(it) }
                    || profile.privacyLink
                .let { it != null && !StringUtils2.isBlank(it) }
            val p = a as ProfileDsaInfoFragment?
            when {
                // The introduction divider shows whenever any data exists. Only the combined case
                // shows the contact tabs. Company-only shows the user-name block instead of the
                // address, profile-only shows the address, and with neither everything is hidden.
                hasCompanyData && hasProfileData -> {
                    p?.setIntroductionVisible(true)
                    p?.setContactSectionVisible(true)
                    p?.setAddressVisible(true)
                    p?.setUserNameVisible(false)
                }

                hasCompanyData -> {
                    p?.setIntroductionVisible(true)
                    p?.setContactSectionVisible(false)
                    p?.setAddressVisible(false)
                    p?.setUserNameVisible(true)
                }

                hasProfileData -> {
                    p?.setIntroductionVisible(true)
                    p?.setContactSectionVisible(false)
                    p?.setAddressVisible(true)
                    p?.setUserNameVisible(false)
                }

                else -> {
                    p?.setIntroductionVisible(false)
                    p?.setContactSectionVisible(false)
                    p?.setAddressVisible(false)
                    p?.setUserNameVisible(false)
                }
            }
        }
    }

    public override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped once the manager has saved state or been destroyed, where committing
        // the transaction would throw IllegalStateException; the call is then silently dropped.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            super.show(manager, tag)
        }
    }

    private fun initContext() {
        // The wrapper is built once, and hasInjectedContext is read from the same host context at
        // that moment.
        if (fragmentContext == null) {
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // The flag is set before the work, so a failure below is not retried by a later call.
            injected = true
            // The component must implement both ProfileDsaInfoFragmentInjector and
            // ServiceComponent; otherwise these casts throw ClassCastException.
            val component = (generatedComponent() as ProfileDsaInfoFragmentInjector) as ServiceComponent
            val activityComponent = component.activityComponent
            this.glideImageLoader = activityComponent.createPriceCalculator()
            this.urlViewIntentFactory = activityComponent.createActivityHelper()
            // The presenter is constructed directly rather than taken from the component.
            this.presenter = ProfilePresenter(6, false)
        }
    }

    /**
     * Toggles the main scroll view and the details group together.
     */
    public fun setUserNameVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.scrollContainer, visible)
        ViewUtils2.setVisibleOrGone(binding.detailsGroup, visible)
    }

    public fun setIntroductionVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.secondDivider, visible)
    }

    /**
     * Each view shows only when visible is true and its own text is non-blank. The footer scroll
     * and text follow the description, and shippingText follows privacyLink, so visible=true with
     * a blank description still hides the footer.
     */
    public fun setAddressVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(
            binding.footerScroll,
            visible && profile.description.let { it != null && !StringUtils2.isBlank(it) })
        ViewUtils2.setVisibleOrGone(
            binding.footerText,
            visible && profile.description.let { it != null && !StringUtils2.isBlank(it) })
        ViewUtils2.setVisibleOrGone(
            binding.shippingText,
            visible && profile.privacyLink.let { it != null && !StringUtils2.isBlank(it) })
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = fragmentContext
        // Fails with IllegalStateException when an existing wrapper belongs to a different
        // activity than the one this fragment is being attached to.
        Checks.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        inject()
    }

}

// The merged binding's views under the names this sheet reads them (AdDetailBinding's fields are
// named by position for another screen; onCreateView fills them in this order).
private val AdDetailBinding.sellerAvatar get() = profileUserImage
private val AdDetailBinding.favoriteIcon get() = viewsIcon
private val AdDetailBinding.titleText get() = detailsCompanyName
private val AdDetailBinding.priceText get() = detailsDate
private val AdDetailBinding.locationText get() = detailsId
private val AdDetailBinding.detailsGroup get() = placeCandidate
private val AdDetailBinding.dateText get() = detailsLocation
private val AdDetailBinding.viewsText get() = detailsName
private val AdDetailBinding.idText get() = detailsPrice
private val AdDetailBinding.scrollContainer get() = mainScrollView
private val AdDetailBinding.descriptionText get() = detailsStatus
private val AdDetailBinding.sellerName get() = detailsViews
private val AdDetailBinding.sellerPhone get() = editBtn
private val AdDetailBinding.firstDivider get() = attributesDivider
/**
 * Holds the phone number and gets click listener 2.
 */
private val AdDetailBinding.attributesText get() = attributesStatus
private val AdDetailBinding.secondDivider get() = commitmentDivider
private val AdDetailBinding.shippingText get() = commitmentStatus
private val AdDetailBinding.footerScroll get() = description
private val AdDetailBinding.footerText get() = tabsTitle
/**
 * setContactSectionVisible toggles tabs and thirdDivider.
 */
private val AdDetailBinding.tabs get() = tabLayout
private val AdDetailBinding.thirdDivider get() = tabsView
private val AdDetailBinding.bottomText get() = emailBtn
