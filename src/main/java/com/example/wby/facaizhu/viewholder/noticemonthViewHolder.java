/*
 * Binds a plain String to the single TextView of the month header layout. The text is set exactly
 * as passed, so any formatting of the month has to happen before the value reaches the adapter.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Month header row of the notice lists; it shows the yearMonth string unchanged.
 */
public class noticemonthViewHolder extends BaseViewHolder<String> {
    TextView timeMonthView;

    public noticemonthViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_month);
        AutoUtils.autoSize(itemView);
        // The view is looked up once here and reused for every header this holder shows.
        timeMonthView = (TextView) $(R.id.timemonth);
    }

    @Override
    public void setData(String time) {
        timeMonthView.setText(time);
    }
}
