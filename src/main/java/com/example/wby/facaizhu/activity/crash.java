/*
 * Shows a crash notice with the text passed in the intent's exception extra, and lets either the
 * close icon or the back key finish the activity.
 */
package com.example.wby.facaizhu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;

/**
 * 闪退信息显示页面
 */

public class crash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示崩溃页面
        setContentView(R.layout.crash);
        //获取 闪退页面的组件
        ImageView close = (ImageView)findViewById(R.id.close);
        // The shown text is the fixed notice followed by the exception extra. If that extra is
        // absent, getStringExtra returns null and string joining appends the word null.
        TextView text = (TextView)findViewById(R.id.text);
        //监听事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前页面
                onBackPressed();
            }
        });
        //将输出的内容加载到 闪退页面的显示栏
        text.setText("应用不小心发生了崩溃\n快通知程序员修复啦~\n"+getIntent().getStringExtra("exception"));
    }

    //重写 返回键  关闭当前页面
    @Override
    public void onBackPressed(){
        finish();
    }
}
