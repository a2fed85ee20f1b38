/*
 * Keeps a growing list of AddData and builds a page from item_flip_ad for each one, setting the
 * ad's name as text and loading ad.image into the picture through the image loader it is given.
 * addAll appends and calls notifyDataSetChanged, so an attached view rebuilds its pages.
 */
package com.android.flipViewAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.Object.AddData;
import com.android.activity.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an ad strip: each ad's image and name.
 */
public class FlipAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    /**
     * Only grows: nothing removes entries, and the same ad added twice appears twice.
     */
    private final ArrayList<AddData> items = new ArrayList<>();

    public FlipAdapter(Context context, ImageLoader imageLoader) {
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    public void addAll(List<AddData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AddData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. FlipView always passes null, so each page it shows
        // is freshly inflated.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_flip_ad, parent, false);
        AddData ad = getItem(position);
        ((TextView) view.findViewById(R.id.tv_ad_name)).setText(ad.name);
        imageLoader.displayImage(ad.image, (ImageView) view.findViewById(R.id.iv_ad_image));
        return view;
    }
}
