/*
 * Adapter that shows every item with one kind of holder, fixed by the number given at
 * construction. Items are untyped, so the chosen holder has to accept whatever data the caller
 * adds.
 */
package com.example.wby.facaizhu.adapter;

import android.view.ViewGroup;

import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.viewholder.banklistViewHolder;
import com.example.wby.facaizhu.viewholder.calendarbnViewHolder;
import com.example.wby.facaizhu.viewholder.dealrecordViewHolder;
import com.example.wby.facaizhu.viewholder.earnViewHolder;
import com.example.wby.facaizhu.viewholder.earnrecordViewHolder;
import com.example.wby.facaizhu.viewholder.freeViewHolder;
import com.example.wby.facaizhu.viewholder.myearnViewHolder;
import com.example.wby.facaizhu.viewholder.newsViewHolder;
import com.example.wby.facaizhu.viewholder.resultViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class recycler_Adapter extends RecyclerArrayAdapter {
    /**
     * Holder selector, read on each OnCreateViewHolder call. Values 1 to 12 map to holders; any
     * other value maps to none.
     */
    int viewType;

    /**
     * viewType picks the holder for the adapter's whole life. It is never changed after
     * construction.
     */
    public recycler_Adapter(int viewType) {
        super(AppUtils.getAppContext());
      this.viewType=viewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        // The type parameter is ignored; this switches on the stored field.
        switch (this.viewType) {
            case 1:
                return new earnViewHolder(parent);
            case 2:
                return new freeViewHolder(parent);
            case 3:
                return new newsViewHolder(parent);
            case 4:
                return new calendarbnViewHolder(parent);
            case 5:
            // Types 5 and 6 share the same record holder.
            case 6:
                return new earnrecordViewHolder(parent);
            case 7:
                return new dealrecordViewHolder(parent);
            case 8:
                return new resultViewHolder(parent);
            case 9:
                // Types 9, 10 and 11 reuse one holder class and pass it 1, 2 or 3. For example,
                // viewType 10 builds myearnViewHolder(parent, 2).
                return new myearnViewHolder(parent, 1);
            case 10:
                return new myearnViewHolder(parent, 2);
            case 11:
                return new myearnViewHolder(parent, 3);
            case 12:
                return new banklistViewHolder(parent);
            default:
                // Any viewType outside 1 to 12, such as 0, yields a null holder instead of an
                // exception.
                return null;
        }
    }
}
