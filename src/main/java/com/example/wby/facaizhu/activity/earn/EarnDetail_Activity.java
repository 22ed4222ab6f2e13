package com.example.wby.facaizhu.activity.earn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * 固收 product detail; opened from the PageFragment_v*_gs lists with an earn_bean.ProductBean as "bean".
 */
public class EarnDetail_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_detail_activity);
    }
}
