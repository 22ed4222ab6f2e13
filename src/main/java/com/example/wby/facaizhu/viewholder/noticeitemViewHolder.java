/*
 * Keeps read state for notices in one comma-terminated id string stored in the Facaicache
 * preferences, and uses it in two places. setData shows or hides the unread dot by checking the
 * bound id against that string. The click listener appends the id the first time a notice is
 * opened, then launches the detail screen. The listener reads the bean that setData stored, so a
 * row must be bound before it can be clicked.
 */
package com.example.wby.facaizhu.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.bean.notice_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One platform notice (平台公告): title, time and an unread dot. A tap records the id in
 * "Facaicache"/"cacheid" (read by Notice_Fragmentv1 to count unread notices), lowers the unread
 * count and opens MessageDetailActivity with the notice as "bean".
 */
public class noticeitemViewHolder extends BaseViewHolder<notice_bean.InfoBean.PublicNoticeOpenListBean> {
    TextView titleView;
    TextView timeView;
    TextView pointView;
    /**
     * This is replaced on every bind. The single listener created in the constructor reads it, so
     * a click always acts on the most recently bound notice.
     */
    private notice_bean.InfoBean.PublicNoticeOpenListBean notice;

    public noticeitemViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(itemView);
        titleView = (TextView) $(R.id.notice_title);
        timeView = (TextView) $(R.id.notice_time);
        pointView = (TextView) $(R.id.notice_point);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cacheid = PrefsUtils.getStringOrDefault("Facaicache", "cacheid", "");
                // The leading comma puts every id, the first one too, between two commas. So
                // looking for ",12," cannot match 112 or 123. With "5,12," stored, the search for
                // ",12," runs over ",5,12," and finds it.
                if (!("," + cacheid).contains("," + notice.getId() + ",")) {
                    // Each id is appended with a trailing comma, so the string grows from "5," to
                    // "5,12,". A notice already listed is never added twice.
                    PrefsUtils.putString("Facaicache", "cacheid", cacheid + notice.getId() + ",");
                    // Only the first open of a notice lowers the unread count, and by exactly one;
                    // later opens skip this block.
                    Notice_Activity.reduceNoticeCount(1);
                    pointView.setVisibility(View.GONE);
                }
                Intent intent = new Intent();
                intent.putExtra("bean", notice);
                intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                // Started from the application context, so a new task flag is needed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(notice_bean.InfoBean.PublicNoticeOpenListBean bean) {
        notice = bean;
        titleView.setText(bean.getTitle());
        // Unlike the news rows, notices also show hours and minutes, in the device's default time
        // zone.
        timeView.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(bean.getInsertTime())));
        // This is the same comma-wrapped check the click listener uses. Both branches set
        // visibility, so a reused row never keeps the dot state of the notice it showed before.
        if (("," + PrefsUtils.getStringOrDefault("Facaicache", "cacheid", "")).contains("," + bean.getId() + ",")) {
            pointView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.VISIBLE);
        }
    }
}
