/*
 * Holds callback interfaces for view clicks that report the view with page and area strings.
 */
package com.example.wby.facaizhu.listener;

import android.view.View;

/** 一些view的点击监听在这 */
public class ViewListeners {
    /** 检测view的区域事件监听 */
    public interface OnViewClickListener {

        void onClick(View v, String page, String area);
    }
}
