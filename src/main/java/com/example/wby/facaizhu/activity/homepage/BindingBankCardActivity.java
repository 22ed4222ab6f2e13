package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * Bind a bank card; extra "ha" = "cz" (recharge) or "tx" (withdraw) says where to continue.
 */
public class BindingBankCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingbankcard_activity);
    }
}
