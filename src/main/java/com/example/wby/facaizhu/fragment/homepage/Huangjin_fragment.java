/*
 * Shows the upgrade, interest and birthday gift texts of one power.InfoBean passed in the
 * arguments under "bean". createView reads the bean and inflates huangjin_vip_item. onCreateView
 * wraps the superclass view creation and then binds the annotated TextViews with ButterKnife.
 * initView writes the three gift strings into the content views.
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

public class Huangjin_fragment extends BaseFragment {


    private power.InfoBean vipInfo;

    @BindView(R.id.huangjin_vip_title)
    TextView huangjinVipTitle;
    @BindView(R.id.huangjin_vip_content)
    TextView huangjinVipContent;
    @BindView(R.id.huangjin_vip_title1)
    TextView huangjinVipTitle1;
    @BindView(R.id.huangjin_vip_content1)
    TextView huangjinVipContent1;
    @BindView(R.id.huangjin_vip_title2)
    TextView huangjinVipTitle2;
    @BindView(R.id.huangjin_vip_content2)
    TextView huangjinVipContent2;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must hold a power.InfoBean under "bean"; any other type fails this cast.
        vipInfo = (power.InfoBean) getArguments().get("bean");
        return LayoutInflater.from(getActivity()).inflate(R.layout.huangjin_vip_item,null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {


        // Relies on ButterKnife.bind having filled these fields and on vipInfo having been set in
        // createView.
        huangjinVipContent.setText(vipInfo.getUpgradeGift());
        huangjinVipContent1.setText(vipInfo.getInterestGift());
        huangjinVipContent2.setText(vipInfo.getBirthdayGift());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view super returned, so the fields are null until this line.
        ButterKnife.bind(this,view);
        return view;
    }
}
