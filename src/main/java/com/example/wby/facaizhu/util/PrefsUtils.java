package com.example.wby.facaizhu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Values are stored per user: most keys are prefixed with the username stored in the "Facai" file,
 * for example "13800000000" + "leftmoney".
 */
public class PrefsUtils {
    private static Context context = AppUtils.getAppContext();


    // SharedPreferences 按用户名区分的存储
    public static void putInt(String FACAI,String KEY, int value) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // commit() writes synchronously, and its boolean result is ignored.
        editor.putInt(getString("Facai", "username")+KEY, value);
        editor.commit();
    }

    /**
     * Returns 0 when the key is missing for the current user.
     */
    public static int getInt(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getInt(getString("Facai", "username")+KEY, 0);
    }
    public static void putBoolean(String FACAI,String KEY, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(getString("Facai", "username")+KEY, value);
        editor.commit();
    }

    public static boolean getBoolean(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getBoolean(getString("Facai", "username")+KEY, false);
    }

    public static boolean getBooleanOrDefault(String FACAI,String KEY,boolean Iswifi) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getBoolean(getString("Facai", "username")+KEY, Iswifi);
    }


    /**
     * "username" and "isfrist" are always stored unprefixed, because the prefix is read from
     * "username" itself.
     */
    public static void putString(String FACAI,String KEY, String value) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        if("username".equals(KEY)||"isfrist".equals(KEY)||value==null||value==""){
            // null and "" are stored unencoded, but under the user's key like any other value.
            editor.putString("username".equals(KEY)||"isfrist".equals(KEY) ? KEY : getString("Facai", "username")+KEY, value);
            editor.commit();
        }else {
            String    fianName =getString("Facai", "username")+KEY;
            // This list must match the lists in getString and getStringOrDefault exactly, or a
            // value is stored Base64-encoded and read back raw, or the reverse.
            if("paypwd".equals(fianName)||"totalinvest".equals(fianName)||"totalinvestwant".equals(fianName)
                    ||"leftmoney".equals(fianName)||"totalmoney".equals(fianName)||"totalprofit".equals(fianName)
                    ||"totalprofitwant".equals(fianName)||"freezemoney".equals(fianName)||"freezemoneywant".equals(fianName)){
                // The Base64 encoding uses the platform default charset; DEFAULT adds line breaks,
                // which decode ignores.
                byte[] encode = Base64.encode(value.getBytes(), Base64.DEFAULT);
                value = new String(encode);
                editor.putString(fianName, value);
                editor.commit();
            }else {
                editor.putString(fianName, value);
                editor.commit();
            }
        }

    }

    /**
     * The recursive call for the prefix reads "username" through the first branch, so it returns
     * without recursing again.
     */
    public static String getString(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        if("username".equals(KEY)||"isfrist".equals(KEY)){
            return prefs.getString(KEY, "");
        }else {
            String    fianName =getString("Facai", "username")+KEY;
            if("paypwd".equals(fianName)||"totalinvest".equals(fianName)||"totalinvestwant".equals(fianName)
                    ||"leftmoney".equals(fianName)||"totalmoney".equals(fianName)||"totalprofit".equals(fianName)
                    ||"totalprofitwant".equals(fianName)||"freezemoney".equals(fianName)||"freezemoneywant".equals(fianName)){
                // A missing value decodes to "".
                byte[] decode = Base64.decode(prefs.getString(fianName, "").getBytes(),Base64.DEFAULT);
                return new String(decode);
            }else {
                return prefs.getString(fianName, "");
            }
        }
    }
    /**
     * For the Base64-listed names, the default also goes through decode, so it must be Base64
     * text.
     */
    public static String getStringOrDefault(String FACAI,String KEY,String defaultString) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        if("username".equals(KEY)||"isfrist".equals(KEY)){
            return prefs.getString(KEY, defaultString);
        }else {
            String    fianName =getString("Facai", "username")+KEY;
            if("paypwd".equals(fianName)||"totalinvest".equals(fianName)||"totalinvestwant".equals(fianName)
                    ||"leftmoney".equals(fianName)||"totalmoney".equals(fianName)||"totalprofit".equals(fianName)
                    ||"totalprofitwant".equals(fianName)||"freezemoney".equals(fianName)||"freezemoneywant".equals(fianName)){
                byte[] decode = Base64.decode(prefs.getString(fianName, defaultString).getBytes(),Base64.DEFAULT);
                return new String(decode);
            }else {
                return prefs.getString(fianName, defaultString);
            }
        }
    }


    /**
     * The trade password is kept only as this SHA-256 digest (hex), and a typed one is compared by
     * its digest; null and "" (no password set) stay "".
     */
    public static String payPwdDigest(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pwd.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

//    所有用户都有数据
    public static void putRawString(String FACAI,String KEY, String value) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(KEY, value);
        editor.commit();
    }

    public static String getRawString(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getString(KEY, "");
    }
    public static String getRawStringOrDefault(String FACAI,String KEY,String defaultString) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getString(KEY, defaultString);
    }

    //    删除指定值
    public static void removeValue(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        if(!"username".equals(KEY)&&!"isfrist".equals(KEY)){
            KEY=getString("Facai", "username")+KEY;
        }
        editor.remove(KEY);
        editor.commit();
    }

    public static void putRawBoolean(String FACAI,String KEY, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(KEY, value);
        editor.commit();
    }

    public static boolean getRawBoolean(String FACAI,String KEY) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY, false);
    }

    public static boolean getRawBooleanOrDefault(String FACAI,String KEY,boolean Iswifi) {
        SharedPreferences prefs = context.getSharedPreferences(FACAI, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY, Iswifi);
    }

}
