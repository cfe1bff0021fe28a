package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.oblera.scm.evrezo.model.submodels.Sticker;

import java.util.List;

/**
 * The discussion screen's sticker grid: a cell shows a sticker's picture; the screen sends the
 * chosen sticker's mask.
 */
public class EmoticonChooserAdapter extends ArrayAdapter<Sticker> {

    public EmoticonChooserAdapter(Context context, List<Sticker> stickers) {
        super(context, 0, stickers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        view.setAdjustViewBounds(true);
        view.setImageBitmap(getItem(position).getStickerBitmap());
        return view;
    }
}
