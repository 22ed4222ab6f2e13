/*
 * Reusable row holder for adapter-backed lists: it inflates a row layout once, tags the row view
 * with itself, and caches child views by id in a SparseArray. obtain builds a new holder when
 * there is no recycled view, or takes the holder from the recycled view's tag and updates its
 * position. setText and setImageResource look up views through the cache and return the holder for
 * chaining.
 */
package com.example.wby.facaizhu.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的 viewholder
 */

public class ViewHolder {

    private View itemView;
    private SparseArray<View> views;  //动态数组 里面是View
    private int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<View>();
        // The parent supplies layout parameters, but attachToRoot is false, so the adapter, not
        // the inflater, adds the row to the list.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false); //通过布局ID 解析出Itemview
        // The tag is how obtain recovers this holder from a recycled row.
        itemView.setTag(this);

    }


    //得到一个ViewHolder的对象
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // Assumes convertView was made by this class with the same layoutId; any other tag
            // fails the cast.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public int getPosition(){
        return  position;
    }
    //通过控件ID获取控件的
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // The first request for an id searches the row's tree; later requests return the cached
        // view.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a type mismatch surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    //通过 ViewHolder 得到整个VIEW
    public View getItemView() {
        return itemView;
    }

    //提供一些常用的API的方法

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView or a subclass of it, or the cast in findView fails here.
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId){
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }


}
