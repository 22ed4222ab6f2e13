/*
 * Builds endlessly looping banner pages, each a center-cropped image with a centered loading
 * spinner. Images are addressed by strings without a scheme and loaded over http. Tapping a page
 * opens the link that linkMap stores under that page's image address. getRealCount reports the
 * number of distinct images to the looping base class.
 */
package com.example.wby.facaizhu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.wby.facaizhu.util.AppUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TestLoopAdapter extends LoopPagerAdapter {


    private ArrayList<String> imageUrls;
    /**
     * The empty map is replaced by the constructor argument, so taps read from the caller's map.
     */
    private HashMap<String, String> linkMap = new HashMap<>();

    public TestLoopAdapter(RollPagerView viewPager, ArrayList<String> imageUrls, HashMap<String, String> linkMap) {
        super(viewPager);
        this.imageUrls = imageUrls;
        this.linkMap = linkMap;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        AutoRelativeLayout relativeLayout = new AutoRelativeLayout(AppUtils.getAppContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(AppUtils.getAppContext());
        AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(AppUtils.dp2px(50), AppUtils.dp2px(50));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(AppUtils.getAppContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is looked up by image address, so two pages with the same image share
                // one link, and an image with no entry passes null to openUrl.
                AppUtils.openUrl(linkMap.get(imageUrls.get(position)));
            }
        });
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory at the cost of
        // alpha and some colour depth.
        Picasso.with(AppUtils.getAppContext()).load("http://" + imageUrls.get(position)).config(Bitmap.Config.RGB_565).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
        relativeLayout.addView(imageView);
        // The spinner is added last so it draws over the image until the load succeeds; a failed
        // load leaves it showing.
        relativeLayout.addView(progressBar);

        return relativeLayout;
    }

    @Override
    public int getRealCount() {
        return imageUrls.size();
    }
}
