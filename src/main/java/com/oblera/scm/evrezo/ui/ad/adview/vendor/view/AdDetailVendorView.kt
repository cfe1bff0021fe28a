/*
 * Shows the seller card on an ad's detail screen and serves as the ProfileView that a
 * ProfileLoader presenter drives. Outside edit mode, the init block pulls dependencies from the
 * Hilt view component and builds the presenter. It then inflates the layout and binds the required
 * children into an oa_2 binding, throwing if any child is absent. Attaching wires two click
 * targets and hands this view to the presenter, whose calls to the setters write text, images and
 * visibility into the bound views. Both detach paths call presenter.detach().
 */
package com.oblera.scm.evrezo.ui.ad.adview.vendor.view

import account.MemberSinceMapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import com.google.android.gms.internal.ads.oa_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import app.di.WorkerComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.IsPrivacyTipsPresentable as LifecycleBinding
import app.profile.ProfileLoader
import app.profile.ProfileView
import app.profile2.AccountRepository
import app.profile2.AfsuProfileFetcher as ProfileRepository
import app.imageloader.ImageLoader
import app.imageloader.TaggedHolder
import app.forms.Clock
import addetail.SellerCardViewInjector as VendorComponentHolder
import app.ui.util.ViewUtils2
import app.dispatch5.PreferencesManager
import app.consent.PrivacySettings
import ui.vendor.VendorClickListener

class AdDetailVendorView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0), ProfileView, GeneratedComponentManager<Any> {

    /**
     * The getter creates the manager on first read and keeps it afterwards, so
     * generatedComponent() works even though the field starts null.
     */
    private var componentManager: ViewComponentManager? = null
        get() {
            field = if (field == null) {
                ViewComponentManager(this, false)
            } else {
                field
            }
            return field
        }

    lateinit var activityContext: Context

    private var injected = false
    /**
     * This and the other lateinit fields are assigned only in the non-edit-mode branch of init;
     * reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProfileLoader
    lateinit var glideImageLoader: ImageLoader
    /**
     * Assigned once in init, after inflation. The setters cast its fields to concrete view types,
     * so a type mismatch surfaces as a ClassCastException at that call.
     */
    val binding: oa_2

    init {
        // Layout previews run with isInEditMode true and have no Hilt graph, so injection is
        // skipped there and only inflation and binding run.
        if (!isInEditMode && !injected) {
            injected = true
            // The component is cast through the holder type to WorkerComponent to reach the
            // app-level and activity-level components; a host without that component fails here
            // with ClassCastException.
            val workerComponent = generatedComponent() as VendorComponentHolder as WorkerComponent
            val appComponent = workerComponent.appComponent
            val activityComponent = workerComponent.activityComponent
            presenter = ProfileLoader(
                ProfileRepository(appComponent.createProfileGateway()),
                LifecycleBinding(appComponent.featureFlags.get() as PreferencesManager, appComponent.imageLoader.get() as PrivacySettings),
                MemberSinceMapper(Clock()),
                activityComponent.createReturnDeps()
            )
            // The seller request of the loaded ad's bind (app.chat.handlers.LambdaDispatcher kind 8) reads the account's
            // profile through it.
            presenter.sellerRepository = AccountRepository(appComponent.createProfileGateway())
            glideImageLoader = activityComponent.createPriceCalculator()
            activityContext = activityComponent.activity
        }
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, which is why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.view_ad_detail_vendor, this)
        // Looks up every required child; the id of the first missing one is reported.
        var missingId = R.id.avatar
        var views: oa_2? = null
        // missingId is advanced before each lookup, so when a lookup returns null it still names
        // that view. For example, if avatar and divider exist but goToVendorAds does not, the
        // exception reports goToVendorAds.
        val avatar = ViewFinder.findChildViewById(this, R.id.avatar) as ShapeableImageView?
        if (avatar != null) {
            missingId = R.id.divider
            // divider, goToVendorAds and vendorTitle are only checked for presence; they are not
            // passed into the binding.
            if ((ViewFinder.findChildViewById(this, R.id.divider) as MaterialDivider?) != null) {
                missingId = R.id.goToVendorAds
                if ((ViewFinder.findChildViewById(this, R.id.goToVendorAds) as ImageView?) != null) {
                    missingId = R.id.goToVendorAdsClickableArea
                    val clickableArea: View? = ViewFinder.findChildViewById(this, R.id.goToVendorAdsClickableArea)
                    if (clickableArea != null) {
                        missingId = R.id.goToVendorAdsLabel
                        val goToVendorAdsLabel =
                            ViewFinder.findChildViewById(this, R.id.goToVendorAdsLabel) as MaterialTextView?
                        if (goToVendorAdsLabel != null) {
                            missingId = R.id.include_loading
                            val includeLoading: View? = ViewFinder.findChildViewById(this, R.id.include_loading)
                            if (includeLoading != null) {
                                // The included loading layout gets its own TaggedHolder;
                                // setLoadingVisibility later toggles that holder's second element
                                // as a RelativeLayout.
                                val loadingHolder = TaggedHolder.bind(includeLoading)
                                missingId = R.id.lastActiveTime
                                val lastActiveTime =
                                    ViewFinder.findChildViewById(this, R.id.lastActiveTime) as MaterialTextView?
                                if (lastActiveTime != null) {
                                    missingId = R.id.privacyTips
                                    val privacyTips =
                                        ViewFinder.findChildViewById(this, R.id.privacyTips) as MaterialButton?
                                    if (privacyTips != null) {
                                        missingId = R.id.profile_type_description
                                        val profileTypeDescription = ViewFinder.findChildViewById(
                                            this,
                                            R.id.profile_type_description
                                        ) as MaterialTextView?
                                        if (profileTypeDescription != null) {
                                            missingId = R.id.vendorCompanyName
                                            val vendorCompanyName = ViewFinder.findChildViewById(
                                                this,
                                                R.id.vendorCompanyName
                                            ) as MaterialTextView?
                                            if (vendorCompanyName != null) {
                                                missingId = R.id.vendorContent
                                                val vendorContent = ViewFinder.findChildViewById(
                                                    this,
                                                    R.id.vendorContent
                                                ) as MaterialCardView?
                                                if (vendorContent != null) {
                                                    missingId = R.id.vendorName
                                                    val vendorName = ViewFinder.findChildViewById(
                                                        this,
                                                        R.id.vendorName
                                                    ) as MaterialTextView?
                                                    if (vendorName != null) {
                                                        missingId = R.id.vendorTitle
                                                        if ((ViewFinder.findChildViewById(
                                                                this,
                                                                R.id.vendorTitle
                                                            ) as MaterialTextView?) != null
                                                        ) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // any null result leaves views null and leads to the
                                                            // throw below.
                                                            views = oa_2(
                                                                this, avatar, clickableArea, goToVendorAdsLabel,
                                                                loadingHolder, lastActiveTime, privacyTips,
                                                                profileTypeDescription, vendorCompanyName,
                                                                vendorContent, vendorName, 4
                                                            )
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
        }
        // Throwing here, with the resource name of missingId, means a layout that loses a required
        // id fails at construction instead of leaving binding unset.
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
    }

    fun showLastActiveTime() {
        ViewUtils2.hideView(binding.g as MaterialTextView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.d as View).setOnClickListener {
            VendorClickListener(this, 0).onClick(it)
        }
        (binding.h as MaterialButton).setOnClickListener {
            VendorClickListener(this, 1).onClick(it)
        }
        // Assigning the presenter's view after the listeners ties the presenter to this view for
        // the attached period; both detach overrides below end that link.
        presenter.view = this
    }

    override fun setAvatar(avatarUrl: String) {
        // The URL is handed unchanged to the injected ImageLoader's authenticated load, which
        // fills the ShapeableImageView.
        glideImageLoader.loadAuthenticatedImage(avatarUrl, binding.c as ShapeableImageView)
    }

    override fun setCompanyName(companyName: String) {
        (binding.j as MaterialTextView).text = companyName
    }

    override fun setContentVisibility(isVisible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.k as MaterialCardView, isVisible)
    }

    /**
     * The count is boxed to java.lang.Long and passed as the single format argument of the string
     * resource; for example, value 3 fills that resource's placeholder with 3.
     */
    override fun setLastActiveTimeInDays(value: Long) {
        (binding.g as MaterialTextView).text = context.getString(
            R.string.last_active_time_in_days_legacy,
            java.lang.Long.valueOf(value)
        )
    }

    /**
     * Uses the same formatting as the days variant, with the hours resource.
     */
    override fun setLastActiveTimeInHours(value: Long) {
        (binding.g as MaterialTextView).text = context.getString(
            R.string.last_active_time_in_hours_legacy,
            java.lang.Long.valueOf(value)
        )
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        // The loading layout is reached through the TaggedHolder's second element, which must be a
        // RelativeLayout or the cast throws.
        ViewUtils2.setVisibleOrGone((binding.f as TaggedHolder).second as RelativeLayout, isVisible)
    }

    override fun setName(name: String) {
        (binding.l as MaterialTextView).text = name
    }

    override fun setPrivacyTipsVisibility(isVisible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.h as MaterialButton, isVisible)
    }

    override fun setProfileTypeDescription(label: String) {
        (binding.i as MaterialTextView).text = label
    }

    override fun setViewVisibility(isVisible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.b as AdDetailVendorView, isVisible)
    }

    /**
     * The presenter is released when the ViewGroup detaches all of its children, before the
     * children are removed, and also on window detach.
     */
    override fun detachAllViewsFromParent() {
        presenter.detach()
        super.detachAllViewsFromParent()
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * This relies on the lazy getter above, which always supplies a ViewComponentManager.
     */
    override fun generatedComponent(): Any {
        return componentManager!!.generatedComponent()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
