/*
 * Builds the free-products screen from a collapsing header image, a TabLayout over a four-page
 * ViewPager, and a SwipeRefreshLayout. createView wires the views and shows the refresh spinner.
 * initView sets a flag on BaseApplication and runs onRefresh, which reloads the four page
 * fragments through static calls. Pull-to-refresh is allowed only while the app bar is fully
 * expanded. The header image is static so that setHeaderAction can attach a link without an
 * instance.
 */
package com.example.wby.facaizhu.fragment.free;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.adapter.MyPagerAdapter_bn;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.fragment.BaseFragment;

public class Free_Fragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    private View rootView;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Static, so it holds the view from the latest createView.
     */
    private static ImageView headerImage;
    /**
     * Must have at least as many entries as the adapter has pages, or the title loop below indexes
     * past the end.
     */
    private String[] tabTitles = {"全部", "0~500元", "500~1000元", "1000元以上"};
    private MyPagerAdapter_bn pagerAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.free, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        headerImage = (ImageView) rootView.findViewById(R.id.header);
        CollapsingToolbarLayout.LayoutParams llp = (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
        llp = (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
        // The header spans the screen and is half as tall. For example, a width of 1080 gives
        // 1080×540.
        llp.width = AppUtils.getScreenWidth();
        llp.height = AppUtils.getScreenWidth() / 2;
        headerImage.setLayoutParams(llp);
        pagerAdapter = new MyPagerAdapter_bn(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.content_view);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from creation until onRefresh finishes without an exception.
        refreshLayout.setRefreshing(true);
        // With four pages, a limit of 3 keeps every created page alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(this);
        }
        refreshLayout.setColorSchemeResources(R.color.blue);
        // Runs after setupWithViewPager, so these titles replace whatever the adapter supplied.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        return rootView;

    }

    @Override
    public void initView(View childView, Bundle savedInstanceState) {
        BaseApplication.main2 = true;
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // 刷新各页数据，出错时只记录日志
        try {
            // If any reload throws, the remaining reloads and setRefreshing(false) are skipped and
            // the exception is only logged.
            PageFragment_v0_bn.reload();
            PageFragment_v1_bn.reload();
            PageFragment_v2_bn.reload();
            PageFragment_v3_bn.reload();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            Logger.i("applog", "唉" + e);
        }
        Logger.i("applog", "刷新");
    }

    /**
     * Only valid after createView has run, since it uses the static header image. Each call
     * replaces the previous click target.
     */
    public static void setHeaderAction(final String url) {
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(url);
            }
        });


    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. At any other offset, swipe refresh
        // is disabled.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again because onPause removed the listener.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }

}
