package com.example.wby.facaizhu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * "快充" quick-recharge screen (reached from the bank-card flow when BaseApplication.wayincard == 2).
 */
public class ProntopagoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prontopago_activity);
    }
}
