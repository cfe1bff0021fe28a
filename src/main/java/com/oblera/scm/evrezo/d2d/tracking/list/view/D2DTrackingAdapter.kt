/*
 * Binds D2DTrackingItem rows for either the orders list or the requests list, choosing buttons,
 * badge and tracking controls from the track type, the item's status and its box provider. Taps
 * are tagged with GeneralAnalyticsHandler and then either forwarded to eventInterface (open ad,
 * accept, refuse) or handled here (tracking web page, clipboard copy, info dialog). The item list
 * is owned by the adapter, replaced by setData and shrunk by removeItem, and both trigger a full
 * refresh.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.empty
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Hdt
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.squareup.picasso.Picasso

internal class D2DTrackingAdapter(
    private val context: Context,
    private val trackType: D2DTrackType,
    private val eventInterface: TrackingAdapterInterface?,
    private val picasso: Picasso
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Status value that, together with a Gls or FoxPost provider, turns on the accept and refuse
     * buttons in the requests list; the comparison is exact and case-sensitive.
     */
    private val requestedKey = "requested"

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var items = mutableListOf<D2DTrackingItem>()

    override fun getItemCount(): Int = items.size

    /**
     * Holders are recycled, so every branch below sets the visibility of refuse, confirm, badge,
     * status and information icon explicitly; otherwise a row could keep buttons or badges from
     * the item it showed before. Click listeners are reassigned on each bind so they capture the
     * current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // onCreateViewHolder only creates D2DTrackingViewHolder, so this check always passes for
        // holders from this adapter.
        if (holder is D2DTrackingViewHolder) {
            // A row tap does nothing when the item has no listId.
            holder.parent.setOnClickListener {
                item.listId?.let { eventInterface?.openAdView(it) }
            }

            when (trackType) {
                is D2DOrdersList -> {
                    holder.refuse.visibility = View.GONE
                    holder.confirm.visibility = View.GONE
                }
                is D2DRequestsList -> {
                    // Example: status "requested" with a Gls or FoxPost provider shows both
                    // buttons; "requested" with Hdt, any other status, or a null status hides
                    // them.
                    if (item.status != null && item.status.equals(
                            requestedKey
                        ) && (item.getBoxProvider() is Gls || item.getBoxProvider() is FoxPost)
                    ) {
                        holder.refuse.visibility = View.VISIBLE
                        holder.confirm.visibility = View.VISIBLE

                        holder.confirm.setOnClickListener {
                            // Accept is forwarded only for items with a listId; the analytics
                            // label is the category id as text, or "other" when it is null.
                            if (item.listId != null) {
                                GeneralAnalyticsHandler.tagEvent(
                                    context,
                                    "buyer_d2d_request_accept",
                                    item.categoryId?.toString() ?: "other",
                                    "d2dRequestAccept"
                                )
                                eventInterface?.onAcceptButtonClick(item)
                            }
                        }

                        // Analytics is tagged as soon as refuse is tapped, before the user
                        // confirms in the dialog.
                        holder.refuse.setOnClickListener {
                            GeneralAnalyticsHandler.tagEvent(
                                context,
                                "buyer_d2d_request_refuse",
                                "other",
                                "d2dRequestRefuse"
                            )
                            // A new dialog view and spinner are inflated on every tap, so no
                            // selection carries over between dialogs.
                            val view = View.inflate(
                                context,
                                R.layout.view_d2d_refuse_dialog,
                                null
                            )

                            val refuseSpinner = view.findViewById<Spinner>(com.oblera.scm.evrezo.R.id.d2d_refuse_spinner)
                            // Order matters: position 0 must stay the single-request option,
                            // because the positive button maps the selected position to the
                            // refuse-all flag.
                            val refuseItems = mutableListOf(
                                context.getString(R.string.d2d_tracking_dialog_refuse_only_this),
                                context.getString(R.string.d2d_tracking_dialog_refuse_all)
                            )

                            val spinnerAdapter = ArrayAdapter(context, R.layout.spinner_item_insert_ad, refuseItems)
                            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                            refuseSpinner.adapter = spinnerAdapter

                            // setCancelable(false) stops back presses and outside taps from
                            // closing the dialog, so it ends only through one of the two buttons.
                            val dialog =
                                CustomAlertDialog.get(context, context.getString(R.string.d2d_tracking_dialog_refuse_title))
                                    .run {
                                        this.setView(view)
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                R.string.refuse,
                                                object : DialogInterface.OnClickListener {
                                                    override fun onClick(di: DialogInterface, which: Int) {
                                                        // Without a listId the refusal is not sent to
                                                        // eventInterface.
                                                        if (item.listId != null) {
                                                            // Any choice other than the first one refuses all requests
                                                            eventInterface?.callRefuse(
                                                                item,
                                                                refuseSpinner.selectedItemPosition != 0
                                                            )
                                                        }
                                                    }
                                                }
                                            )
                                            .setNegativeButton(
                                                R.string.cancel_button,
                                                object : DialogInterface.OnClickListener {
                                                    // Cancelling tags its own analytics event and
                                                    // dismisses the dialog without calling
                                                    // eventInterface.
                                                    override fun onClick(di: DialogInterface, which: Int) {
                                                        GeneralAnalyticsHandler.tagEvent(
                                                            context,
                                                            "buyer_d2d_refuse_modal",
                                                            "other",
                                                            "d2dRequestRefuse::Cancel"
                                                        )
                                                        di.dismiss()
                                                    }
                                                }
                                            )
                                            .show()
                                    }
                        }
                    } else {
                        holder.refuse.visibility = View.GONE
                        holder.confirm.visibility = View.GONE
                    }
                }
            }

            // Cancelling the pending Picasso request keeps an earlier item's image from loading
            // into this recycled view later and replacing the placeholder.
            if (item.img == null) {
                picasso.cancelRequest(holder.image)
                holder.image.setImageResource(R.drawable.list_placeholder)
            } else {
                picasso.load(item.img).into(holder.image)
            }

            // Null subject, price or date become empty strings, so a null price still produces the
            // formatted currency text with an empty amount.
            holder.title.text = item.subject ?: String.empty()
            holder.price.text = context.getString(R.string.string_huf, item.price ?: String.empty())
            holder.date.text = context.getString(R.string.d2d_request_status_date, item.requestedDate ?: String.empty())

            // Orders list: Gls and Hdt get the address-delivery badge, FoxPost gets the locker
            // badge, and any other provider gets no badge; INVISIBLE keeps the badge's space in
            // the layout so rows stay aligned. The requests list never shows a badge.
            when (trackType) {
                is D2DOrdersList -> {
                    when (item.getBoxProvider()) {
                        is Gls -> {
                            holder.badge.visibility = View.VISIBLE
                            holder.badge.text =
                                context.getString(R.string.d2d_free_delivery_to_address_badge)
                        }
                        is Hdt -> {
                            holder.badge.visibility = View.VISIBLE
                            holder.badge.text =
                                context.getString(R.string.d2d_free_delivery_to_address_badge)
                        }
                        is FoxPost -> {
                            holder.badge.visibility = View.VISIBLE
                            holder.badge.text =
                                context.getString(R.string.d2d_free_delivery_to_locker_badge)
                        }
                        else -> holder.badge.visibility = View.INVISIBLE
                    }
                }
                is D2DRequestsList -> holder.badge.visibility = View.INVISIBLE
            }

            // The status area appears only when a tracking id exists, and its behaviour depends on
            // the provider.
            if (item.trackingId != null) {
                when (item.getBoxProvider()) {
                    is Gls,
                    is FoxPost -> {
                        holder.status.visibility = View.VISIBLE
                        holder.informationIcon.visibility = View.GONE
                        holder.status.setText(R.string.d2d_order_status)
                        holder.status.setOnClickListener {
                            GeneralAnalyticsHandler.tagEvent(
                                context,
                                "buyer_d2d_tracking_status",
                                "other",
                                "d2dTracking"
                            )

                            // The provider is read again here; openDirectTracking builds the URL
                            // from it.
                            openDirectTracking(item.trackingId, item.getBoxProvider())
                        }
                    }
                    is Hdt -> {
                        holder.status.visibility = View.VISIBLE
                        holder.informationIcon.visibility = View.VISIBLE
                        holder.informationIcon.setOnClickListener {
                            // The dialog has an empty title, and its OK button only dismisses it
                            // through the shared DismissDialogListener.
                            CustomAlertDialog.get(context, String.empty())
                                .setMessage(R.string.hdt_tracking_dialog)
                                .setPositiveButton(R.string.ok, DismissDialogListener)
                                .show()
                        }
                        holder.status.text = item.trackingId
                        holder.status.setOnClickListener {
                            GeneralAnalyticsHandler.tagEvent(
                                context,
                                "buyer_d2d_tracking_status",
                                "other",
                                "d2dTracking"
                            )

                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip carries the tracking id as plain text under an empty label.
                            val clip = ClipData.newPlainText(String.empty(), item.trackingId)
                            clipboard.setPrimaryClip(clip)
                            CustomToast.show(
                                context,
                                context.getString(R.string.hdt_tracking_copy_clipboard)
                            )
                        }
                    }
                    else -> {
                        holder.informationIcon.visibility = View.GONE
                        holder.status.visibility = View.GONE
                    }
                }
            } else {
                holder.informationIcon.visibility = View.GONE
                holder.status.visibility = View.GONE
            }
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return D2DTrackingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_d2d_tracking, parent, false))
    }

    /**
     * Copying into a new mutable list means later changes to the caller's list do not affect the
     * adapter, and removeItem can change it freely.
     */
    fun setData(list: List<D2DTrackingItem>) {
        this.items = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Matches are collected before removal so the list is not changed while it is being filtered.
     * Every item with this listId is removed, duplicates included, and the list is refreshed even
     * when nothing matched.
     */
    fun removeItem(listId: String) {
        val it = items.filter { it.listId == listId }
        for (x in it) {
            items.remove(x)
        }
        notifyDataSetChanged()
    }

    /**
     * FoxPost gets its own tracking URL; any other provider, including null, falls back to the GLS
     * URL template. trackingId is formatted into the template, so a null id is passed to the
     * format as null.
     */
    private fun openDirectTracking(trackingId: String?, boxProvider: BoxProvider?) {
        when (boxProvider) {
            is FoxPost -> {
                context.startActivity(
                    WebViewActivity.newIntent(
                        context,
                        context.getString(R.string.foxpost_tracking_url, trackingId),
                        context.getString(R.string.foxpost_short_company_name)
                    )
                )
            }
            else -> {
                context.startActivity(
                    WebViewActivity.newIntent(
                        context,
                        context.getString(R.string.gls_tracking_url, trackingId),
                        context.getString(R.string.gls_short_company_name)
                    )
                )
            }
        }
    }
}
