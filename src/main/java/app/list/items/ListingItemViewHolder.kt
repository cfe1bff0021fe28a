/*
 * Fills one listing row from an AdItem. It writes each ad field into the views held by the binding
 * and resets any view the ad does not use, because a recycled row keeps what an earlier ad set.
 * bind unpacks the item, and loadData works in a fixed order: first it picks the company row and
 * card border from the paid-position flag and the company name, then it fills text, images, price
 * and badge chips. The logged-in-user and favourite flags are applied last, so they override the
 * earlier company-row and highlight choices. Image loading goes to the shared loader, and clicks
 * go to ClickHandler and ManageAdActionClickListener.
 */
package app.list.items

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.DeliveryBadge
import com.oblera.scm.evrezo.d2d.GreyBadge
import com.oblera.scm.evrezo.d2d.HiddenBadge
import com.oblera.scm.evrezo.d2d.LightOrangeBadge
import com.oblera.scm.evrezo.d2d.OrangeBadge
import com.oblera.scm.evrezo.d2d.VisibleBadge

import app.analytics3.EventTracker
import app.clicks2.ClickHandler
import app.ads3.Ad
import app.ads3.BadgeType
import app.imageloader.TaggedHolder
import app.interop.MiscHelpers
import app.ui.click.ManageAdActionClickListener
import app.ui.util.dpToPx
import app.ui.util.hideView
import app.ui.util.setVisibleOrGone
import app.ui.util.showView
import badges.BadgeRowBinding
import androidx.appcompat.content.res.AppCompatResources.getColorStateList as color
import image.ImageDimension
import social2.CheckoutViewModel

/**
 * The binding's root must be a ConstraintLayout, because it is cast before it reaches the
 * superclass constructor.
 */
class ListingItemViewHolder(
    val binding: CheckoutViewModel,
    val adImageLoader: TaggedHolder,
    val activity: AppCompatActivity,
    val trackingEventUseCase: EventTracker,
) :
    ListItemViewHolder(binding.root as ConstraintLayout) {
    override fun bind(item: ListItem) {
        // Only AdItem is accepted; any other ListItem throws ClassCastException here.
        item as AdItem
        loadData(
            item,
            item.ad,
            item.showAsFavouriteAd,
            item.loggedInUserItem,
        )
    }

    /**
     * bind does not pass imageDimension, so images always load at IMAGES_620. Inside binding.apply
     * the binding's fields resolve directly, and the local vals declared below with the same names
     * shadow them after their cast.
     */
    private fun loadData(
        adItem: AdItem,
        listing: Ad,
        showAsFavouriteAd: Boolean,
        loggedInUserItem: Boolean,
        imageDimension: ImageDimension = ImageDimension.IMAGES_620
    ) = binding.apply {
        val isPaidPosition = listing.paidPosition
        val addDateText = listing.listTime
        // Only the number of URLs is used below, to drive the image-count badge.
        val imagesUrls = listing.images.map { it.url }
        val company = listing.companyName
        // The binding keeps its views untyped, so each one is cast once here
        val root = root as ConstraintLayout
        val companyRow = companyRow as y_2
        val companyRowRoot = companyRow.b as ConstraintLayout
        val listItemCompanyName = companyRow.c as TextView
        val listItemHighlightButton = companyRow.e as ImageButton
        val content = content as MaterialCardView
        root.run {
            // Paid-position ads always show the company row and the highlight button, and get a
            // 1dp accent border on the card. The company text is assigned even when it is null or
            // empty.
            if (isPaidPosition) {
                companyRowRoot.visibility = View.VISIBLE
                listItemHighlightButton.also { view ->
                    view.visibility = View.VISIBLE
                    view.setOnClickListener(
                        ManageAdActionClickListener(
                            20,
                            this@ListingItemViewHolder
                        )
                    )
                }
                content.run {
                    this.strokeWidth = 1.dpToPx().toInt()
                    strokeColor = root.context.resources.getColor(R.color.accent_primary, null)
                }
                listItemCompanyName.text = company
            } else {
                // For unpaid ads the company row shows only for a non-empty name. A null or empty
                // name falls through to the run block, which hides the row, clears the text, and
                // removes the button listener and the border so nothing carries over from a
                // recycled row.
                company?.takeIf { it.isNotEmpty() }?.also {
                    companyRowRoot.visibility = View.VISIBLE
                    listItemHighlightButton.also { view ->
                        view.visibility = View.GONE
                        view.setOnClickListener(null)
                    }
                    content.run {
                        this.strokeWidth = 0
                        setStrokeColor(null)
                    }
                    listItemCompanyName.text = it
                } ?: run {
                    companyRowRoot.visibility = View.GONE
                    listItemCompanyName.text = null
                    listItemHighlightButton.also { view ->
                        view.visibility = View.GONE
                        view.setOnClickListener(null)
                    }
                    content.run {
                        this.strokeWidth = 0
                        setStrokeColor(null)
                    }
                }

            }
        }
        // The card click listener is rebound on every bind, so it always refers to the current
        // listing and item and not to an earlier ad shown in this row.
        content.apply {
            setOnClickListener(
                ClickHandler(
                    this@ListingItemViewHolder,
                    listing,
                    adItem,
                    13,
                )
            )
        }
        (listItemAdDate as TextView).apply {
            text = addDateText
            // Empty date text makes the view gone, so it takes no layout space, rather than
            // leaving a blank line.
            setVisibleOrGone(this, addDateText.isNotEmpty())
        }
        adImageLoader.loadAdImage(listItemImage as ImageView, listing, imageDimension, null)
        val listItemImageCount = listItemImageCount as TextView
        val listItemImagesIcon = listItemImagesIcon as ImageView
        // The count and the icon appear only for two or more images. For example, three URLs show
        // "3", while one URL or none hides both views.
        if (imagesUrls.isNotEmpty()) {
            if (imagesUrls.size != 1) {
                listItemImageCount.run {
                    showView(this)
                    text = imagesUrls.size.toString()
                }
                showView(listItemImagesIcon)
            } else {
                hideView(listItemImageCount)
                hideView(listItemImagesIcon)
            }
        } else {
            hideView(listItemImageCount)
            hideView(listItemImagesIcon)
        }
        (listItemTitle as TextView).text = listing.subject
        // Builds the region text and adds ", city" only when a city exists; for example, region
        // North with city Oakville gives "North, Oakville".
        val regionName = StringBuilder(listing.region.name)
        listing.city?.let {
            val cityName = it
            regionName.append(", ")
            regionName.append(cityName)
        }
        (listItemRegion as TextView).run {
            showView(this)
            text = regionName.toString()
        }
        val listItemPrice = listItemPrice as TextView
        val adPrice = listing.price.value
        // Price shows only when it is strictly positive. Zero or a negative value hides the view.
        // formatCount receives the value as a Double together with both currency unit strings.
        if (adPrice > 0) {
            listItemPrice.run {
                text = MiscHelpers.formatCount(
                    adPrice.toDouble(),
                    root.context.getString(R.string.huf),
                    root.context.getString(R.string.m_huf)
                )
                showView(this)
            }
        } else {
            hideView(listItemPrice)
        }
        // The separator and label are appended to the current text of the price view, and only for
        // a non-empty price_dimension label.
        listing.findAttribute("price_dimension", true)?.label?.takeIf {
            it.isNotEmpty()
        }?.also {
            listItemPrice.run {
                append(
                    root.context.getString(R.string.job_ad_dimension_separator)
                )
                append(it)
            }
        }
        val listItemRibbon = listItemRibbon as TextView
        // The inner assignment makes let yield Unit, so only a missing badge or a null label
        // reaches hideView.
        listing.urgentBadge?.label?.let {
            showView(listItemRibbon)
            listItemRibbon.text = it
        } ?: hideView(listItemRibbon)
        val badges = badges as BadgeRowBinding
        val chipCompany = badges.chipCompany as Chip
        val chipD2d = badges.chipD2d as Chip
        val chipMultiRegion = badges.chipMultiRegion as Chip
        // A company ad whose badge is null, or whose badge label is null, reaches the run block,
        // because the inner let then yields null. The chip is hidden and its text cleared.
        // Non-company ads are always hidden and cleared.
        if (listing.companyAd) {
            listing.companyAdBadge?.let {
                it.label?.let { name ->
                    showView(chipCompany)
                    chipCompany.text = name
                }
            } ?: run {
                hideView(chipCompany)
                chipCompany.text = null
            }
        } else {
            hideView(chipCompany)
            chipCompany.text = null
        }
        val boxStatus = listing.boxStatus
        val boxType = listing.findAttribute("box_type", true)?.value
        val boxProvider = listing.boxProvider
        val d2dAvailableBadge =
            listing.badges.firstOrNull { badge -> badge.type == BadgeType.D2D_AVAILABLE }
        val deliveryBadge =
            DeliveryBadge.getForListing(boxStatus, boxType, boxProvider, d2dAvailableBadge)

        // Only the three colored subtypes change the chip's colors here. Visibility is decided
        // separately below by the HiddenBadge and VisibleBadge checks on the same result.
        when (deliveryBadge) {
            is GreyBadge -> {
                chipD2d.setChipBackgroundColor(
                    color(
                        chipD2d.context,
                        R.color.badge_background_grey
                    )
                )
                chipD2d.setTextColor(
                    chipD2d.context.getColor(
                        R.color.text_primary
                    )
                )
            }

            is OrangeBadge -> {
                chipD2d.setChipBackgroundColor(
                    color(
                        chipD2d.context,
                        R.color.accent_primary
                    )
                )
                chipD2d.setTextColor(
                    chipD2d.context.getColor(
                        R.color.primary_contrast
                    )
                )
            }

            is LightOrangeBadge -> {
                chipD2d.setChipBackgroundColor(
                    color(
                        chipD2d.context,
                        R.color.warning_main
                    )
                )
                chipD2d.setTextColor(
                    chipD2d.context.getColor(
                        R.color.primary_contrast
                    )
                )
            }

            else -> {}
        }
        if (deliveryBadge is HiddenBadge) {
            hideView(chipD2d)
        } else if (deliveryBadge is VisibleBadge) {
            chipD2d.apply {
                showView(this)
                // The label comes from a string resource ID carried by the badge, not from ad
                // data.
                setText(deliveryBadge.labelResourceId)
            }
        }

        // As with the company chip, a null badge or a null label hides the multi-region chip.
        listing.multiRegionBadge?.let {
            it.label?.let { name ->
                showView(chipMultiRegion)
                chipMultiRegion.text = name
            }
        } ?: hideView(chipMultiRegion)
        // The badge row is shown if at least one chip ended up visible, so this check must stay
        // after all three chips are set.
        if (chipCompany.visibility == View.VISIBLE || chipD2d.visibility == View.VISIBLE || chipMultiRegion.visibility == View.VISIBLE) {
            showView(badges.root as FlexboxLayout)
        } else {
            hideView(badges.root as FlexboxLayout)
        }
        // This runs after the paid-position block and overrides it: a logged-in user's own item or
        // a favourite does not show the highlight button or the card border.
        if (loggedInUserItem || showAsFavouriteAd) {
            listItemHighlightButton.also { view ->
                view.visibility = View.GONE
                view.setOnClickListener(null)
            }
            content.run {
                this.strokeWidth = 0
                setStrokeColor(null)
            }
        }
        if (loggedInUserItem) {
            companyRowRoot.visibility = View.GONE
            listItemCompanyName.text = null
        }
        // The favourite check comes last, so it rebuilds the company row from the name alone. For
        // example, a favourite that is also the user's own item shows the row again when the name
        // is non-empty, undoing the hide just above.
        if (showAsFavouriteAd) {
            company?.let {
                companyRowRoot.apply {
                    visibility = if (company.isNotEmpty()) View.VISIBLE else View.GONE
                    listItemCompanyName.text = if (company.isNotEmpty()) company else null
                }
            } ?: companyRowRoot.also {
                it.visibility = View.GONE
                listItemCompanyName.text = null
            }
        }
    }
}
