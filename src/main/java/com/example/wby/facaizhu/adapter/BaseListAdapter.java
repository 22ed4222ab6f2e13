/*
 * Generic list adapter over a caller-owned List: counts and items come straight from that list.
 * Each row is built by ViewHolder.obtain and filled by the subclass's convert with the item at
 * that position. The list is kept by reference, so changes to it show once the adapter is told its
 * data changed.
 */
package com.example.wby.facaizhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wby.facaizhu.util.ViewHolder;

import java.util.List;

/**
 * 基本的数据项适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter{

    /**
     * 数据列表
     */
    protected List<T> items;

    /**
     * context，构造器中初始化赋值
     */
    protected Context context;

    /**
     * Inflater，构造器中初始化赋值
     */
    protected LayoutInflater inflater;

    /**
     * 布局ID
     */
    private int layoutId;

    /**
     * @param items    数据项
     * @param layoutId 布局id
     */
    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }


    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView and the layout id go to ViewHolder.obtain, which supplies the
        // row view that convert then fills.
        ViewHolder holder = ViewHolder.obtain(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getItemView();
    }

    /**
     * 处理Item View
     *
     * @param holder  Item View
     * @param t T，这是父类的泛型
     */
    public abstract void convert(ViewHolder holder, T t);
}
