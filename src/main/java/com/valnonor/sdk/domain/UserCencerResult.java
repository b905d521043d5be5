/*
 * Gson maps the user-center reply onto three nested levels: the top object's c key holds a uinfo
 * object and a coupon object, and every key must match its field name exactly. Each leaf is a
 * String with only a getter, so numeric values such as money need parsing, and any absent key
 * reads as null. ApiClient.getUserCenter returns either the whole object or null.
 */
package com.valnonor.sdk.domain;

/**
 * 个人中心数据，SDK服务器返回的JSON
 */
public class UserCencerResult {
    private C c;

    public C getC() {
        return c;
    }

    /**
     * Middle level; either getter returns null when the reply lacks that key.
     */
    public static class C {
        private Uinfo uinfo;
        private Coupon coupon;

        public Uinfo getUinfo() {
            return uinfo;
        }

        public Coupon getCoupon() {
            return coupon;
        }
    }

    /**
     * Twelve string fields named after their JSON keys, including snake_case ones such as
     * user_login and id_card.
     */
    public static class Uinfo {
        private String ismobile;
        private String avatar;
        private String nicename;
        private String user_login;
        private String vippic;
        private String paypic;
        private String djq;
        private String money;
        private String starcoin;
        private String id_card;
        private String mobile;
        private String weidu;

        public String getIsmobile() {
            return ismobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNicename() {
            return nicename;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getVippic() {
            return vippic;
        }

        public String getPaypic() {
            return paypic;
        }

        public String getDjq() {
            return djq;
        }

        public String getMoney() {
            return money;
        }

        public String getStarcoin() {
            return starcoin;
        }

        public String getId_card() {
            return id_card;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWeidu() {
            return weidu;
        }
    }

    /**
     * Two strings under the coupon key; its money is separate from Uinfo's money.
     */
    public static class Coupon {
        private String money;
        private String count;

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }
    }
}
