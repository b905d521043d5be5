/*
 * Getter-only model filled by reflection, so each field name must equal its JSON key exactly; a
 * key the file lacks leaves that string null.
 */
package com.renribex.sdkproxy.entity;

/**
 * 渠道配置，由游戏从assets里的渠道配置文件用Gson读出
 */
public class ChanelConfig {
    private String appid;
    private String appkey;
    private String gameid;
    private String cpid;
    private String channelid;
    private String channelGameid;
    private String channelGameName;
    private SdkConfig sdkConfig;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGameid() {
        return gameid;
    }

    public String getCpid() {
        return cpid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getChannelGameid() {
        return channelGameid;
    }

    public String getChannelGameName() {
        return channelGameName;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * Nested object under the sdkConfig key; missing keys leave both ints at 0, and a missing
     * sdkConfig makes getSdkConfig return null.
     */
    public static class SdkConfig {
        /** 0 横屏，其他竖屏 */
        private int scrren_oritentation;
        /** 2 显示辅助视图 */
        private int assit_showing;

        public int getScrren_oritentation() {
            return scrren_oritentation;
        }

        public int getAssit_showing() {
            return assit_showing;
        }
    }
}
