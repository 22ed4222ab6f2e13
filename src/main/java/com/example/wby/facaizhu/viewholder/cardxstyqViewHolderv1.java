/*
 * Shows one constant card in the standard card row. The bound Integer is never read, so every bind
 * sets the same background, note, amount 8888 and permanent validity. Tapping the row opens
 * MyCardDetail_Activity.
 */
package com.example.wby.facaizhu.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.homepage.MyCardDetail_Activity;
import com.example.wby.facaizhu.util.AppUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv1 extends BaseViewHolder<Integer> {
    TextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView noteView;
    AutoRelativeLayout backgroundLayout;
    public cardxstyqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        backgroundLayout=$(R.id.opq);
        backgroundLayout=$(R.id.opq);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);

        // Set once per holder and independent of the bound item, so every row of this type opens
        // the same screen. Starting from the application context needs FLAG_ACTIVITY_NEW_TASK.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MyCardDetail_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(Integer integer) {
        // All values are constants, so rebinding a recycled holder always yields an identical row.
        backgroundLayout.setBackgroundResource(R.drawable.tyj_icon);
        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        moneyView.setText("8888");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： " + "永久有效");
    }
}
