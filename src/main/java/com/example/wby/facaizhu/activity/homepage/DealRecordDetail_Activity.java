package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * One fund record; opened from DealRecord_Fragmentv1..v5 with a deal_detail_bean.InfoBean as "bean".
 */
public class DealRecordDetail_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealrecorddetail_activity);
    }
}
