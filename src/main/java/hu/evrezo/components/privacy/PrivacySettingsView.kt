/*
 * A scrolling Android view that inflates six PrivacySettingsBlock toggles, reads XML attributes to
 * decide which of them are shown, and makes part of the footer text and two block descriptions
 * into clickable links. When the user flips a toggle, the block calls back into onChange, which
 * maps the block's view id to a PrivacyConsent and passes it to the injected presenter and then to
 * the host's Listener. The presenter writes values back through showValueFor. The init block only
 * uses the visibility setters, which never read the presenter, so construction works before
 * injection; the consent setters and bind need the presenter injected first.
 */
package hu.evrezo.components.privacy

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import hu.evrezo.components.privacy.logic.PrivacySettingsPresenter
import kotlinx.android.synthetic.main.view_privacy_settings.view.*
import javax.inject.Inject

/**
 * This view shows privacy settings information.
 */
class PrivacySettingsView @JvmOverloads constructor(context: Context,
                                                    private val attrs: AttributeSet? = null,
                                                    private val defStyle: Int = 0) : ScrollView(context,
                                                                                                attrs,
                                                                                                defStyle),
                                                                                     PrivacySettingsBlock.SettingsChangeListener,
                                                                                     PrivacySettingsPresenter.View {

    /**
     * Host callbacks: consent changes made by the user, and taps on any of the three link spans,
     * which the host cannot tell apart.
     */
    interface Listener {

        fun onChange(consent: PrivacyConsent,
                     value: Boolean)

        fun onClickLink()
    }

    /**
     * This is lateinit, so every consent setter and bind throws if they run before injection.
     */
    @Inject
    lateinit var presenter: PrivacySettingsPresenter

    var listener: Listener? = null

    /**
     * The initializer writes the backing field directly, so no presenter call happens at
     * construction. A later assignment tells only the presenter: this setter changes no toggle and
     * does not notify the listener.
     */
    var required: Boolean = true
        set(value) {
            field = value
            presenter.onChange(PrivacyConsent.Required, field)
        }

    var comfort: Boolean = true
        set(value) {
            field = value
            presenter.onChange(PrivacyConsent.Comfort, field)
        }

    var statistical: Boolean = true
        set(value) {
            field = value
            presenter.onChange(PrivacyConsent.Statistical, field)
        }

    var targeted: Boolean = true
        set(value) {
            field = value
            presenter.onChange(PrivacyConsent.Targeted, field)
        }

    /**
     * Unlike the other consent setters, this one also moves the block's toggle itself. The
     * listener is not told, so code-driven changes never reach the host.
     */
    var subscription: Boolean = true
        set(value) {
            field = value
            settings_subscription.toggle = field
            presenter.onChange(PrivacyConsent.Subscription, field)
        }

    /**
     * This is passed straight to the subscription block's toggleEnabled. The consent value itself
     * is left unchanged.
     */
    var subscriptionEnabled = false
        set(value) {
            field = value
            settings_subscription.toggleEnabled = value
        }

    /**
     * This only moves the push toggle. Neither the presenter nor the listener hears of the change.
     */
    var marketingPushSet = false
        set(value) {
            field = value
            settings_push_subscription.toggle = field
        }

    var marketingPushEnabled = false
        set(value) {
            field = value
            settings_push_subscription.toggleEnabled = value
        }

    /**
     * false maps to GONE in handleVisibility. The real starting state comes from fetchAttributes,
     * because the initializer bypasses this setter.
     */
    var requiredVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_required)
        }

    var comfortVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_comfort)
        }

    var statisticalVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_statistical)
        }

    var targetedVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_targeted)
        }

    var subscriptionVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_subscription)
        }

    var marketingPushVisible = true
        set(value) {
            field = value
            handleVisibility(field, settings_push_subscription)
        }

    /**
     * Inflation must come first, because every later step reaches the inflated child views.
     * fetchAttributes then uses the visibility setters, which touch those blocks.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_privacy_settings, this, true)
        fetchAttributes()
        setupFooterLink()
        setupListener()
        setUpMarketingPushDescription()
        setUpNewsletterSubscriptionDescription()
    }

    /**
     * This gives the presenter this view, so its showValueFor calls land here.
     */
    fun bind() {
        presenter.setView(this)
    }

    /**
     * The if-chain compares the block's runtime view id with each child. For example, a flip in
     * settings_comfort yields Comfort, then goes to the presenter and then to the listener. An id
     * matching no block returns early, so nothing is forwarded.
     */
    override fun onChange(id: Int,
                          enabled: Boolean) {
        val consent = if (id == settings_required.id) {
            PrivacyConsent.Required
        }
        else if (id == settings_comfort.id) {
            PrivacyConsent.Comfort
        }
        else if (id == settings_statistical.id) {
            PrivacyConsent.Statistical
        }
        else if (id == settings_targeted.id) {
            PrivacyConsent.Targeted
        }
        else if (id == settings_subscription.id) {
            PrivacyConsent.Subscription
        }
        else if (id == settings_push_subscription.id) {
            PrivacyConsent.MarketingPush
        }
        else {
            return
        }
        presenter.onChange(consent, enabled)
        listener?.onChange(consent, enabled)
    }

    /**
     * The exhaustive when sets only the matching block's toggle. Neither the presenter nor the
     * listener is called from here.
     */
    override fun showValueFor(consent: PrivacyConsent, enabled: Boolean) {
        when (consent) {
            PrivacyConsent.Required -> settings_required.toggle = enabled
            PrivacyConsent.Comfort -> settings_comfort.toggle = enabled
            PrivacyConsent.Statistical -> settings_statistical.toggle = enabled
            PrivacyConsent.Targeted -> settings_targeted.toggle = enabled
            PrivacyConsent.Subscription -> settings_subscription.toggle = enabled
            PrivacyConsent.MarketingPush -> settings_push_subscription.toggle = enabled
        }
    }

    /**
     * When attrs is null, every flag takes its default. Statistical and marketing push start
     * hidden, and the other four start shown.
     */
    private fun fetchAttributes() {
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                                                              R.styleable.PrivacySettingsView,
                                                              defStyle, 0)
        try {
            requiredVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_requiredVisible,
                                                    true)
            comfortVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_comfortVisible,
                                                   true)
            statisticalVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_statisticalVisible,
                                                       false)
            targetedVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_targetedVisible,
                                                    true)
            subscriptionVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_subscriptionVisible,
                                                        true)
            marketingPushVisible = typedArray.getBoolean(R.styleable.PrivacySettingsView_marketingPushVisible,
                                                         false)

        }
        finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle()
        }
    }

    /**
     * The clickable text is inserted into the footer template, and the span covers its first
     * occurrence. For example, a 6-character part found at index 10 gives a span over 10 to 16,
     * with the end excluded. So the formatted footer must contain that text.
     */
    private fun setupFooterLink() {
        val clickable = resources.getString(R.string.privacy_footer_clickable)
        val footer = String.format(resources.getString(R.string.privacy_footer),
                                   clickable)
        val spannableString = SpannableString(footer)
        val span = footer.indexOf(clickable)
        spannableString.setSpan(PrivacyClickableSpan(), span, span + clickable.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy_footer.text = spannableString
        // Without LinkMovementMethod, the TextView never sends taps to the ClickableSpan.
        privacy_footer.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Unlike the footer, this description is not formatted, so the clickable part must appear
     * literally in it. The block's view_description is hidden until this makes it VISIBLE.
     */
    private fun setUpMarketingPushDescription() {
        val clickable = context.getString(R.string.notification_settings_push_clickable_part)
        val footer = SpannableString(
                context.getString(R.string.notification_settings_push_description))
        val span = footer.indexOf(clickable)
        footer.setSpan(PrivacyClickableSpan(), span, span + clickable.length,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        settings_push_subscription.findViewById<TextView>(R.id.view_description).apply {
            visibility = View.VISIBLE
            text = footer
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * This builds the same kind of link for the newsletter block. It reuses PrivacyClickableSpan,
     * so a tap ends in the same onClickLink as the footer.
     */
    private fun setUpNewsletterSubscriptionDescription() {

        val clickable = context.getString(R.string.privacy_subscription_clickable_part)
        val footer = SpannableString(
                context.getString(R.string.privacy_subscription_description))
        val span = footer.indexOf(clickable)
        footer.setSpan(PrivacyClickableSpan(), span, span + clickable.length,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        settings_subscription.findViewById<TextView>(R.id.view_description).apply {
            visibility = View.VISIBLE
            text = footer
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The class is inner so it can reach the outer view's listener and resources. It carries no
     * data about which link it belongs to.
     */
    inner class PrivacyClickableSpan : ClickableSpan() {

        override fun onClick(widget: View?) {
            listener?.onClickLink()
        }

        /**
         * super applies the default link colour and underline first. The three lines after it then
         * override those with the custom colour, no underline and fake bold.
         */
        override fun updateDrawState(ds: TextPaint?) {
            super.updateDrawState(ds)
            ds?.color = resources.getColor(R.color.privacy_footer_clickable)
            ds?.isUnderlineText = false
            ds?.isFakeBoldText = true
        }
    }

    /**
     * Registering this view on each of the six blocks routes every toggle flip through onChange.
     */
    private fun setupListener() {
        settings_required.listener = this
        settings_comfort.listener = this
        settings_statistical.listener = this
        settings_targeted.listener = this
        settings_subscription.listener = this
        settings_push_subscription.listener = this
    }

    /**
     * GONE, rather than INVISIBLE, removes the block from layout so it leaves no blank gap in the
     * scroll content.
     */
    private fun handleVisibility(isVisible: Boolean, block: PrivacySettingsBlock) {
        block.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
