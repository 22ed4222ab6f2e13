/*
 * Fragment that shows three gift descriptions for a power.InfoBean supplied in its arguments under
 * "bean", using the bojin_fragment layout. createView stores the bean, and onCreateView binds the
 * six TextViews with ButterKnife on BaseFragment's root view. initView puts the upgrade, interest
 * and birthday gift texts into the content views and leaves the titles as the layout sets them.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.power;
import com.example.wby.facaizhu.fragment.BaseFragment;

public class Bojin_fragment extends BaseFragment {

    @BindView(R.id.bojin_vip_title)
    TextView bojinVipTitle;
    @BindView(R.id.bojin_vip_content)
    TextView bojinVipContent;
    @BindView(R.id.bojin_vip_title1)
    TextView bojinVipTitle1;
    @BindView(R.id.bojin_vip_content1)
    TextView bojinVipContent1;
    @BindView(R.id.bojin_vip_title2)
    TextView bojinVipTitle2;
    @BindView(R.id.bojin_vip_content2)
    TextView bojinVipContent2;

    /**
     * Filled in createView and dereferenced in initView; a missing "bean" argument leaves it null
     * and makes initView throw.
     */
    private power.InfoBean infoBean;




    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the "bean" argument to be a power.InfoBean; getArguments() itself must
        // not be null.
        infoBean = (power.InfoBean) getArguments().get("bean");
        return LayoutInflater.from(getActivity()).inflate(R.layout.bojin_fragment, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Each content view takes one gift field: upgrade, then interest, then birthday.
        bojinVipContent.setText(infoBean.getUpgradeGift());
        bojinVipContent1.setText(infoBean.getInterestGift());
        bojinVipContent2.setText(infoBean.getBirthdayGift());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
