/*
 * Carries a message, a code, uplevel and isFresh strings and an integer target level, and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, four strings then the int, or values land in the wrong
 * fields.
 */
package com.example.wby.facaizhu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class success_bean implements Parcelable{
    private String msg;
    private String code;
    private String uplevel;
    private String isFresh;
    /**
     * Primitive, so an instance built with the no-argument constructor reports 0 until set.
     */
    private int toLevel;


    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public String getIsFresh() {
        return isFresh;
    }

    public void setIsFresh(String isFresh) {
        this.isFresh = isFresh;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUplevel() {
        return uplevel;
    }

    public void setUplevel(String uplevel) {
        this.uplevel = uplevel;
    }

    public success_bean(){ }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(code);
        dest.writeString(uplevel);
        dest.writeString(isFresh);
        dest.writeInt(toLevel);
    }
    /**
     * Reads back in the written order: msg, code, uplevel, isFresh, toLevel. A new field must be
     * added at the same position in both places.
     */
    protected success_bean(Parcel in){
        msg = in.readString();
        code = in.readString();
        uplevel = in.readString();
        isFresh = in.readString();
        toLevel = in.readInt();
    }
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<success_bean> CREATOR = new Creator<success_bean>() {
        @Override
        public success_bean createFromParcel(Parcel source) {
            return new success_bean(source);
        }

        @Override
        public success_bean[] newArray(int size) {
            return new success_bean[size];
        }
    };

}
