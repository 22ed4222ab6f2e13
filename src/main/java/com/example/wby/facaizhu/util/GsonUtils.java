/*
 * Parses JSON into an instance of a given class through one Gson created at class load. Any parse
 * error is logged and null is returned instead of an exception.
 */
package com.example.wby.facaizhu.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 转成bean
     */
    public static <T> T fromJson(String gsonString, Class<T> cls)  {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(gsonString, cls);
            }
        } catch (Exception e) {
            Logger.e("qfz","呵呵，解析出错了"+e);
        }
        return t;
    }
}
