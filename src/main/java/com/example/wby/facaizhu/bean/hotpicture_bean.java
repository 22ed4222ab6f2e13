/*
 * Read-only holder for the hot-activity reply: the info array is mapped into InfoBean items, and
 * each item exposes its two address strings through getters only, with no setters.
 */
package com.example.wby.facaizhu.bean;

import java.util.List;

/**
 * Reply of "/Notice/getHotActivity": one page of hot-activity pictures. info must be non-null.
 */
public class hotpicture_bean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One activity: picture address and the link opened on a tap, both without scheme.
     */
    public static class InfoBean {

        private String titleUrl;
        private String hdUrl;

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }
    }
}
