package com.example.wby.facaizhu.activity.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.wby.facaizhu.R;

/**
 * 白拿 product detail; opened from the PageFragment_v*_bn lists with a free_beanv3.ProductBean as
 * "bean". FreeVertical1_Fragment reports to it through the static methods below.
 */
public class FreeDetail_Activity extends AppCompatActivity {

    /**
     * Whether a plan (period and style) is chosen in FreeVertical1_Fragment.
     */
    private static boolean styleChosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_detail_activity);
    }

    /**
     * Called when FreeVertical1_Fragment has built its view.
     */
    public static void onDetailFragmentCreated() {
    }

    /**
     * Called with the scroll position of FreeVertical1_Fragment's content.
     */
    public static void onContentScrolled(int scrollY) {
    }

    public static void setStyleChosen(boolean chosen) {
        styleChosen = chosen;
    }
}
