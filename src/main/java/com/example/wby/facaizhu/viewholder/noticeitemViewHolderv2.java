/*
 * Keeps read state for push messages in its own comma-terminated id list under the cacheid2 key of
 * Facaicache, separate from the notice list, so equal ids in the two lists never mark each other
 * read. setData shows the unread dot only when the id is missing from that list. The click
 * listener adds the id on first open, lowers the message count and launches the detail screen. It
 * reuses the notice row layout and view ids, and it relies on setData having stored the message
 * first.
 */
package com.example.wby.facaizhu.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.bean.notice_mess_bean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One system push message (系统推送): title, time and an unread dot. A tap records the id in
 * "Facaicache"/"cacheid2" (read by Notice_Fragmentv2 to count unread messages), lowers the unread
 * count and opens MessageDetailActivity with the message as "bean".
 */
public class noticeitemViewHolderv2 extends BaseViewHolder<notice_mess_bean.InfoBean.PushMessageOpenListBean> {
    TextView titleView;
    TextView timeView;
    TextView pointView;
    /**
     * This is replaced on every bind and read by the one listener made in the constructor, so a
     * click acts on the message bound last.
     */
    private notice_mess_bean.InfoBean.PushMessageOpenListBean message;

    public noticeitemViewHolderv2(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(itemView);
        titleView = (TextView) $(R.id.notice_title);
        timeView = (TextView) $(R.id.notice_time);
        pointView = (TextView) $(R.id.notice_point);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cacheid = PrefsUtils.getStringOrDefault("Facaicache", "cacheid2", "");
                // Wrapping the stored list in a leading comma and searching for ",id," gives
                // whole-id matches only. With "7,30," stored, id 3 looks for ",3," in ",7,30," and
                // finds nothing.
                if (!("," + cacheid).contains("," + message.getId() + ",")) {
                    // The id is appended with its trailing comma, so "7," grows to "7,30,"; an id
                    // already present is never written again.
                    PrefsUtils.putString("Facaicache", "cacheid2", cacheid + message.getId() + ",");
                    // The message count drops by one only on a message's first open; the notice
                    // count is left alone.
                    Notice_Activity.reduceMessageCount(1);
                    pointView.setVisibility(View.GONE);
                }
                Intent intent = new Intent();
                intent.putExtra("bean", message);
                intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                // Started from the application context, so a new task flag is needed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(notice_mess_bean.InfoBean.PushMessageOpenListBean bean) {
        message = bean;
        titleView.setText(bean.getTitle());
        // This is formatted with hours and minutes in the device's default time zone, the same as
        // the notice rows.
        timeView.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(bean.getInsertTime())));
        // Both branches set the dot, so a reused row cannot carry over the read state of the
        // message it held before.
        if (("," + PrefsUtils.getStringOrDefault("Facaicache", "cacheid2", "")).contains("," + bean.getId() + ",")) {
            pointView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.VISIBLE);
        }
    }
}
