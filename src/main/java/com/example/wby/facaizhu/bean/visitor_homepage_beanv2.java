/*
 * Holder for the visitor home-page reply: one featured product plus three lists. The lists are
 * typed with homepage_login_beanv2's nested classes, so code that takes those types can render the
 * lists of either reply.
 */
package com.example.wby.facaizhu.bean;

import java.util.List;

/**
 * Reply of "/Views/index": the home page for a visitor. The notices and the two "top" lists have
 * the same shape as in the logged-in reply, so they use homepage_login_beanv2's nested types.
 */
public class visitor_homepage_beanv2 {

    private ProductBean product;
    private List<homepage_login_beanv2.NoticesBean> notices;
    private List<homepage_login_beanv2.PlatNoticeTopBean> platNoticeTop;
    private List<homepage_login_beanv2.PushMessageTopBean> pushMessageTop;

    public ProductBean getProduct() {
        return product;
    }

    public List<homepage_login_beanv2.NoticesBean> getNotices() {
        return notices;
    }

    public List<homepage_login_beanv2.PlatNoticeTopBean> getPlatNoticeTop() {
        return platNoticeTop;
    }

    public List<homepage_login_beanv2.PushMessageTopBean> getPushMessageTop() {
        return pushMessageTop;
    }

    /**
     * The featured product. annualEarnings is shown as sent (percent), lcqx is the term in days,
     * atleastMoney the minimum in cents and feature a ";"-separated list of tags.
     */
    public static class ProductBean {

        private String title;
        private String annualEarnings;
        /**
         * A term in days, for example 90 for a 90-day product.
         */
        private int lcqx;
        /**
         * Cents in an int: 100000 stands for 1000.00, and an int caps the value at 2147483647
         * cents.
         */
        private int atleastMoney;
        /**
         * Splitting with split(";") turns "a;b;c" into three tags; a trailing ";" adds no empty
         * tag, because String.split drops trailing empty strings.
         */
        private String feature;

        public String getTitle() {
            return title;
        }

        public String getAnnualEarnings() {
            return annualEarnings;
        }

        public int getLcqx() {
            return lcqx;
        }

        public int getAtleastMoney() {
            return atleastMoney;
        }

        public String getFeature() {
            return feature;
        }
    }
}
