/*
 * Shows a fixed set of attachments as image views, and binds each one with the colour given at
 * construction.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.model.submodels.Attachment;
import com.oblera.scm.evrezo.ui.view.AttachmentImageView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends BaseListAdapter<Attachment, AttachmentImageView> {

    /**
     * Holds its own copy of the constructor list, so later changes to the caller's list are not
     * seen here.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private int idColor;

    public AttachmentAdapter(List<Attachment> attachments, int idColor) {
        // A null list here throws NullPointerException from addAll.
        this.attachments.addAll(attachments);
        this.idColor = idColor;
    }

    @Override
    public int getItemCount() {
        return attachments != null ? attachments.size() : 0;
    }

    @Override
    protected AttachmentImageView newView(Context context, ViewGroup parent) {
        return new AttachmentImageView(context);
    }

    @Override
    protected void bindView(Context context, AttachmentImageView view, Attachment item, int position) {
        view.populate(item, idColor);
    }

    @Override
    public Object getItem(int position) {
        return attachments != null ? attachments.get(position) : null;
    }

    public void refresh() {
        // Redraws the copied attachments; the list itself is not reloaded.
        notifyDataSetChanged();
    }

    @Override
    protected AttachmentImageView newView(Context context, ViewGroup parent, int position) {
        return null;
    }

}
