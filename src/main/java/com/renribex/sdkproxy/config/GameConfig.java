/*
 * Process-wide static strings for the current channel and user; each stays null until something
 * assigns it.
 */
package com.renribex.sdkproxy.config;

/**
 * 当前渠道配置，由GameApi.sdkInit从渠道配置文件写入；UID在登录服务器返回后写入
 */
public class GameConfig {
    public static String APPID;
    public static String APPKEY;
    public static String GAMEID;
    public static String CPID;
    public static String CHANNEL_ID;
    public static String CHANNEL_GAMEID;
    public static String CHANNEL_GAMENAME;
    public static String UID;
}
