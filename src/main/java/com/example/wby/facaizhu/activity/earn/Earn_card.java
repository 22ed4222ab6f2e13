/*
 * Lists the coupons the caller passes in and returns the one tapped. The click handler picks a
 * result code from the coupon's class. take stores the coupon id under two prefs keys, puts the
 * coupon in the result Intent and finishes. Back reports 30 with no data. The caller tells the
 * coupon kind apart by the result code alone, so the class checks and the codes must stay in step.
 */
package com.example.wby.facaizhu.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.adapter.complex_card_Adapter;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * Coupon picker (选择卡券); SnappedActivity starts it for result with the usable coupons in "oh".
 * A tapped coupon goes back in "kk" with result 50 (cash), 10 (principal) or 40 (rate boost), and
 * is stored as "cardid" (the coupon taken) and "tempcardid" (the row marked when the list shows
 * again). Leaving without a tap answers 30.
 */
public class Earn_card extends AppCompatActivity {

    private complex_card_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_card);
        ArrayList<Parcelable> coupons = getIntent().getParcelableArrayListExtra("oh");

        EasyRecyclerView list = (EasyRecyclerView) findViewById(R.id.earn_card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Any version other than 1..3 gives the earn_card holders of the user.* coupons.
        adapter = new complex_card_Adapter(0, this);
        adapter.addAll(coupons);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Object coupon = adapter.getItem(position);
                // An item of any other class does nothing when tapped, and the screen stays open.
                if (coupon instanceof user.CouponsBean) {
                    take(((user.CouponsBean) coupon).getId(), (Parcelable) coupon, 50);
                } else if (coupon instanceof user.CouponCapitalBean) {
                    take(((user.CouponCapitalBean) coupon).getId(), (Parcelable) coupon, 10);
                } else if (coupon instanceof user.CouponInterestsBean) {
                    take(((user.CouponInterestsBean) coupon).getId(), (Parcelable) coupon, 40);
                }
            }
        });
        list.setAdapter(adapter);

        findViewById(R.id.earn_card_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void take(String id, Parcelable coupon, int resultCode) {
        PrefsUtils.putString("Facai", "cardid", id);
        PrefsUtils.putString("Facai", "tempcardid", id);
        Intent data = new Intent();
        data.putExtra("kk", coupon);
        // setResult must come before finish so the caller receives the code and the coupon.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overridden so that system back, and the exit button that calls this, report 30 instead
        // of the default cancel result.
        setResult(30);
        finish();
    }
}
