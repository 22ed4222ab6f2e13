/*
 * Shows two kinds of calendar entries in one list and picks the row type from each item's runtime
 * class. InvestorsExpBean.InvestorsOpensBean items use view type 0 and calendarbnViewHolder, and
 * InvestorsFixBean.InvestorsOpensBean items use type 1 and calendargsViewHolder. Any other item is
 * logged and given type -1, for which OnCreateViewHolder throws InvalidParameterException.
 */
package com.example.wby.facaizhu.adapter;

import android.view.ViewGroup;

import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.viewholder.calendarbnViewHolder;
import com.example.wby.facaizhu.viewholder.calendargsViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class complex_calendar_Adapter extends RecyclerArrayAdapter<Object> {


    public complex_calendar_Adapter() {
        super(AppUtils.getAppContext());


    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof calendar_beanv2.InvestorsExpBean.InvestorsOpensBean) {
            return 0;
        } else if (getItem(position) instanceof calendar_beanv2.InvestorsFixBean.InvestorsOpensBean) {
            return 1;
        } else {
            // Logging toString shows which unexpected class reached the list before holder
            // creation fails.
            Logger.d("wby", "数据类型。。：：" + getItem(position).toString());
            return -1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder holder;
        switch (type) {
            case 0:
                holder = new calendarbnViewHolder(parent);
                break;
            case 1:
                holder = new calendargsViewHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }


}
