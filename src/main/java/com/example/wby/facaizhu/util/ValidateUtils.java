/*
 * Checks phone numbers and Chinese names with regular expressions that must match the whole
 * string, and checks network availability through a given context.
 */
package com.example.wby.facaizhu.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    //检验手机号
     public static boolean isPhoneNumber(String phone){
        // Requires exactly 11 digits, starting with 1 and then a digit from 3 to 9: 1, 3 and nine
        // more digits pass, while a second digit of 2 fails.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }
  // 检验2-15位的中文名字
     public static boolean isChineseName(String name){
        // Requires two to fifteen characters, each a CJK ideograph in U+4E00–U+9FA5 or one of the
        // two middle-dot marks.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FA5·•]{2,15}");
        Matcher m = p.matcher(name);
        return m.matches();
    }
//检查网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null
                ? connectivity.getActiveNetworkInfo().isAvailable() : false;
    }

}
