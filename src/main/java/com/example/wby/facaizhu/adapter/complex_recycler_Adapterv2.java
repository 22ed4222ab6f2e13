/*
 * Adapter for a mixed list where String items show as month headers and any other object as a
 * notice row, choosing the holder from each item's runtime type.
 */
package com.example.wby.facaizhu.adapter;

import android.view.ViewGroup;

import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.viewholder.noticeitemViewHolderv2;
import com.example.wby.facaizhu.viewholder.noticemonthViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class complex_recycler_Adapterv2 extends RecyclerArrayAdapter<Object> {
    public complex_recycler_Adapterv2() {
        super(AppUtils.getAppContext());
    }

    @Override
    public int getViewType(int position) {
     // A String at the position gives type 0; anything else, including a null item, gives 1.
     return getItem(position) instanceof String?  0: 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new noticemonthViewHolder(parent);
            case 1:
                return new noticeitemViewHolderv2(parent);
            default:
                // Not reached for types from getViewType, which only returns 0 or 1.
                throw new InvalidParameterException();
        }
    }
}
