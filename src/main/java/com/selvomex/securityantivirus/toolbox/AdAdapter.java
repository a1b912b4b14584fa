package com.selvomex.securityantivirus.toolbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class AdAdapter {

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public MediaView mMediaView;
        public ImageView mIcon;
        public TextView mTitle;
        public TextView mBody;
        public Button mButton;

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
