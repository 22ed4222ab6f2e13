/*
 * Lists notices grouped by month: String items become month headers with view type 0, and every
 * other item becomes a notice row with type 1.
 */
package com.example.wby.facaizhu.adapter;

import android.view.ViewGroup;

import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.viewholder.noticeitemViewHolder;
import com.example.wby.facaizhu.viewholder.noticemonthViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class complex_recycler_Adapter extends RecyclerArrayAdapter<Object> {


    public complex_recycler_Adapter() {
        super(AppUtils.getAppContext());


    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof String) {
            return 0;
        }
        else{
            // Any non-String item, including a null or one of an unexpected class, gets the notice
            // row holder.
            return 1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder holder;
        switch (type) {
            case 0:
                holder = new noticemonthViewHolder(parent);
                break;
            case 1:
                holder = new noticeitemViewHolder(parent);
                break;
            default:
                // getViewType here returns only 0 or 1, and both of those have a holder.
                throw new InvalidParameterException();
        }
        return holder;
    }


}
