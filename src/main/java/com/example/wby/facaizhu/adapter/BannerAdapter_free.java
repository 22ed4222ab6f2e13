/*
 * Supplies banner pages from a list of image addresses. Each page is a full-size layout holding a
 * center-cropped image with a 50 dp progress spinner centered over it. Picasso loads the image and
 * hides the spinner once it arrives. If loading fails the spinner stays visible, since the error
 * callback does nothing.
 */
package com.example.wby.facaizhu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.wby.facaizhu.util.AppUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class BannerAdapter_free extends StaticPagerAdapter {

    private ArrayList<String> urls;

    public BannerAdapter_free(ArrayList<String> urls) {

        this.urls = urls;


    }

    @Override
    public View getView(ViewGroup container, int position) {


        AutoRelativeLayout relativeLayout = new AutoRelativeLayout(AppUtils.getAppContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ProgressBar progressBar = new ProgressBar(AppUtils.getAppContext());
        AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(AppUtils.dp2px(50), AppUtils.dp2px(50));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(AppUtils.getAppContext());
        imageView.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Entries are stored without a scheme and are fetched over plain http. ARGB_8888 keeps
        // full colour at four bytes per pixel.
        Picasso.with(AppUtils.getAppContext()).load("http://" + urls.get(position)).config(Bitmap.Config.ARGB_8888).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });


        relativeLayout.addView(imageView);
        // Added after the image so the spinner draws on top of it until the load succeeds.
        relativeLayout.addView(progressBar);


        return relativeLayout;
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
