/*
 * Application subclass that installs MultiDex before anything else runs, then sets up the X5 web
 * core when the app is created. initX5Web pre-initializes the core only if it is not ready yet,
 * applies loader settings, and starts the environment with a callback that restarts the whole
 * setup if the view load reports failure.
 */
package com.renribex.sgj5.mly;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.renribex.sdkproxy.GameApiApplication;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class GameApplication extends GameApiApplication {

    private Context mContext;
    private long appCreatePoint;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes kept in secondary dex files can load
        // by the time onCreate and the X5 setup run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5Web(this);
    }

    private void initX5Web(final Context context) {
        // Lets the X5 core be downloaded over connections other than Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，加载失败时重新初始化
                if (!b) {
                    // A failed load calls initX5Web again with the same context, repeating the
                    // settings and starting a new init.
                    initX5Web(context);
                }
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // preInit is skipped once the core reports itself initialized.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(context, null);
        }
        //x5内核加载设置
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, callback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
