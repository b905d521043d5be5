/*
 * Bean for the game account handed to SdkLoginListener.onLoginSuccess; MainActivity reads only the
 * game uid from it. Every field is private with a plain getter and setter, and until set the
 * strings are null and open is false.
 */
package com.renribex.sdkproxy.entity;

/**
 * 登录服务器返回的游戏账号信息
 */
public class AuthEntity {
    private String gameUid;
    private String gameid;
    private String channel;
    /** false 表示该玩家已关闭实名认证，原因在openContent */
    private boolean open;
    private String openContent;

    public String getGameUid() {
        return gameUid;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getOpenContent() {
        return openContent;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }
}
