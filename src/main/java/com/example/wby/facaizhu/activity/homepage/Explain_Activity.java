/*
 * Builds a static help page of coupon rules. Four RuleCardView cards are each given a title and a
 * list of rule sentences, one card per kind: capital coupon, cash coupon, interest coupon and
 * experience money. They are appended to the layout's container, with a divider line between
 * neighbouring cards. The back icon and the system back key both close the page.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.view.RuleCardView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class Explain_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_explain);
        AutoLinearLayout layout = (AutoLinearLayout) findViewById(R.id.kk);

        ImageView backImg = (ImageView) findViewById(R.id.explain_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //分割线
        View divider2 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        View divider3 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        View divider1 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        // These params apply only to the dividers, stretching each to full width. The cards are
        // added with whatever layout params their views already carry.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加布局
        RuleCardView card1 = new RuleCardView();
        RuleCardView card2 = new RuleCardView();
        RuleCardView card3 = new RuleCardView();
        RuleCardView card4 = new RuleCardView();

        ArrayList<String> capitalList = new ArrayList<>();
        ArrayList<String> cashlist = new ArrayList<>();
        ArrayList<String> interestList = new ArrayList<>();
        ArrayList<String> experienceList = new ArrayList<>();
        cashlist.add("现金券适用于新手体验标以外的固收产品，不可叠加使用。");
        cashlist.add("现金券必须在有效期内使用，过期作废。");
        cashlist.add("现金券不可与加息券同时使用。");
        cashlist.add("每张现金券仅能使用一次，不可拆分使用。");
        cashlist.add("每张现金券都需满足使用条件才能使用。");
        interestList.add("加息券每次仅可使用一张，不可叠加使用。");
        interestList.add("加息券一次性使用，使用后系统回收。");
        interestList.add("加息券必须在有效期内使用，过期作废。");
        interestList.add("加息券不可与现金券同时使用。");
        experienceList.add("体验金仅用于投资金元宝体验标产品，其他产品不可用。");
        experienceList.add("体验金仅限一次性使用，不可拆分。");
        experienceList.add("体验金不可提现，所产生的收益可于首次投资后可以提现。");
        capitalList.add("本金券在投资中可抵部分虚拟本金，每次投资只可使用一张本金券，不可叠加。");
        capitalList.add("每张本金券只可使用一次，不拆分不找零，使用过后自动作废。");
        capitalList.add("本金券需按平台规则使用，投资总额（实投本金+虚拟本金）需满足起投金额，才可使用。");
        capitalList.add("本金券为虚拟本金，属于金元宝赠送用户的特别福利之一，只可领取利息，不可提现。");
        capitalList.add("超过有效期的本金券将不可使用。");

        // The order of the addView calls sets the on-screen order: capital, cash, interest, then
        // experience. Three dividers sit between the four cards.
        layout.addView(card1.createView("本金券", capitalList).getRootView());
        layout.addView(divider1.getRootView(), params);
        layout.addView(card2.createView("现金券", cashlist).getRootView());
        layout.addView(divider2.getRootView(), params);
        layout.addView(card3.createView("加息券", interestList).getRootView());
        layout.addView(divider3.getRootView(), params);
        layout.addView(card4.createView("体验金", experienceList).getRootView());
    }

    /**
     * Overridden so that back only finishes this activity, matching the back icon's behaviour.
     */
    @Override
    public void onBackPressed() {

        finish();
    }


}
