/*
 * Hosts a horizontal RecyclerView of attachments plus a closable info view. As a Hilt-injected
 * view, it attaches itself to the presenter while in a window and detaches when it leaves.
 * setAdapter wires the adapter, an ItemTouchHelper and click forwarding to listener. A listener
 * must be set before the close icon is tapped, because that handler uses !! on it.
 */
package com.oblera.scm.evrezo.features.fileattachment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.oblera.iberica.evrezo.databinding.ViewFileAttachmentsBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/*
 * Display a horizontal scroll of FileAttachmentView items with optional Description and InfoViews placeholder items
 */
@AndroidEntryPoint
class FileAttachmentListView
@JvmOverloads
internal constructor(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set, 0), FileAttachmentListContract {

    private val binding: ViewFileAttachmentsBinding
    @Inject
    lateinit var presenter: FileAttachmentPresenter
    var listener: FileAttachmentListener? = null
    private var adapterHelper: ItemTouchHelper? = null

    init {
        binding = ViewFileAttachmentsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        // The presenter is only attached outside the layout editor.
        if (!isInEditMode) {
            super.onAttachedToWindow()
            presenter.attachView(this)
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            // Runs before super, so the presenter drops the view while it is still attached.
            presenter.detachView()
        }
        super.onDetachedFromWindow()
    }

    fun setAdapter(adapter: FileAttachmentAdapter) {
        // The wrapper is the ItemTouchHelper callback, so touch gestures on the list reach the
        // adapter through it.
        adapterHelper = ItemTouchHelper(AttachmentAdapterWrapper(adapter))
        adapterHelper?.attachToRecyclerView(binding.fileAttachmentRecyclerView)
        // With no listener, long clicks are ignored. With a listener set, the view passed in must
        // be non-null, or !! throws.
        adapter.itemCallback = { position, view -> listener?.onFileAttachmentLongClick(position, view!!) }
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.fileAttachmentRecyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        binding.closeIcon.setOnClickListener { listener!!.onInfoViewCancelClick() }
    }

    override fun setInfoViewVisibility(isVisible: Boolean) {
        okhttp3.internal.platform.d.a0(binding.infoViewContainer, isVisible)
    }
}
