/*
 * Shows one message in detail from a Parcelable passed in the intent extra "bean". onCreate binds
 * the views with ButterKnife and wires the exit button to onBackPressed. It then tests the extra
 * against four bean types in turn; the first match fills the title, renders the content as HTML,
 * sets the tip header and formats the bean's insert time. An extra of any other type matches no
 * branch and leaves the layout's text as it is.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.discover_bean;
import com.example.wby.facaizhu.bean.news_bean;
import com.example.wby.facaizhu.bean.notice_bean;
import com.example.wby.facaizhu.bean.notice_mess_bean;
import com.example.wby.facaizhu.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailActivity extends AppCompatActivity {

    @BindView(R.id.message_detail_exit_btn)
    ImageView messageDetailExitBtn;
    @BindView(R.id.msg_detail_title)
    TextView msgDetailTitle;
    @BindView(R.id.msg_detail_time)
    TextView msgDetailTime;
    @BindView(R.id.msg_detail_user)
    TextView msgDetailUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagedetail_layout);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);
        messageDetailExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 MessageDetailActivity.this.onBackPressed();
            }
        });
        try {
            // The tip header is not among the bound fields, so it is looked up directly.
            TextView tipText = (TextView) findViewById(R.id.tip);
            // The pattern gives year.month.day, then five spaces, then 24-hour hours and minutes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd     HH:mm");
             // instanceof is false for a missing extra, so a null bean falls through every branch
             // without error.
             if (getIntent().getParcelableExtra("bean") instanceof discover_bean.FinancialAdvisorysBean){
                discover_bean.FinancialAdvisorysBean  advisory = getIntent().getParcelableExtra("bean");
                msgDetailUser.setText(Html.fromHtml(advisory.getContent()));//发现消息部分解析的是html的标签格式
                msgDetailTitle.setText(advisory.getTitle());
                // The advisory branch and the news branch both show this same header text.
                tipText.setText("理财资讯详情");
                Date dateTime = new Date(advisory.getInsertTime());
                msgDetailTime.setText(simpleDateFormat.format(dateTime));


            }else if (getIntent().getParcelableExtra("bean") instanceof notice_bean.InfoBean.PublicNoticeOpenListBean){
                notice_bean.InfoBean.PublicNoticeOpenListBean notice = getIntent().getParcelableExtra("bean");
                msgDetailUser.setText(Html.fromHtml(notice.getContent()));//公告消息解析的也是html的格式的
                msgDetailTitle.setText(notice.getTitle());
                tipText.setText("平台公告详情");
                Date dateTime = new Date(notice.getInsertTime());
                msgDetailTime.setText(simpleDateFormat.format(dateTime));
            }else if (getIntent().getParcelableExtra("bean") instanceof news_bean.InfoBean){
                    news_bean.InfoBean news = getIntent().getParcelableExtra("bean");
                    msgDetailUser.setText(Html.fromHtml(news.getContent()));//消息内容
                    msgDetailTitle.setText(news.getTitle());
                tipText.setText("理财资讯详情");
                Date dateTime = new Date(news.getInsertTime());
                msgDetailTime.setText(simpleDateFormat.format(dateTime));//时间

            }else if (getIntent().getParcelableExtra("bean")  instanceof notice_mess_bean.InfoBean.PushMessageOpenListBean){
                notice_mess_bean.InfoBean.PushMessageOpenListBean push = getIntent().getParcelableExtra("bean");
                // Only this branch guards the HTML step on its own, so a failure while parsing the
                // content is logged and the title, header and time are still set.
                try {
                    msgDetailUser.setText(Html.fromHtml(push.getConnet()));//导入html解析
                }catch (Exception e){
                    Logger.d("devlog","哦"+e);
                }
                msgDetailTitle.setText(push.getTitle());
                tipText.setText("系统推送详情");
                Date dateTime = new Date(push.getInsertTime());
                msgDetailTime.setText(simpleDateFormat.format(dateTime));//时间
            }
        }catch (Exception e){
            // Any other failure inside a branch is logged here and ends that branch, leaving the
            // views it had not yet reached unchanged.
            Logger.d("devlog",""+e);
        }

    }
    @Override
    public void onBackPressed() {
        finish();
    }

}
