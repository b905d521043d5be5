/*
 * Order data for one purchase: six strings fixed by the constructor, with no setters. The getters
 * follow the parameter order of ValnonorSDKManager.showPay and ApiClient.pay.
 */
package com.renribex.sdkproxy.entity;

/**
 * 游戏下单数据；money 为元，attach 为游戏订单号
 */
public class PayParam {
    private String roleid;
    private String money;
    private String serverid;
    private String productname;
    private String productdesc;
    private String attach;

    /**
     * Every parameter is a String, so swapped arguments still compile; keep the order roleid,
     * money, serverid, productname, productdesc, attach.
     */
    public PayParam(String roleid, String money, String serverid, String productname, String productdesc, String attach) {
        this.roleid = roleid;
        this.money = money;
        this.serverid = serverid;
        this.productname = productname;
        this.productdesc = productdesc;
        this.attach = attach;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getMoney() {
        return money;
    }

    public String getServerid() {
        return serverid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public String getAttach() {
        return attach;
    }
}
