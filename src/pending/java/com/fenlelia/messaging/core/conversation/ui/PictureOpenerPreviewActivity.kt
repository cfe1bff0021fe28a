/*
 * Full-screen preview of a message's images: a pager over image URIs from the intent, with a
 * position counter, thumbnail tabs when there are several images, and the message text, date and
 * delivery status. onCreate reads every intent extra, fills the views, builds the pager adapter
 * and then selects the starting page. The current page is saved in onSaveInstanceState and read
 * back in onCreate after recreation. The date goes to the presenter instead of being set directly.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import c2.h_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.material.tabs.TabLayout
import com.oblera.iberica.evrezo.R
import dw.b_2
import g.q_2
import i4.c_2
import java.util.Date
import m0.d_2
import m5.ImagePreviewPagerAdapter
import pg.e_2
import r5.PictureOpenerPreviewPresenter
import r5.PictureOpenerPreviewUi

class PictureOpenerPreviewActivity : q_2(), PictureOpenerPreviewUi {

    private val presenter = i3_2.e().let {
        PictureOpenerPreviewPresenter(c_2.i1(this), this, e_2.m(), b_2())
    }

    private val titleTextView: TextView by bind(R.id.mc_picture_opener_preview_title)
    override val viewPager: h_2 by bind(R.id.mc_picture_opener_preview_view_pager)
    private val messageTextView by bind<TextView>(R.id.mc_picture_opener_preview_body)
    private val dateTextView by bind<TextView>(R.id.mc_picture_opener_preview_date)
    private val statusTextView by bind<TextView>(R.id.mc_picture_opener_preview_status)
    private val counterTextView: TextView by bind(R.id.mc_picture_opener_preview_counter)
    private val backButton: ImageView by bind(R.id.mc_picture_opener_preview_back_button)
    private val closeButton: ImageView by bind(R.id.mc_picture_opener_preview_close_button)
    private val tabLayout: TabLayout by bind(R.id.mc_picture_opener_preview_tabLayout)

    /**
     * Assigned in onCreate before the adapter callbacks that read it can run. A missing extra
     * gives an empty list.
     */
    private lateinit var imageUriList: List<Uri>

    override fun setDate(date: String) {
        dateTextView.text = d_2.a(date, 0)
    }

    override fun setStatus(status: String) {
        statusTextView.text = status
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mc_picture_opener_preview_activity)
        messageTextView.movementMethod = ScrollingMovementMethod()

        val messageTexts = intent.getStringExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT")
        messageTextView.text = messageTexts

        // The date extra is required: when it is missing, null is cast to non-null Date and this
        // throws.
        val date = intent.getSerializableExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE") as Date
        presenter.setupDate(date)

        // Codes 1 and 5 both show sending, 2 sent, 3 seen and -1 failed. Any other code, including
        // 0 from an absent extra, leaves the status text unset.
        val status = intent.getIntExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", 0)
        when (status) {
            1 -> setStatus(getString(R.string.mc_message_view_sending))
            5 -> setStatus(getString(R.string.mc_message_view_sending))
            2 -> setStatus(getString(R.string.mc_sent))
            3 -> setStatus(getString(R.string.mc_seen))
            -1 -> setStatus(getString(R.string.mc_failed))
        }

        closeButton.setOnClickListener { finish() }

        // Hides the body when the text extra is missing or empty, so it takes no space.
        if (messageTextView.text.isEmpty()) {
            messageTextView.visibility = View.GONE
        }

        imageUriList = intent.getParcelableArrayListExtra<Uri>("PICTURE_OPENER_PREVIEW_IMAGE_LIST") ?: emptyList()

        // Both callbacks write a one-based counter, so index 2 of 5 images shows 3 / 5. The first
        // callback uses the index it receives; the second reads the pager's current item.
        viewPager.adapter = ImagePreviewPagerAdapter(
                this,
                imageUriList,
                { counterTextView.text = "${it + 1} / ${imageUriList.size}" },
                { counterTextView.text = "${viewPager.currentItem + 1} / ${imageUriList.size}" }
        )

        // Thumbnail tabs appear only for two or more images. With one or none, the tab layout
        // keeps the visibility set by the layout file.
        if (imageUriList.size > 1) {
            tabLayout.visibility = View.VISIBLE
            tabLayout.setupWithViewPager(viewPager, false)

            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                if (tab != null) {
                    // Each tab's view comes from the adapter's getTabView. It is then sized to a
                    // square of the thumbnail dimension with equal padding on all four sides.
                    tab.e = (viewPager.adapter as ImagePreviewPagerAdapter).getTabView(i, tab.a())
                    tab.c()
                    val view = tab.e
                    if (view != null) {
                        view.layoutParams.height = view.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_size)
                        view.layoutParams.width = view.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_size)
                        val padding = view.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_padding)
                        view.setPadding(padding, padding, padding, padding)
                    }
                }
            }
        }

        // A saved position wins over the intent. Without a saved state and without the extra, the
        // pager starts at index 0.
        viewPager.setCurrentItem(savedInstanceState?.getInt("IMAGE_LIST_CURRENT_ITEM_KEY")
                ?: intent.getIntExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION", DEFAULT_POSITION))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the page that onCreate restores after recreation.
        outState.putInt("IMAGE_LIST_CURRENT_ITEM_KEY", viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
