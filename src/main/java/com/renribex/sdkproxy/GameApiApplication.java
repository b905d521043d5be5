package com.renribex.sdkproxy;

import android.app.Application;

/**
 * 游戏Application的父类，渠道SDK代理的入口
 */
public class GameApiApplication extends Application {
}
