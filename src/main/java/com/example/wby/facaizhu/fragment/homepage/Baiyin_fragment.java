/*
 * Fragment that shows three gift texts from a power.InfoBean passed in its arguments under "bean".
 * createView reads the bean and inflates the vip_item layout. onCreateView takes the root view
 * from BaseFragment and binds the nine annotated views to it with ButterKnife. initView then
 * writes the bean's upgrade, interest and birthday gift strings into the three content TextViews.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.power;
import com.example.wby.facaizhu.fragment.BaseFragment;

public class Baiyin_fragment extends BaseFragment {


    @BindView(R.id.vip_item_img)
    ImageView vipItemImg;
    @BindView(R.id.vip_item_title)
    TextView vipItemTitle;
    @BindView(R.id.vip_item_content)
    TextView vipItemContent;
    @BindView(R.id.vip_item_img1)
    ImageView vipItemImg1;
    @BindView(R.id.vip_item_title1)
    TextView vipItemTitle1;
    @BindView(R.id.vip_item_content1)
    TextView vipItemContent1;
    @BindView(R.id.vip_item_img2)
    ImageView vipItemImg2;
    @BindView(R.id.vip_item_title2)
    TextView vipItemTitle2;
    @BindView(R.id.vip_item_content2)
    TextView vipItemContent2;

    /**
     * Set in createView from the arguments and read in initView, which dereferences it, so it must
     * be non-null by then.
     */
    private power.InfoBean infoBean;



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null. A value of another type under "bean" throws
        // ClassCastException here; a missing one leaves infoBean null, and initView then fails.
        infoBean = (power.InfoBean) getArguments().get("bean");
        // Inflated with a null parent, so the layout_* attributes on vip_item's root are not
        // applied against any container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.vip_item, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Only the content views are filled; the images and titles keep what the layout gives
        // them.
        vipItemContent.setText(infoBean.getUpgradeGift());
        vipItemContent1.setText(infoBean.getInterestGift());
        vipItemContent2.setText(infoBean.getBirthdayGift());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields against rootView; every annotated id must exist in that view
        // or the bind fails.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
