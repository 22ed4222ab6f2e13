/*
 * Shows one fixed-income product passed in the Intent. Its title goes in the header, a summary
 * fragment sits on top, and a details-and-records fragment sits below; both get the same product
 * as their "bean" argument. The buy button refuses a sold-out product with a toast and otherwise
 * hands the product to SnappedActivity. The exit button only finishes.
 */
package com.example.wby.facaizhu.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.SnappedActivity;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.fragment.earn.EarnVertical1_Fragment;
import com.example.wby.facaizhu.fragment.earn.EarnVertical2_Fragment;
import com.example.wby.facaizhu.util.ToastUtils;

/**
 * 固收 product detail; opened from the PageFragment_v*_gs lists with an earn_bean.ProductBean as "bean".
 * The summary (EarnVertical1_Fragment) sits above the details and records tabs (EarnVertical2_Fragment);
 * both read the product from their "bean" argument. The buy button opens SnappedActivity with it.
 */
public class EarnDetail_Activity extends AppCompatActivity {

    /**
     * Read once from the "bean" extra; the title, both fragments and the buy button all use this
     * same object.
     */
    private earn_bean.ProductBean product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_detail_activity);
        product = getIntent().getParcelableExtra("bean");
        ((TextView) findViewById(R.id.earn_detail_title)).setText(product.getTitle());

        // After a recreation the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.earn_detail_top, withProduct(new EarnVertical1_Fragment()))
                    .add(R.id.earn_detail_bottom, withProduct(new EarnVertical2_Fragment()))
                    .commit();
        }

        findViewById(R.id.earn_detail_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.earn_detail_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" is sold out, as in the lists.
                if ("1".equals(product.getProductStatus())) {
                    ToastUtils.show("该产品已售罄");
                } else {
                    Intent intent = new Intent(EarnDetail_Activity.this, SnappedActivity.class);
                    // The product goes on under the same "bean" key it arrived with.
                    intent.putExtra("bean", product);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each fragment gets its own Bundle, each holding the same product under "bean", which is the
     * key the fragments read.
     */
    private Fragment withProduct(Fragment fragment) {
        Bundle args = new Bundle();
        args.putParcelable("bean", product);
        fragment.setArguments(args);
        return fragment;
    }
}
