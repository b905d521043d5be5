package com.valnonor.sdk.ui;

import android.app.Activity;

/**
 * 个人中心打开的SDK页面，标题见AndroidManifest.xml
 */
public class SystemMessageActivity extends Activity {
}
