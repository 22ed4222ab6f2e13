package com.example.wby.facaizhu.activity.earn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * Coupon picker (选择卡券); SnappedActivity starts it for result with the usable coupons in "oh".
 */
public class Earn_card extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_card);
    }
}
