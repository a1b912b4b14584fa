/*
 * RecyclerView adapter over a list of ad loaders given by the caller. onCreateViewHolder inflates
 * item_ad, and the holder lets ButterKnife fill its view fields. onBindViewHolder then copies the
 * ad at that position into those views. The list is kept as passed, not copied, so its size is the
 * item count.
 */
package com.selvomex.securityantivirus.toolbox;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.selvomex.securityantivirus.R;

import java.util.List;

import unnamed.NativeAdLoader;

/**
 * One item_ad row per loaded ad; a tap on the row is the ad's click.
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {
    private final List<NativeAdLoader> ads;

    public AdAdapter(List<NativeAdLoader> ads) {
        this.ads = ads;
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        NativeAdLoader ad = ads.get(position);
        holder.mMediaView.setNativeAd(ad);
        NativeAdLoader.loadIcon(ad.getIcon(), holder.mIcon);
        holder.mTitle.setText(ad.getAdTitle());
        holder.mBody.setText(ad.getAdBody());
        holder.mButton.setText(ad.getAdCallToAction());
        // This runs on each bind with the holder's root view, so a recycled row is registered for
        // the ad it now shows.
        ad.registerViewForInteraction(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public MediaView mMediaView;
        public ImageView mIcon;
        public TextView mTitle;
        public TextView mBody;
        public Button mButton;

        public AdViewHolder(View itemView) {
            super(itemView);
            // Fills the public view fields through AdAdapter$AdViewHolder_ViewBinder, so they are
            // set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
