/*
 * Main earn screen: a collapsing header image, a scrollable tab strip over a ViewPager of
 * product-list pages, and a swipe-to-refresh wrapper. A refresh calls the static refresh of the
 * four page fragment classes, and the page fragments set the header's click link through the
 * static setHeaderLink. Swipe-to-refresh is enabled only while the app bar is fully expanded. The
 * offset listener is added on resume and removed on pause.
 */
package com.example.wby.facaizhu.fragment.earn;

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
import com.example.wby.facaizhu.adapter.MyPagerAdapter_gs;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.fragment.BaseFragment;

public class Earn_Fragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned to tabs by index, so the pager adapter must supply at most four pages.
     */
    private String[] tabTitles = {"全部","0~3个月","3~6个月","6个月以上"};
    private static SwipeRefreshLayout refreshLayout;
    private MyPagerAdapter_gs pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    private View rootView;
    /**
     * Static so that setHeaderLink, called from the page fragments' response callbacks, can reach
     * the header of the most recently created view.
     */
    private static ImageView headerImage;



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.earn, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        headerImage = (ImageView)rootView.findViewById(R.id.header);
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
        params = (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
        params.width = AppUtils.getScreenWidth();
        // The header is screen-width wide with a 2:1 aspect; for example, 1080 px wide gives 540
        // px high.
        params.height = AppUtils.getScreenWidth() / 2;
        headerImage.setLayoutParams(params);
        pagerAdapter = new MyPagerAdapter_gs(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.content_view);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from creation until onRefresh clears it.
        refreshLayout.setRefreshing(true);
        // Keeps three pages on each side alive, so all four tabs stay created while switching.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(this);
        }
        refreshLayout.setColorSchemeResources(R.color.blue);

        // Titles are set after setupWithViewPager has created one tab per adapter page, so they
        // replace whatever titles the adapter supplies.
        for(int i=0;i<tabLayout.getTabCount();i++){
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        return rootView;
    }
    /**
     * Replaces the header's click listener so a tap opens link through AppUtils.openUrl. Each call
     * overwrites the previous link.
     */
    public static void setHeaderLink(final String link){
        headerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openUrl(link);
            }
        });
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Sets the application-wide main3 flag before the first refresh.
        BaseApplication.main3 = true;
        onRefresh();

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded. Only then is pull-to-refresh enabled;
        // while the header is partly collapsed, pulls do not start a refresh.
        if (verticalOffset == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }


    @Override
    public void onRefresh() {
        Logger.d("wby","刷新。。。。");
        // The spinner is cleared right after the four refresh calls return, without waiting for
        // their network responses. If any call throws, the later ones are skipped, the exception
        // is only logged and the spinner is left as it was.
        try {
            PageFragment_v0_gs.refresh();
            PageFragment_v1_gs.refresh();
            PageFragment_v2_gs.refresh();
            PageFragment_v3_gs.refresh();
            refreshLayout.setRefreshing(false);
        }catch (Exception e){
            Logger.d("wby","唉"+e);
        }


    }
}
