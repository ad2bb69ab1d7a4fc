package com.velsatec.jsc;

/**
 * Events sent from script to Java. JsbCaller.call compares incoming strings against getName(), so
 * renaming one breaks dispatch.
 */
public enum JavaEvent {
    INIT("kwin_init"),//初始化 sdk
    LOGIN("kwin_login"),//登陆 sdk
    LOGOUT("kwin_logout"),//登出 sdk
    RECHARGE("kwin_recharge"),//充值 sdk
    SUBMIBT_ROLE_INFO("kwin_submitRoleInfo"),//提交角色信息 sdk
    Exit("kwin_exit"),//退出游戏 sdk
    OpenH5Browser("kwin_openH5InBrower"),
    Copy("kwin_copy"),
    SPLASH("kwin_splash"),
    OPEN_EXTERNAL_BROWSER("kwin_openExternalBrower");

    public final String getName() {
        return name;
    }

    private String name;

    private JavaEvent(String name) {
        this.name = name;
    }
}
