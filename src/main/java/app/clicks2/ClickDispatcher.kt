/*
 * Routes a view click to one of many actions, chosen by the integer code fixed at construction,
 * with owner and item supplying the objects that action works on. onClick casts owner and item to
 * the types its branch expects, then does one of several things: invokes a holder's callback,
 * starts an activity through AdDetailNavigator or a plain Intent, submits toolbar search text,
 * forwards to a static handler, or runs social registration through an Rx chain on the presenter.
 * The dispatcher keeps no mutable state of its own; everything it reads or changes lives in the
 * objects passed in. If a code is paired with arguments of the wrong types, the cast fails with a
 * ClassCastException when the view is clicked.
 */
package app.clicks2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import analytics.events2.PromotionTrackingValues
import analytics.events2.SelectPromotion
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.account2.AccountFragment
import app.ad.extras.ServiceChipViewHolder
import app.ads3.AdRecommendation
import app.ads3.DeleteReason
import app.ads3.UserAd
import app.auth2.LoginWithSocialUseCase
import app.category4.Category
import app.chat.compose.CallbackDispatcher
import contact.item.ContactItem
import app.contact.ui.ButtonViewHolder
import app.contact.ui.FeatureViewHolder
import highlights.HighlightViewHolder
import highlights.HighlightsView
import app.home.ItemViewHolder
import app.listactions.ListItem
import app.login2.SocialAuthResultHandler
import app.syvonex.SyvoNexItemHolder
import app.syvonex.SyvoNexOptionHolder
import app.navigation.AdDetailNavigator
import ad.recommendations.AdRecommendationViewHolder
import ad.recommendations.AdRecommendationsSelection
import app.shop2.Shop
import app.shoplist.ShopImageSource.ShopViewHolder
import app.shops2.ShopType
import app.ui.util.ViewUtils2 as TrackingText
import tracking.TrackingParameters
import app.ui.adapters.DeleteReasonViewHolder
import app.ui.category.CategoryViewHolder
import app.ui.compose4.SwitchingLambda
import app.ui.holders.ItemClickHandler
import attachment.ImageAttachment
import auth.SocialRegistrationRequest
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import auth.provider.SocialProvider
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.shop.toolbar.ShopsToolbarView
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import io.didomi.sdk.ai_2
import io.didomi.sdk.bi_2
import io.didomi.sdk.ef_2
import io.didomi.sdk.gl_2
import io.didomi.sdk.hf_2
import io.didomi.sdk.ii_2
import io.didomi.sdk.jg_2
import io.didomi.sdk.k6
import io.didomi.sdk.lb_2
import io.didomi.sdk.mb
import io.didomi.sdk.pg_2
import io.didomi.sdk.ph
import io.didomi.sdk.qb_2
import io.didomi.sdk.qh_2
import io.didomi.sdk.rf_2
import io.didomi.sdk.rk_2
import io.didomi.sdk.sb_2
import io.didomi.sdk.tf_2
import io.didomi.sdk.ui_2
import io.didomi.sdk.uk_2
import io.didomi.sdk.vk_2
import io.didomi.sdk.wh_2
import io.didomi.sdk.xh_2
import io.didomi.sdk.yi_2
import io.didomi.sdk.zk_2
import bindings.ScreenBinding as SocialRegistrationViews

/**
 * Click listener shared by many views; [kind] selects the action and [owner] and [item] are the objects it works on.
 */
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val item: Any?,
) : View.OnClickListener {
    /**
     * The clicked view itself is used only by the static-handler branches 11 to 24; every other
     * branch works solely from owner and item.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val toolbar = owner as ShopsToolbarView
                val callback = item as CallbackDispatcher
                // The toolbar hands its current search text to the lambda, which passes it on to
                // the CallbackDispatcher unchanged.
                toolbar.submitSearchText { callback(it) }
            }

            1 -> {
                val holder = owner as DeleteReasonViewHolder
                val reason = item as DeleteReason
                // Passes the bound delete reason to the holder's listener, so the listener never
                // has to look up which row was tapped.
                holder.listener.invoke(reason)
            }

            2 -> {
                val holder = owner as ShopViewHolder
                val shop = item as Shop
                val adapter = holder.bindingAdapter
                // A holder with no binding adapter is detached from its list, so the click is
                // ignored and no screen opens.
                if (adapter != null) {
                    // The holder's context is cast to ShopsActivity, so this code only works for
                    // rows shown inside that activity.
                    val activity = holder.itemView.context as ShopsActivity
                    val shopType = activity.presenter.shopType
                    // The source label depends on the presenter's shop type: GENERAL gives
                    // "shop_listing", and any other type gives "job_shop_listing".
                    activity.startActivity(
                        AdDetailNavigator.createIntent(
                            activity,
                            if (shopType == ShopType.GENERAL) "shop_listing" else "job_shop_listing",
                            null,
                            shop.shopListId,
                            null,
                            42
                        )
                    )
                }
            }

            3 -> {
                val holder = owner as HighlightViewHolder
                val shop = item as Shop
                val contract = holder.highlightsView
                // Nothing happens unless the highlights view is present and ready, so neither the
                // tracking event nor the navigation fires early.
                if (contract != null) {
                    val highlights = contract as HighlightsView
                    if (highlights.ready) {
                        val presenter = highlights.presenter
                        val logger = presenter.logger
                        // The creative id is the shop name after sanitizeUnderscores, while the
                        // creative name is the raw shop name.
                        val title = TrackingText.sanitizeUnderscores(shop.name)
                        val shopType =
                            if (presenter.shopType == ShopType.GENERAL) "Boltok a Mintapiacon" else "Kiemelt álláshirdetők"
                        // The select-promotion event is logged before navigation starts, so the
                        // tap is recorded even if opening the screen fails.
                        android.support.v4.media.session.a_2.l(
                            logger,
                            SelectPromotion(PromotionTrackingValues(creativeName = shop.name, creativeId = title, promotionName = shopType))
                        )
                        val context = highlights.getContext()
                        // Opens the shop with source "homepage" and also attaches a
                        // TrackingParameters extra with the same source for the next screen.
                        context.startActivity(
                            AdDetailNavigator.createIntent(
                                highlights.getContext(),
                                "homepage",
                                null,
                                shop.shopListId,
                                null,
                                42
                            )
                                .putExtra(
                                    "tracking_parameters",
                                    TrackingParameters(source = "homepage")
                                )
                        )
                    }
                }
            }

            4 -> {
                val activity = owner as SocialRegistrationActivity
                val registrationViews = item as SocialRegistrationViews
                val presenter = activity.presenter
                // Both the terms check and the password check run before the condition, so each
                // one runs even when the other fails.
                val termsChecked = activity.registrationData.isTermsChecked(registrationViews.termsCheckboxField)
                val passwordValid = activity.registrationData.isPasswordValid(
                    registrationViews.passwordInputLayout,
                    null
                )
                val newsletterSignup = registrationViews.newsletterCheckBox.isChecked()
                val password = registrationViews.passwordEditText.text.toString()
                // The password only counts when the account needs one
                if (termsChecked && (!presenter.data.connectAccounts || passwordValid)) {
                    val registrationView = presenter.view
                    if (registrationView != null) {
                        val registrationActivity = registrationView as SocialRegistrationActivity
                        // The input filter is shown before the provider is resolved, so it is
                        // already on screen when an unsupported login type throws below.
                        registrationActivity.inputFilter.show(registrationActivity.supportFragmentManager)
                    }
                    // Only Facebook and Google login types map to a provider; any other type
                    // throws from inside the click handler.
                    val provider = when (presenter.data.loginType) {
                        LoginTypeFacebook.facebook -> SocialProvider.FACEBOOK
                        LoginTypeGoogle.google -> SocialProvider.GOOGLE
                        else -> throw Exception("Social endpoints can be used only with social account types!")
                    }
                    // The request carries the presenter's social token together with the
                    // newsletter choice and the typed password, which is sent even when the
                    // account needs none.
                    val request = SocialRegistrationRequest(
                        presenter.data.socialToken,
                        provider,
                        newsletterSignup,
                        password
                    )
                    val loginWithSocialUseCase = (presenter.useCase as LoginWithSocialUseCase)
                    val compositeDisposable = presenter.disposables
                    // The request runs on the IO scheduler and its result is delivered on the main
                    // thread; success goes to handler mode 0 and errors go to mode 1. Adding the
                    // subscription to the presenter's disposables lets clearing that container
                    // cancel a pending request.
                    compositeDisposable.add(
                        loginWithSocialUseCase.single(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { SocialAuthResultHandler(presenter, 0).invoke(it) },
                                { SocialAuthResultHandler(presenter, 1).invoke(it) }
                            )
                    )
                }
            }

            5 -> {
                val holder = owner as FeatureViewHolder
                val item = item as ContactItem
                // A holder with no click handler set ignores the tap; case 6 uses the same pattern
                // for button rows.
                holder.clickHandler?.invoke(item)
            }

            6 -> {
                val holder = owner as ButtonViewHolder
                val item = item as ContactItem
                holder.clickHandler?.invoke(item)
            }

            7 -> {
                // The owner may be null, in which case the category tap does nothing.
                val clickHandler = owner as ItemClickHandler?
                val item = item as Category
                clickHandler?.onItemClick(item)
            }

            8 -> {
                val fragment: Fragment = owner as AccountFragment
                val context = item as Context
                // The fragment starts the activity, and the context passed as item is used only to
                // build the Intent.
                fragment.startActivity(
                    Intent(
                        context,
                        DeclarationActivity::class.java
                    )
                )
            }

            9 -> {
                val holder = owner as CategoryViewHolder
                val category = item as Category
                val viewModel = holder.viewModel
                // A holder with no view model ignores the tap; otherwise its target must be a
                // CategorySelectorActivity.
                if (viewModel != null) {
                    (viewModel.target as CategorySelectorActivity).presenter.onCategorySelected(category)
                }
            }

            10 -> {
                val recommendation = owner as AdRecommendation
                val holder = item as AdRecommendationViewHolder
                // Recommendations without a listId send no event. The reported position is
                // 1-based: the first row, at adapter position 0, reports 1, while a row no longer
                // bound (position -1) reports 0.
                recommendation.listId?.let { listId ->
                    holder.clickHandler?.onAdClick(
                        AdRecommendationsSelection(
                            listId,
                            recommendation.category.id.toInt(),
                            holder.bindingAdapterPosition + 1
                        )
                    )
                }
            }

            // Codes 11 to 24 pass owner, item and the clicked view straight to a static handler,
            // using the cast types that handler expects.
            11 -> ai_2.b(owner as wh_2.a_2, item as ii_2.d_2, view)
            12 -> bi_2.b(owner as wh_2.a_2, item as ii_2.e_2, view)
            13 -> gl_2.d(owner as zk_2.a_2, item as vk_2.e_2, view)
            14 -> hf_2.b(owner as Function1<*, *>, item as rf_2.c_2, view)
            15 -> pg_2.e(owner as jg_2.a_2, item as ef_2.f_2, view)
            16 -> ph.b(owner as Function1<*, *>, item as ui_2.a_2, view)
            17 -> qb_2.c(owner as lb_2, item as qb_2, view)
            18 -> qh_2.v(owner as qh_2, item as k6, view)
            19 -> rk_2.u(owner as rk_2, item as AppCompatButton, view)
            20 -> sb_2.d(owner as sb_2, item as mb, view)
            21 -> tf_2.o(owner as tf_2, item as rf_2.b_2, view)
            22 -> uk_2.d(owner as uk_2, item as zk_2.a_2, view)
            23 -> xh_2.b(owner as ii_2.a_2, item as wh_2.a_2, view)
            24 -> yi_2.x(owner as yi_2, item as k6, view)
            // Passes the row's adapter position to the lambda; this is -1 if the holder is no
            // longer bound to an adapter.
            25 -> (owner as SwitchingLambda).invoke((item as ItemViewHolder).getBindingAdapterPosition())

            26 -> {
                val holder = owner as SyvoNexItemHolder
                val item = item as ListItem
                // Runs the holder's action with the bound list item; case 27 does the same for
                // option rows.
                holder.action.invoke(item)
            }

            27 -> {
                val holder = owner as SyvoNexOptionHolder
                val item = item as ListItem
                holder.action.invoke(item)
            }

            28 -> {
                val holder = owner as ServiceChipViewHolder
                val ad = item as UserAd
                (holder.store as ((UserAd) -> Any?)?)?.invoke(ad)
            }

            else -> {
                // Any code not listed above, including negative ones, lands here and loads the
                // given image attachment into the edit activity.
                val activity = owner as ImageEditActivity
                val attachment = item as ImageAttachment
                activity.loadImage(attachment)
            }
        }
    }
}
