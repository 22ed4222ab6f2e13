/*
 * Shows platform notices and system pushes in two tabs, each with a red-dot indicator. Whether a
 * dot shows is saved as a boolean flag, "notice" or "message", through PrefsUtils' plain or raw
 * accessors depending on BaseApplication.isLogin, and onCreate reads it back. Static count fields
 * and dot views let other code call the set, add and reduce methods; each call recomputes the flag
 * and the dot from whether the count is nonzero. Leaving the activity asks HomePage_Fragment to
 * refresh its notice icon.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.fragment.homepage.HomePage_Fragment;
import com.example.wby.facaizhu.fragment.homepage.Notice_Fragmentv1;
import com.example.wby.facaizhu.fragment.homepage.Notice_Fragmentv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.MyFragmentTabHost;

/**
 * 公告推送
 */
public class Notice_Activity extends AppCompatActivity {

    /**
     * Kept only in memory; what is saved is the boolean flag derived from it, not the number.
     */
    private static int noticeCount;
    private static int messageCount;
    /**
     * Assigned in onCreate, so the static count methods depend on this activity having been
     * created before they can update a view.
     */
    private static TextView noticeDot;
    private static TextView messageDot;

    MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_notice);
        tabHost = (MyFragmentTabHost) findViewById(R.id.detail_tabhost);
        // Tab contents go into the zanwei container, keyed by the tag strings "frist" and
        // "second".
        tabHost.setup(AppUtils.getAppContext(), getSupportFragmentManager(), R.id.zanwei);

        ImageView backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle args1 = new Bundle();
        args1.putString("key","frist");
        View view1 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv1 = (TextView) view1.findViewById(R.id.name);
        tv1.setText("平台公告");

        noticeDot = (TextView) view1.findViewById(R.id.notice_point);
        boolean isNoticeDot;
        // Logged-in and logged-out states read the flag through different accessors, matching the
        // accessor the static methods use when writing it. onCreate only ever makes the dot
        // visible; when the flag is false the dot keeps the visibility set in its layout.
        if (BaseApplication.isLogin){
            isNoticeDot = PrefsUtils.getBoolean("Facai","notice");
            if (isNoticeDot)
                noticeDot.setVisibility(View.VISIBLE);
        }else{
            isNoticeDot = PrefsUtils.getRawBoolean("Facai","notice");
            if (isNoticeDot)
                noticeDot.setVisibility(View.VISIBLE);
        }
        tabHost.addTab(tabHost.newTabSpec("frist").setIndicator(view1), Notice_Fragmentv1.class, args1);

        Bundle args2 = new Bundle();
        args2.putString("key","second");
        View view2 = AppUtils.inflateView(R.layout.tab_item);
        TextView tv2 = (TextView) view2.findViewById(R.id.name);
        tv2.setText("系统推送");
        messageDot = (TextView) view2.findViewById(R.id.notice_point);
        boolean isMessageDot;
        if (BaseApplication.isLogin){
            isMessageDot = PrefsUtils.getBoolean("Facai","message");
            if (isMessageDot)
                messageDot.setVisibility(View.VISIBLE);
        }else{
            isMessageDot = PrefsUtils.getRawBoolean("Facai","message");
            if (isMessageDot)
                messageDot.setVisibility(View.VISIBLE);
        }
        tabHost.addTab(tabHost.newTabSpec("second").setIndicator(view2), Notice_Fragmentv2.class, args2);
    }

    /**
     * Replaces the count. For example, setNoticeCount(0) writes false and hides the dot, while
     * setNoticeCount(2) writes true and shows it.
     */
    public static void setNoticeCount(int count){
        noticeCount = count;
        if (noticeCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",true);
            else
                PrefsUtils.putRawBoolean("Facai","notice",true);
            noticeDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",false);
            else
                PrefsUtils.putRawBoolean("Facai","notice",false);
            noticeDot.setVisibility(View.GONE);
        }
    }

    /**
     * Adds to the running count, then applies the same nonzero rule as setNoticeCount; starting
     * from 0, addNoticeCount(3) gives 3 and shows the dot.
     */
    public static void addNoticeCount(int count){
        noticeCount += count;
        if (noticeCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",true);
            else
                PrefsUtils.putRawBoolean("Facai","notice",true);
            noticeDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",false);
            else
                PrefsUtils.putRawBoolean("Facai","notice",false);
            noticeDot.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts from the running count; continuing the example, reduceNoticeCount(3) brings 3 back
     * to 0, which writes false and hides the dot.
     */
    public static void reduceNoticeCount(int count){
        noticeCount -= count;
        if (noticeCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",true);
            else
                PrefsUtils.putRawBoolean("Facai","notice",true);
            noticeDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","notice",false);
            else
                PrefsUtils.putRawBoolean("Facai","notice",false);
            noticeDot.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setNoticeCount, but for the "message" flag and the second tab's dot.
     */
    public static void setMessageCount(int count){
        messageCount = count;
        if (messageCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",true);
            else
                PrefsUtils.putRawBoolean("Facai","message",true);
            messageDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",false);
            else
                PrefsUtils.putRawBoolean("Facai","message",false);
            messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Adds to the message count, then updates the flag and dot from whether the total is nonzero.
     */
    public static void addMessageCount(int count){
        messageCount += count;
        if (messageCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",true);
            else
                PrefsUtils.putRawBoolean("Facai","message",true);
            messageDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",false);
            else
                PrefsUtils.putRawBoolean("Facai","message",false);
            messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts from the message count; the dot is hidden only when the total is 0.
     */
    public static void reduceMessageCount(int count){
        messageCount -= count;
        if (messageCount !=0){
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",true);
            else
                PrefsUtils.putRawBoolean("Facai","message",true);
            messageDot.setVisibility(View.VISIBLE);
        }else{
            if (BaseApplication.isLogin)
                PrefsUtils.putBoolean("Facai","message",false);
            else
                PrefsUtils.putRawBoolean("Facai","message",false);
            messageDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // finish() does not end this method, so this call still runs and refreshes the home page
        // icon from the flags written while this screen was open.
        HomePage_Fragment.refreshNoticeIcon();
    }
}
