/*
 * Role report of five strings fixed by the constructor. They match the first five parameters of
 * ValnonorSDKManager.setRoleDate, which also takes an ext string that this class does not carry.
 */
package com.renribex.sdkproxy.entity;

/**
 * 角色上报数据
 */
public class RoleEntity {
    private String roleid;
    private String rolename;
    private String level;
    private String serverid;
    private String servername;

    public RoleEntity(String roleid, String rolename, String level, String serverid, String servername) {
        this.roleid = roleid;
        this.rolename = rolename;
        this.level = level;
        this.serverid = serverid;
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getLevel() {
        return level;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }
}
