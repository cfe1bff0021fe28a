/*
 * Shows an item's title, price text and image inside a conversation, using a layout inflated into
 * this view. The requested image address is always stored, but it is drawn only while an image
 * source is held. Attaching to the window fetches the source and redraws the stored address, and
 * detaching drops the source. An address loads only through the assignable request manager;
 * otherwise the source's own resource is shown.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import logging.ErrorReporter
import logging.LogHolder
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.measurement.i3_2
import com.oblera.iberica.evrezo.R
import checks.ItemTypeCheck
import qx.ServiceException
import ra.ImageSource
import s8.RequestOptions

class ConversationItemView : LinearLayout {

    private var titleView: TextView? = null

    private var priceView: TextView? = null

    private var imageView: ImageView? = null

    private var imageSource: ImageSource? = null

    private var imageUrl: String? = null

    var requestManager: RequestManager? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.mc_custom_item_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // If this lookup fails, the error is reported and the source stays unset, so no image
            // is drawn until a later attach succeeds.
            imageSource = i3_2.d()
            setImage(imageUrl)
        } catch (e: ServiceException) {
            LogHolder.logger.tag("MESSAGING_TAG")
            ErrorReporter.report()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached, setImage only records the address, and the next attach redraws it.
        imageSource = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.titleView = findViewById(R.id.mc_item_title)
        this.priceView = findViewById(R.id.mc_conversation_partner_name)
        this.imageView = findViewById(R.id.mc_conversation_item_image)

        // When the view comes from XML this runs before any attach, so the source is still unset
        // and this call only clears the stored address.
        setImage(null)
    }

    /**
     * Item title setter.
     *
     * @param title item title
     */
    fun setTitle(title: String?) {
        titleView?.text = title
    }

    /**
     * Item price setter.
     *
     * @param price item price
     */
    fun setPrice(price: String?) {
        priceView?.text = price
    }

    /**
     * Item image setter.
     *
     * @param url image url
     */
    @SuppressLint("CheckResult")
    fun setImage(url: String?) {
        imageUrl = url
        if (ItemTypeCheck.isSet(imageSource)) {
            if (ItemTypeCheck.isSet(requestManager) && ItemTypeCheck.hasText(url)) {
                // Along with centre cropping, the source's resource id is passed to two request
                // options before the load.
                val options = RequestOptions().centerCrop()
                imageSource?.also {
                    options.v(it.resourceId()).j(it.resourceId())
                }
                imageView?.let { img ->
                    requestManager
                        ?.d()
                        ?.load(url)
                        ?.apply(options)
                        ?.into(img)
                }
            } else {
                // When there is no request manager or no non-empty address, the source's resource
                // is shown directly instead of loading anything.
                imageView?.setImageResource(imageSource!!.resourceId())
            }
        }
    }

}
