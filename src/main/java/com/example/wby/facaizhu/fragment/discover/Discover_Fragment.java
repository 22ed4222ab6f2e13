/*
 * Shows the discover tab: a banner carousel, three news rows with title, picture and time, a
 * notice line, and links to the notice, news list, contact, about and question pages. createView
 * inflates the layout, keeps the views in static fields and wires the clicks, and initView and
 * each swipe call loadDiscover. loadDiscover may first bind a cached answer, then always asks the
 * server; on success it binds the answer, caches it and stops the spinner. bindData parses the
 * JSON into the shared static discoverBean, which the news clicks read, and passes the banners to
 * setupBanners. setupBanners sets the bannerLooping flag, which the lifecycle methods check before
 * they resume the carousel.
 */
package com.example.wby.facaizhu.fragment.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.discover.Contact_us;
import com.example.wby.facaizhu.activity.discover.News_Activity;
import com.example.wby.facaizhu.activity.homepage.MessageDetailActivity;
import com.example.wby.facaizhu.activity.homepage.Notice_Activity;
import com.example.wby.facaizhu.adapter.TestLoopAdapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.bean.discover_bean;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.CacheFile;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.Logger;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Discover_Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    /**
     * Set by setupBanners and true when the carousel should auto-play, so onResume and
     * onHiddenChanged resume it only then; it starts false, so nothing resumes before data is
     * bound.
     */
    private static Boolean bannerLooping = false;
    private AutoRelativeLayout newsLayout1;
    private AutoRelativeLayout newsLayout2;
    private AutoRelativeLayout newsLayout3;
    private AutoRelativeLayout noticeLayout;
    private AutoRelativeLayout newsListLayout;
    private AutoRelativeLayout contactLayout;
    private AutoRelativeLayout aboutUsLayout;
    private AutoRelativeLayout questionLayout;
    /**
     * These views are static so that the static loadDiscover and bindData can write to them; each
     * createView replaces them with the newest inflated views.
     */
    private static TextView newsTitle1;
    private static TextView newsTitle2;
    private static TextView newsTitle3;
    private static TextView newsTime1;
    private static TextView newsTime2;
    private static TextView newsTime3;
    private static ImageView newsImage1;
    private static ImageView newsImage2;
    private static ImageView newsImage3;

    /**
     * Becomes 1 when the cache read starts and is never reset in this class, so the cached answer
     * is read at most once while the class stays loaded.
     */
    private static int fetchStarted = 0;
    /**
     * Stays true until the server first answers or the request fails; it gates both the cache
     * binding and the spinner shown when the tab reappears.
     */
    private static Boolean needsRefresh = true;

    /**
     * Last parsed answer, shared by bindData and the news row clicks; it is null until a parse
     * succeeds.
     */
    private static discover_bean discoverBean;

    private static TextView noticeText;
    private static RollPagerView rollPagerView;
    private static TestLoopAdapter loopAdapter;

    private HashMap parameters = new HashMap();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.discover, null);
        noticeLayout = (AutoRelativeLayout) rootView.findViewById(R.id.gg);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.content_view);
        newsLayout1 = (AutoRelativeLayout) rootView.findViewById(R.id.news1);
        newsLayout2 = (AutoRelativeLayout) rootView.findViewById(R.id.news2);
        newsLayout3 = (AutoRelativeLayout) rootView.findViewById(R.id.news3);
        contactLayout = (AutoRelativeLayout) rootView.findViewById(R.id.contact_us_layout);
        questionLayout = (AutoRelativeLayout) rootView.findViewById(R.id.question_layout);
        aboutUsLayout = (AutoRelativeLayout) rootView.findViewById(R.id.about_us_layout);
        // The three news rows reuse the same child ids, so each lookup goes through its own row
        // first; a plain rootView lookup would find only the first row's child.
        newsTitle1 = (TextView) rootView.findViewById(R.id.news1).findViewById(R.id.text1);
        newsTitle2 = (TextView) rootView.findViewById(R.id.news2).findViewById(R.id.text1);
        newsTitle3 = (TextView) rootView.findViewById(R.id.news3).findViewById(R.id.text1);
        newsTime1 = (TextView) rootView.findViewById(R.id.news1).findViewById(R.id.time);
        newsTime2 = (TextView) rootView.findViewById(R.id.news2).findViewById(R.id.time);
        newsTime3 = (TextView) rootView.findViewById(R.id.news3).findViewById(R.id.time);
        newsImage1 = (ImageView) rootView.findViewById(R.id.news1).findViewById(R.id.image4);
        newsImage2 = (ImageView) rootView.findViewById(R.id.news2).findViewById(R.id.image4);
        newsImage3 = (ImageView) rootView.findViewById(R.id.news3).findViewById(R.id.image4);
        noticeText = (TextView) rootView.findViewById(R.id.notice);
        newsListLayout = (AutoRelativeLayout) rootView.findViewById(R.id.news);
        rollPagerView = (RollPagerView) rootView.findViewById(R.id.roll);
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), Notice_Activity.class);
                startActivity(intent);
            }

        });
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Row n opens the detail screen with advisory n of the last answer; clicks made before any
        // bind do nothing because discoverBean is still null.
        newsLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", discoverBean.getFinancialAdvisorys().get(0));
                    intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        newsLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", discoverBean.getFinancialAdvisorys().get(1));
                    intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        newsLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", discoverBean.getFinancialAdvisorys().get(2));
                    intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl("aboutus.jpg");
            }
        });
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl("img.site.example/html/question/question.html");
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), Contact_us.class);
                startActivity(intent);
            }

        });

        newsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), News_Activity.class);
                startActivity(intent);
            }

        });
        // The banner fills the screen width at half that height, so a screen 1080 pixels wide
        // gives a banner 540 pixels high.
        rollPagerView.setLayoutParams(new AutoLinearLayout.LayoutParams(AppUtils.getScreenWidth(), AppUtils.getScreenWidth() / 2));
        //设置播放时间间隔
        rollPagerView.setPlayDelay(3000);
        //设置指示器
        rollPagerView.setHintView(new ColorPointHintView(AppUtils.getAppContext(), AppUtils.parseColor("#ff00aaee"), AppUtils.parseColor("#ffadadad")));
        return rootView;
    }

    /**
     * Turns the banner list into the image URLs for the pages plus a map from each image URL to
     * its hdUrl for the adapter, then decides whether the carousel loops.
     */
    private static void setupBanners(ArrayList<discover_bean.BannersBean> bannerList) {
        HashMap<String, String> banners = new HashMap<>();
        ArrayList<String> bannerImageList = new ArrayList<String>();
        for (int i = 0; i < bannerList.size(); i++) {
            if (bannerList != null && bannerList.get(i) != null && bannerList.get(i).getImgUrl() != null) {
                // Semicolons are stripped before the image URL is used as both key and page, so
                // "a.jpg;" becomes "a.jpg"; entries with a null item or a null image URL are
                // dropped.
                banners.put(bannerList.get(i).getImgUrl().replace(";", ""), bannerList.get(i).getHdUrl());
                bannerImageList.add(bannerList.get(i).getImgUrl().replace(";", ""));

            }
           }
        rollPagerView.setAdapter(loopAdapter = new TestLoopAdapter(rollPagerView, bannerImageList, banners));
        // The test counts distinct map keys, not pages: one banner, or two banners with the same
        // image URL, stops the carousel, while zero or several distinct banners leave it playing.
        if (banners.size() == 1) {
            rollPagerView.pause();
            bannerLooping = false;
        } else {
            rollPagerView.resume();
            bannerLooping = true;
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The flag is set true here and cleared when the server answers; the first load then runs
        // as if the user had swiped.
        BaseApplication.main4 = true;
        onRefresh();
    }

    @Override
    public void onStop() {
        // Pausing on both stop and pause keeps the carousel from advancing off screen; only
        // onResume and onHiddenChanged restart it.
        super.onStop();

        rollPagerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("dev", "onResume");
        // Resumes only when setupBanners chose looping, so a single banner stays still after the
        // user returns.
        if (bannerLooping) {
            rollPagerView.resume();
            Logger.d("dev", "i开始");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        rollPagerView.pause();
        Logger.d("dev", "i停");
        Logger.d("dev", "onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab can be hidden and shown without lifecycle calls, so the carousel is paused and
        // resumed here as well.
        if (isHidden()) {
            Logger.d("dev", "i停");
            rollPagerView.pause();
        } else {
            if (bannerLooping) {
                rollPagerView.resume();
                Logger.d("dev", "i开始");
            }
            // While neither a server answer nor a failure has arrived, returning to the tab shows
            // the spinner again.
            if (needsRefresh) swipeRefreshLayout.setRefreshing(true);
        }
    }


    @Override
    public void onRefresh() {
        loadDiscover();
    }


    /**
     * Static so that it can run without a fragment reference; it uses the static views and
     * swipeRefreshLayout, so createView must have run before any call.
     */
    public static void loadDiscover() {
        final CacheFile cacheFile = new CacheFile("\\discover.txt");
        // The cache is tried only before a server answer has set faxian, and only on the first
        // call.
        if(!BaseApplication.faxian&&fetchStarted == 0){
            fetchStarted = 1;
            cacheFile.load(new CacheFile.Callback() {
                @Override
                public void onLoaded(final String s) {
                    Logger.d("dev","发现页监听咯："+s);
                            AppUtils.getAppHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.d("dev","打印空时的返回："+s);
                                    // needsRefresh is read when the posted runnable runs, not when
                                    // the file finished loading, so if the server answered first
                                    // the older cached text is not bound over it; a null or empty
                                    // file is ignored.
                                    if (  needsRefresh&&s != null && !s.isEmpty()) {
                                        bindData(s);
                                        // The spinner stays on after the cached bind because the
                                        // server request is still outstanding.
                                        swipeRefreshLayout.setRefreshing(true);
                                    }
                                }
                            });
                }
            });
           }
            // The server request runs on every call, whether or not the cache was read.
            ApiClient.getInstance().postParameters("/Views/discover", "", new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                BaseApplication.main4 = false;
                BaseApplication.faxian = true;
                Logger.d("dev", "发现页数据返回");
                // The raw answer is saved before binding, so a later cold start can show it from
                // the cache.
                cacheFile.save(data, "\\discover.txt");
                needsRefresh = false;
                bindData(data);
                swipeRefreshLayout.setRefreshing(false);
            }
                @Override
                public void onRequestFailed() {
                    swipeRefreshLayout.setRefreshing(false);
                    needsRefresh = false;
                }
        });
    }

    /**
     * Parses the JSON and fills the banner, the news rows and the notice line; the static views
     * must already exist.
     */
    private static void bindData(String data) {

        discoverBean = GsonUtils.fromJson(data, discover_bean.class);
        // An answer that does not parse leaves the screen as it was.
        if (discoverBean == null) {
            return;
        }
        // Banners are set up only when the list is present and non-empty, so an answer without
        // banners keeps the current carousel.
        if (discoverBean != null&&discoverBean.getBanners()!=null && discoverBean.getBanners().size() != 0) {
            for (int i = 0; i < discoverBean.getBanners().size(); i++)
                Logger.d("dev", "发现：" + discoverBean.getBanners().get(i).getImgUrl());
            Logger.d("dev", "发现页的图片个数：" + discoverBean.getBanners().size());
            setupBanners(discoverBean.getBanners());
        }
        // Needs at least three financial advisories; indices 0 to 2 feed rows 1 to 3 in order,
        // matching the click handlers.
        newsTitle1.setText(discoverBean.getFinancialAdvisorys().get(0).getTitle());
        newsTitle2.setText(discoverBean.getFinancialAdvisorys().get(1).getTitle());
        newsTitle3.setText(discoverBean.getFinancialAdvisorys().get(2).getTitle());
        ImageLoader.loadRgb565(discoverBean.getFinancialAdvisorys().get(0).getTitleUrl(), newsImage1);
        ImageLoader.loadRgb565(discoverBean.getFinancialAdvisorys().get(1).getTitleUrl(), newsImage2);
        ImageLoader.loadRgb565(discoverBean.getFinancialAdvisorys().get(2).getTitleUrl(), newsImage3);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd    " + "HH:mm:ss");
        // insertTime is taken as milliseconds since the epoch and formatted in the default zone; 0
        // would show as "1970.01.01    00:00:00" in a UTC zone, with four spaces between date and
        // time as in the pattern.
        Date date1 = new Date(discoverBean.getFinancialAdvisorys().get(0).getInsertTime());
        Date date2 = new Date(discoverBean.getFinancialAdvisorys().get(1).getInsertTime());
        Date date3 = new Date(discoverBean.getFinancialAdvisorys().get(2).getInsertTime());
        newsTime1.setText(sdf.format(date1));
        newsTime2.setText(sdf.format(date2));
        newsTime3.setText(sdf.format(date3));
        // Only the first notice title is shown; with no notices the previous text stays.
        if (discoverBean.getPublicNotice().size() >= 1)
            noticeText.setText(discoverBean.getPublicNotice().get(0).getTitle());
    }
}
