/*
 * showLogin fills username and logintime before the request, and sign after success.
 */
package com.valnonor.sdk.domain;

/**
 * 登录成功的结果，也是当前登录用户(ValnonorSDKAppService.currentUser)；sign 由SDK服务器计算
 */
public class LogincallBack {
    public String username;
    public long logintime;
    public String sign;
}
