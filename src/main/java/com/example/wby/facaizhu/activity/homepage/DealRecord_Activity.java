package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * 交易明细 (fund records); opened from the home grid.
 */
public class DealRecord_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealrecord_activity);
    }
}
