/*
 * Binds one picture bean to a single ImageView by passing its titleUrl to
 * ImageLoader.loadPlaceholder. The row has no text and attaches no listener of its own.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.hotpicture_bean;
import com.example.wby.facaizhu.util.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * One hot-activity picture under the pay-success page. The tap (open hdUrl) is handled by
 * PaySuccessActivity's item click listener.
 */
public class resultViewHolder extends BaseViewHolder<hotpicture_bean.InfoBean> {
    ImageView pictureView;

    public resultViewHolder(ViewGroup parent) {
        super(parent, R.layout.result_item);
        AutoUtils.autoSize(itemView);
        pictureView = (ImageView) $(R.id.result_img);
    }

    @Override
    public void setData(hotpicture_bean.InfoBean bean) {
        // This runs on every bind, so a reused row asks for the new URL each time rather than
        // keeping the old picture.
        ImageLoader.loadPlaceholder(bean.getTitleUrl(), pictureView);
    }
}
