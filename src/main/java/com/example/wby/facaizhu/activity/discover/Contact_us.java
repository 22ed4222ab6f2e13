package com.example.wby.facaizhu.activity.discover;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * "联系我们" contact page, opened from Discover_Fragment.
 */
public class Contact_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
    }
}
