/*
 * Builds several kinds of coupon rows in one list, using one of four holder families chosen by
 * layoutVersion. getViewType maps each item's runtime class to a type code, and OnCreateViewHolder
 * turns that code into a holder from the family for the current layout. Layouts 1, 2 and 3 accept
 * the codes 0, 1, 2, 3 and 6, which come from String tags, Integer items and card_bean coupons.
 * Any other layout accepts only 4, 5 and 7, which come from user coupons. An item whose code the
 * current layout does not accept makes OnCreateViewHolder throw InvalidParameterException.
 */
package com.example.wby.facaizhu.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.wby.facaizhu.bean.card_bean;
import com.example.wby.facaizhu.bean.user;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.viewholder.cardbjqViewHolderv1;
import com.example.wby.facaizhu.viewholder.cardbjqViewHolderv2;
import com.example.wby.facaizhu.viewholder.cardjxqViewHolderv1;
import com.example.wby.facaizhu.viewholder.cardjxqViewHolderv2;
import com.example.wby.facaizhu.viewholder.cardtagViewHolder;
import com.example.wby.facaizhu.viewholder.cardxjqViewHolderv1;
import com.example.wby.facaizhu.viewholder.cardxjqViewHolderv2;
import com.example.wby.facaizhu.viewholder.cardxstyqViewHolderv1;
import com.example.wby.facaizhu.viewholder.cardxstyqViewHolderv2;
import com.example.wby.facaizhu.viewholder.earn_cardbjqViewHolderv1;
import com.example.wby.facaizhu.viewholder.earn_cardjxqViewHolderv1;
import com.example.wby.facaizhu.viewholder.earn_cardxjqViewHolderv1;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class complex_card_Adapter extends RecyclerArrayAdapter<Object> {
    /**
     * Fixed at construction: 1, 2 and 3 select the card_bean families, and every other value
     * selects the user-coupon family.
     */
    private int layoutVersion;
    /**
     * Passed only to the holders of layout 1.
     */
    private Activity activity;


    public complex_card_Adapter(int layoutVersion,
                                Activity activity) {
        super(AppUtils.getAppContext());
        this.layoutVersion = layoutVersion;
        this.activity = activity;
    }


    /**
     * Codes are not assigned in check order: String 0, card_bean CouponBean 1, CouponInterestsBean
     * 2, CouponCapitalBean 6, Integer 3, user CouponsBean 4, CouponInterestsBean 5,
     * CouponCapitalBean 7. The switches below must use these same numbers.
     */
    @Override
    public int getViewType(int position) {

        if (getItem(position) instanceof String) {
            return 0;
        }

        if (getItem(position) instanceof card_bean.CouponBean) {
            return 1;
        }

        if (getItem(position) instanceof card_bean.CouponInterestsBean) {
            return 2;
        }
        if (getItem(position) instanceof card_bean.CouponCapitalBean) {
            return 6;
        }
        if (getItem(position) instanceof Integer) {
            return 3;
        }

        if (getItem(position) instanceof user.CouponsBean) {
            return 4;
        }

        if (getItem(position) instanceof user.CouponInterestsBean) {
            return 5;
        }

        if (getItem(position) instanceof user.CouponCapitalBean) {
            return 7;
        }

        // -1 matches no case in any layout, so an unknown item class always ends in
        // InvalidParameterException.
        return -1;


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        // Every branch below either assigns a holder or throws, so null is never returned.
        BaseViewHolder holder = null;
            // Example: with layoutVersion 2, a user.CouponsBean item gets code 4, which has no
            // case in that family, so creation throws.
            if (layoutVersion == 1) {
                switch (type) {
                    case 0:
                        holder = new cardtagViewHolder(parent);
                        break;

                    case 1:
                        // Layout 1 holders take the fixed value 1 and the activity.
                        holder = new cardxjqViewHolderv1(parent, 1, activity);
                        break;
                    case 2:
                        holder = new cardjxqViewHolderv1(parent, 1, activity);
                        break;
                    case 6:
                        holder = new cardbjqViewHolderv1(parent, 1, activity);
                        break;
                    case 3:
                        holder = new cardxstyqViewHolderv1(parent);
                        break;
                    default:
                        throw new InvalidParameterException();
                }
            } else if(layoutVersion == 2){
                switch (type) {
                    case 0:
                        holder = new cardtagViewHolder(parent);
                        break;

                    case 1:
                        // Layouts 2 and 3 use the same v2 holder classes and differ only in the
                        // number passed here, 2 or 3.
                        holder = new cardxjqViewHolderv2(parent, 2);
                        break;
                    case 2:
                        holder = new cardjxqViewHolderv2(parent, 2);
                        break;
                    case 6:
                        holder = new cardbjqViewHolderv2(parent, 2);
                        break;
                    case 3:
                        holder = new cardxstyqViewHolderv2(parent, 2);
                        break;
                    default:
                        throw new InvalidParameterException();
                }
            }else if(layoutVersion==3){
                switch (type) {
                    case 0:
                        holder = new cardtagViewHolder(parent);
                        break;

                    case 1:
                        holder = new cardxjqViewHolderv2(parent, 3);
                        break;
                    case 2:
                        holder = new cardjxqViewHolderv2(parent, 3);
                        break;
                    case 6:
                        holder = new cardbjqViewHolderv2(parent, 3);
                        break;
                    case 3:
                        holder = new cardxstyqViewHolderv2(parent, 3);
                        break;
                    default:
                        throw new InvalidParameterException();
                }
            }else {
                switch (type) {
                    case 4:
                        holder = new earn_cardxjqViewHolderv1(parent);
                        break;
                    case 5:
                        holder = new earn_cardjxqViewHolderv1(parent);
                        break;
                    case 7:
                        holder = new earn_cardbjqViewHolderv1(parent);
                        break;
                    default:
                        throw new InvalidParameterException();
                }
            }


        return holder;
    }


}
