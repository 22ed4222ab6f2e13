/*
 * Shows the supported banks in a recycler list. The adapter is attached with a progress view
 * first, then one POST to the bank-list path fills it with the banks parsed from the reply.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.adapter.recycler_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.bank_bean;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * List of supported banks and their limits; opened from MyBankActivity.
 */
public class Bank_List_Activity extends AppCompatActivity {

    private recycler_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list_activity);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new recycler_Adapter(12);
        // Attached with a progress view before the request is sent, so the progress view is in
        // place while the reply is pending; a failed request adds nothing.
        recyclerView.setAdapterWithProgress(adapter);
        // The body is an empty string because the bank list needs no user parameters.
        ApiClient.getInstance().postParameters(ApiUrls.bankListPath, "", new ApiClient.ResultCallback() {
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onSuccessWithData(String json) {
                Logger.d("devlog", "银行列表：" + json);
                // addAll appends, and the request runs once per onCreate, so each opening of the
                // screen fills the list once.
                adapter.addAll(GsonUtils.fromJson(json, bank_bean.class).getBanks());
            }
        });
    }
}
