/*
 * Shows the static contact_us layout and hands its back control to the normal back behaviour; it
 * loads nothing and keeps no state.
 */
package com.example.wby.facaizhu.activity.discover;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.wby.facaizhu.R;

/**
 * "联系我们" contact page, opened from Discover_Fragment. The contact details are static text in
 * the layout.
 */
public class Contact_us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
