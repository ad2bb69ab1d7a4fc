/*
 * Holds a player's role details. JsbCaller fills it from the JSON params of the submit-role-info
 * event and hands it to each JavaEventHandler.submitPlayer call. Every field has a plain getter
 * and setter, and none of them validates its input.
 */
package com.velsatec.model;

public class PlayerModel {
    /**
     * These are the intended values for submitType, but nothing in this class checks that
     * submitType holds one of them.
     */
    public static final int TYPE_ENTER_GAME = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ROLE_INFO = 3;
    public static final int TYPE_LEVEL_UP = 4;
    public static final int TYPE_EXIT = 5;
    /**
     * serverId : 服务id
     * roleName : 玩家
     * roleId : 角色id
     * roleLevel : 1
     * submitType : 1
     * roleBalance : 0
     * roleVIPLevel : 0
     * roleCreateTime : 1492598519
     */
    private String serverId;
    private String roleName;
    private String roleId;
    private String society;
    private int roleLevel;
    private int submitType;
    private int roleBalance;
    private int roleVIPLevel;
    /**
     * An int can hold values up to 2147483647, so this field fits a timestamp in seconds, as in
     * the sample value above, but not one in milliseconds.
     */
    private int roleCreateTime;

    public int getRoleBalance() {
        return roleBalance;
    }

    public int getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSociety() {
        return society;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setRoleBalance(int roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleCreateTime(int roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVIPLevel(int roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }
}
