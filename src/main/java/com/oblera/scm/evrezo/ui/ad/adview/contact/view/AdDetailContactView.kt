package com.oblera.scm.evrezo.ui.ad.adview.contact.view

import app.account4.AccountProvider
import renronor.RenroNorPresenter
import renronor.RenroNorView
import addetail.ContactButtonView
import app.ads3.Ad
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import auth.LocalAuthGateway
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewAdDetailContactBinding
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import app.config2.MockServerDetector
import app.conversation2.StartConversationIntentExtras
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.forms.ExternalLinkIntentFactory
import app.phone.usecase.SmsCodeFetcher
import app.events.Utils.showLongToast
import app.ui.util.showShortToast
import app.ui.util.setVisibleOrGone
import android.net.Uri
import app.clicks.OnClickDispatcher
import app.contact.items.PhoneItem
import app.contact.items.SmsItem
import contact.item.ChatItem
import contact.item.SendFirstContactEmailItem
import app.sendemail.SendEmailIntentExtras
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import contact.item.ContactItem
import contact.listener.ContactItemListener
import renronor.ContactActionHandler
import app.analytics4.BrazeAnalytics
import app.di.WorkerComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.rxjava3.schedulers.Schedulers
import offers.OffersDao

@AndroidEntryPoint
class AdDetailContactView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0), RenroNorView, ContactButtonView, ContactItemListener {

  @Inject
  lateinit var presenter: RenroNorPresenter

  @Inject
  lateinit var localAuthGateway: LocalAuthGateway

  @Inject
  lateinit var accountProvider: AccountProvider

  @Inject
  lateinit var environmentConfig: MockServerDetector

  @Inject
  lateinit var getSmsCodeUseCase: SmsCodeFetcher

  @Inject
  lateinit var activityContext: Context

  @Inject
  lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

  private val binding: ViewAdDetailContactBinding

  init {
    // What Hilt's generated base would inject, from the view component as the page's other views
    // take theirs (the fields that are read: the presenter, the activity and its link intents).
    if (!isInEditMode) {
      val component = ViewComponentManager(this, false).generatedComponent() as WorkerComponent
      val appComponent = component.appComponent
      val tracker = component.activityComponent.eventTracker()
      presenter = RenroNorPresenter(appComponent.accountProvider(), appComponent.brazeAnalyticsProvider.get() as BrazeAnalytics,
        tracker, Schedulers.io(), OffersDao(0, appComponent.stringResolverProvider.get()), tracker)
      activityContext = component.activityComponent.activity
      urlViewIntentFactory = component.activityComponent.urlViewIntentFactory()
    }
    binding = ViewAdDetailContactBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun startConversation(ad: Ad) {
    // Throws if the ad has no listId, so a conversation can only be started for a listed ad.
    val adId = ad.listId!!
    val categoryId = ad.category.id
    val subject = ad.subject
    val region = ad.region.name
    val price = ad.price.value
    // An ad without an account id passes an empty owner id rather than null.
    val adOwnerId = ad.accountId ?: ""
    val adOwnerName = ad.userName
    val adImage = ad.images.firstOrNull()


    val extra = StartConversationIntentExtras(
      adId, categoryId, subject,
      region, price, adOwnerId, adOwnerName, adImage
    )

    Intent(activityContext, StartConversationActivity::class.java).apply {
      putExtra("START_CONVERSATION_EXTRAS", extra)

      activityContext.startActivity(this)
      (activityContext as Activity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
  }

  /** Opens the contact sheet on [ad]'s options: OnClickDispatcher 12 builds them from the presenter's ad. */
  fun showContactOptions(ad: Ad) {
    OnClickDispatcher(12, this).onClick(this)
  }

  /** A picked option: phone and SMS go to the presenter's call/SMS callbacks, chat starts a conversation, links open. */
  override fun onContactItemClick(item: ContactItem) {
    when (item) {
      is PhoneItem -> ContactActionHandler(presenter, 5).invoke(presenter.ad.phone)
      is SmsItem -> ContactActionHandler(presenter, 3).invoke(presenter.ad.phone)
      is ChatItem -> startConversation(presenter.ad)
      is SendFirstContactEmailItem -> openEmailForm(presenter.ad)
      else -> item.linkTo?.let { launchOrCopy(it, Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
  }

  /**
   * The email form, as the pending R8 merge app.wrapper.TaggedWrapper opens it for its EmailFormClicked: the ad's
   * list id, category, subject, business and shop ids, seller and first picture under SEND_EMAIL_EXTRAS.
   */
  fun openEmailForm(ad: Ad) {
    val extras = SendEmailIntentExtras(ad.listId!!, ad.category.id, ad.subject, ad.businessId, ad.shopListId, ad.userName, ad.images.firstOrNull())
    activityContext.startActivity(Intent(activityContext, SendEmailActivity::class.java).putExtra("SEND_EMAIL_EXTRAS", extras))
  }

  fun showTryAgain() {
    showShortToast(context, activityContext.getString(R.string.try_again))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding.contactButton.setOnClickListener {
      presenter.onContactButtonClicked()
    }
    // The presenter holds the view only while it is attached. Detach is called before super when
    // the view leaves the window.
    presenter.view = this
  }

  override fun onDetachedFromWindow() {
    presenter.detach()
    super.onDetachedFromWindow()
  }

  /**
   * Launches [intent], or copies [value] to the clipboard when no activity can handle it.
   *
   * @param value value copied to the clipboard when the intent cannot be launched
   * @param intent intent to be launched
   */
  fun launchOrCopy(value: String, intent: Intent) {
    val packageManager = activityContext.packageManager
    // MATCH_DEFAULT_ONLY keeps only activities that startActivity can resolve for this implicit
    // intent, so an empty list means launching would fail.
    val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    if (activities.isNotEmpty()) {
      activityContext.startActivity(intent)
    } else {
      // Without a handler, the value is copied and shown in a toast so the user can still use it.
      val clipboard = activityContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      val clipData = ClipData.newPlainText(null, value)
      clipboard.setPrimaryClip(clipData)

      showLongToast(context, activityContext
        .getString(R.string.copy_to_clipboard, value))
    }
  }

  override fun setContactButtonEnabled(isEnabled: Boolean) {
    binding.contactButton.isEnabled = isEnabled
  }

  override fun setViewVisibility(isVisible: Boolean) {
    setVisibleOrGone(isVisible)
  }
}
