/*
 * Shows the same constant card text as the clickable variant, but in the icon-style layout with a
 * mask background and no click handling. The bound Integer is not read.
 */
package com.example.wby.facaizhu.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv2 extends BaseViewHolder<Integer> {
    int type;
    ImageView iconView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    public cardxstyqViewHolderv2(ViewGroup parent,int type) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        this.type = type;
        maskLayout=$(R.id.mask);
        iconView=$(R.id.icon);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);

    }
    AutoRelativeLayout maskLayout;
    @Override
    public void setData(Integer integer) {
        // Only the constructor's type varies the row: 2 gives ysy_yz_icon, and every other value,
        // including 0, gives ygq_yz_icon.
        if(type==2){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else {
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.tyj_ygq_icon);
        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        moneyView.setText("8888");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： " + "永久有效");

    }
}
