/*
 * Binds address rows for a list: contact name, phone, joined address text, a default badge and a
 * checked or unchecked mark. The delete, edit and set-default controls all share one
 * AddressClickListener. Each control carries its row position as a tag, so the listener can find
 * that row's item. The public editMode flag swaps the selection mark for the edit controls and
 * takes effect as rows are bound again.
 */
package com.example.wby.facaizhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.Address;
import com.example.wby.facaizhu.util.ViewHolder;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<Address.MUsersAddressesBean> {
    private AddressClickListener clickListener;
    /**
     * Read only during binding, so rows already on screen keep their old look until they are
     * rebound.
     */
    public boolean editMode = false;
    private int itemType;

    /**
     * @param items    数据项
     */
    public AddressAdapter(Context context, List<Address.MUsersAddressesBean> items, AddressClickListener clickListener, int type) {
        super(context, items, R.layout.address_item);
        this.clickListener = clickListener;
        itemType = type;
    }

    @Override
    public void convert(ViewHolder holder, Address.MUsersAddressesBean item) {
        holder.setText(R.id.item_name, item.getContractName());
        holder.setText(R.id.item_phone, item.getPhoneOpen());
        // Region and detail are joined with no separator between them.
        holder.setText(R.id.item_address_detail, item.getAddress() + item.getAddressDetail());
        RelativeLayout editLayout = (RelativeLayout) holder.findView(R.id.item_edit_layout);
        RelativeLayout defaultLayout= (RelativeLayout) holder.findView(R.id.isdefault_layout);
        TextView delBtn = (TextView) holder.findView(R.id.item_del_btn);
        TextView editBtn = (TextView) holder.findView(R.id.item_edit_btn);
        ImageView selectMark= (ImageView) holder.findView(R.id.xuanzhong_img);
        delBtn.setOnClickListener(clickListener);
        // Tags are set on every bind because row views are reused for other positions.
        delBtn.setTag(holder.getPosition());
        editBtn.setOnClickListener(clickListener);
        editBtn.setTag(holder.getPosition());
        defaultLayout.setOnClickListener(clickListener);
        defaultLayout.setTag(holder.getPosition());

        // A type of "0" marks the default address. INVISIBLE hides the badge but keeps its space,
        // so rows stay aligned.
        if("0".equals(item.getType())){
            holder.findView(R.id.default_address_item).setVisibility(View.VISIBLE);
        }else {
            holder.findView(R.id.default_address_item).setVisibility(View.INVISIBLE);
        }
        if (!editMode) {
            editLayout.setVisibility(View.GONE);
            selectMark.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
            selectMark.setVisibility(View.GONE);
        }
        if(item.isChecked()){
            holder.setImageResource(R.id.xuanzhong_img,R.drawable.xuanzhe_icon);
        }else {
            holder.setImageResource(R.id.xuanzhong_img, R.drawable.weixuanzhe_icon);
        }

    }

    /**
     * Any view given this listener must carry an Integer tag; convert sets one on each control it
     * registers.
     */
    public static abstract class AddressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            onItemClick(position, v);
        }

        public abstract void onItemClick(int position, View v);
    }
}
