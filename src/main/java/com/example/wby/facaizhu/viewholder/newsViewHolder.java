/*
 * Binds one news item to a two-line row. The title is shown as given, and the insert time is shown
 * as year.month.day in the device's default time zone. Views are found once in the constructor and
 * reused on every bind.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.news_bean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One 理财资讯 row: title and publishing day.
 */
public class newsViewHolder extends BaseViewHolder<news_bean.InfoBean> {
    TextView titleView;
    TextView timeView;

    public newsViewHolder(ViewGroup parent) {
        // The row is inflated from news_item and sized by AutoUtils before its child views are
        // looked up.
        super(parent, R.layout.news_item);
        AutoUtils.autoSize(itemView);
        titleView = (TextView) $(R.id.news_title);
        timeView = (TextView) $(R.id.news_time);
    }

    @Override
    public void setData(news_bean.InfoBean bean) {
        titleView.setText(bean.getTitle());
        // insertTime is epoch milliseconds.
        timeView.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(bean.getInsertTime())));
    }
}
