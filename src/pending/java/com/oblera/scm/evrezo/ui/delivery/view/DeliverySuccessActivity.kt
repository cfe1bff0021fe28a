/*
 * Shows the result of a delivery. onCreate runs the injection setup, inflates the layout and
 * requires eighteen child lookups in a fixed order, then stores the results in a yi_2 binding and
 * installs the toolbar. It passes the delivery models from the intent to DeliverySuccessPresenter
 * and attaches this activity as its DeliverySuccessView, and the two buttons get a
 * SuccessClickListener with indexes 0 and 1. Each resume refreshes the push permission alert when
 * the presenter has a view. On destroy the presenter is detached before the injection teardown.
 * The component manager is built once under a lock and supplies both generatedComponent and the
 * extras holder that is filled on create and cleared on destroy.
 */
package com.oblera.scm.evrezo.ui.delivery.view

import contextlisteners.ContextAvailableListener

import deliverymodels.AdDeliveryModel
import deliverymodels.DeliveryOptionModel

import deliverypresenters.DeliverySuccessPresenter

import deliveryinfo.DeliveryInfo

import Ph.i_2

import Rh.b

import deliveryviews.DeliverySuccessView

import clicklisteners.SuccessClickListener

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.ads.yi_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView

import g7.a_2

import m.j_2

import toolbars.ToolbarBinding

class DeliverySuccessActivity : j_2(), DeliverySuccessView, b {
    lateinit var binding: yi_2
    lateinit var presenter: DeliverySuccessPresenter
    lateinit var deliveryInfo: DeliveryInfo

    init {
        // Registered in the initializer, so it is in place before onCreate runs; the index 18 is
        // passed through to ContextAvailableListener unchanged.
        addOnContextAvailableListener(ContextAvailableListener(this, 18))
    }

    private var viewModelExtrasHolder: i_2? = null

    /**
     * Called first from onCreate and makes the only super.onCreate call, so skipping it would
     * break the activity lifecycle. The holder gets the default creation extras only when the
     * application implements b and the holder's a() check passes.
     */
    fun injectOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is b) {
            viewModelExtrasHolder = componentManager().b()
            if (viewModelExtrasHolder!!.a()) {
                viewModelExtrasHolder!!.a = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * Makes the only super.onDestroy call for this activity, so onDestroy must call it; it then
     * clears the extras stored by injectOnCreate.
     */
    fun injectOnDestroy() {
        super.onDestroy()
        viewModelExtrasHolder?.let { it.a = null }
    }

    @Volatile
    private var componentManager: Ph.b? = null
    private val componentManagerLock = Any()

    /**
     * Double-checked locking: the volatile field makes an instance that is already built visible
     * to the unlocked read, and the second check inside the lock keeps two threads from each
     * creating one.
     */
    fun componentManager(): Ph.b {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = Ph.b(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private var injected: Boolean = false

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return a_2.l(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558441, null, false)
        // Id of the view being looked up, reported when it is missing.
        var missingId = 2131361905
        val imageView = a_2.k(view, 2131361905) as ImageView?
        if (imageView != null) {
            missingId = 2131361907
            val separatorView = a_2.k(view, 2131361907) as View?
            if (separatorView != null) {
                missingId = 2131361913
                val headerText = a_2.k(view, 2131361913) as MaterialTextView?
                if (headerText != null) {
                    missingId = 2131362062
                    val button = a_2.k(view, 2131362062) as MaterialButton?
                    if (button != null) {
                        missingId = 2131362064
                        val secondButton = a_2.k(view, 2131362064) as MaterialButton?
                        if (secondButton != null) {
                            missingId = 2131362486
                            val bodyText = a_2.k(view, 2131362486) as MaterialTextView?
                            if (bodyText != null) {
                                missingId = 2131362707
                                // This lookup, like those for 2131363538 and 2131363540 below, is
                                // only checked for presence; its result is not passed to yi_2.
                                if ((a_2.k(view, 2131362707) as ImageView?) != null) {
                                    missingId = 2131363307
                                    val pushPermissionAlert = a_2.k(view, 2131363307) as PushPermissionAlertView?
                                    if (pushPermissionAlert != null) {
                                        missingId = 2131363536
                                        val detailsCard = a_2.k(view, 2131363536) as MaterialCardView?
                                        if (detailsCard != null) {
                                            missingId = 2131363537
                                            val cardFirstText = a_2.k(view, 2131363537) as MaterialTextView?
                                            if (cardFirstText != null) {
                                                missingId = 2131363538
                                                if ((a_2.k(view, 2131363538) as MaterialTextView?) != null) {
                                                    missingId = 2131363539
                                                    val cardSecondText = a_2.k(view, 2131363539) as MaterialTextView?
                                                    if (cardSecondText != null) {
                                                        missingId = 2131363540
                                                        if ((a_2.k(view, 2131363540) as MaterialTextView?) != null) {
                                                            missingId = 2131363541
                                                            val cardThirdText = a_2.k(view,
                                                                2131363541) as MaterialTextView?
                                                            if (cardThirdText != null) {
                                                                missingId = 2131363542
                                                                val cardFourthText = a_2.k(view,
                                                                    2131363542) as MaterialTextView?
                                                                if (cardFourthText != null) {
                                                                    missingId = 2131363543
                                                                    val cardDivider = a_2.k(view, 2131363543) as View?
                                                                    if (cardDivider != null) {
                                                                        missingId = 2131363721
                                                                        val extraText = a_2.k(view,
                                                                            2131363721) as MaterialTextView?
                                                                        if (extraText != null) {
                                                                            missingId = 2131363733
                                                                            val toolbarView = a_2.k(view, 2131363733) as View?
                                                                            if (toolbarView != null) {
                                                                                val toolbar = toolbarView as MaterialToolbar
                                                                                val toolbarBinding = ToolbarBinding(21, toolbar, toolbar)
                                                                                // Built only after all eighteen checks pass, so
                                                                                // every argument is non-null. The root is cast to
                                                                                // ConstraintLayout and the toolbar view to
                                                                                // MaterialToolbar, and either cast throws if the
                                                                                // layout uses another type.
                                                                                binding = yi_2(view as ConstraintLayout, imageView,
                                                                                    separatorView, headerText, button, secondButton,
                                                                                    bodyText, pushPermissionAlert, detailsCard,
                                                                                    cardFirstText, cardSecondText, cardThirdText,
                                                                                    cardFourthText, cardDivider, extraText,
                                                                                    toolbarBinding)
                                                                                setContentView(binding.a as ConstraintLayout)

                                                                                setSupportActionBar((binding.p as ToolbarBinding).toolbar as MaterialToolbar)
                                                                                supportActionBar?.let {
                                                                                    it.o(true)
                                                                                    it.v(getString(R.string.tvToolbar_DeliverySuccess))
                                                                                }

                                                                                // Each extra is assigned only when the key is
                                                                                // present; a missing key leaves the presenter's
                                                                                // property as it was. Both are set before
                                                                                // attachView, so the presenter already holds them
                                                                                // when it receives the view. presenter is lateinit
                                                                                // and must be assigned before this point, or the
                                                                                // read throws.
                                                                                intent.getParcelableExtra<AdDeliveryModel>("ad_delivery")?.let {
                                                                                    presenter.adDeliveryModel = it
                                                                                }

                                                                                intent.getParcelableExtra<DeliveryOptionModel>("delivery_option")?.let {
                                                                                    presenter.deliveryOptionModel = it
                                                                                }

                                                                                presenter.attachView(this)

                                                                                (binding.e as MaterialButton).setOnClickListener(SuccessClickListener(this, 0))
                                                                                (binding.f as MaterialButton).setOnClickListener(SuccessClickListener(this, 1))
                                                                                return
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
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with missingId holding the id of the lookup that returned
        // null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        // The refresh runs only when presenter.getView() returns non-null. It reaches the alert by
        // casting that view back to DeliverySuccessActivity and reading its binding, so the cast
        // fails if another DeliverySuccessView is attached.
        super.onResume()
        (presenter.getView() as DeliverySuccessView?)?.let {
            ((it as DeliverySuccessActivity).binding.h as PushPermissionAlertView).refresh()
        }
    }

    override fun onDestroy() {
        // The presenter is detached before injectOnDestroy, which makes the super.onDestroy call
        // and clears the stored extras.
        presenter.detachView()
        injectOnDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns true for every item, including ones other than home, so no item reaches the
        // superclass handler.
        return true
    }
}
