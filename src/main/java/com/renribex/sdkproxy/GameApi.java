/*
 * Wraps a third-party game SDK behind SdkControllorListener as one shared instance. sdkInit copies
 * the channel config into the GameConfig statics and stores the context. sdkLogin runs the SDK
 * login, posts the result to a login server, and turns the reply into an AuthEntity for the game.
 * A payment first records the order on a pay server and then opens the SDK payment screen; role
 * reports and the exit dialog go straight to the SDK manager. The stored context, the manager made
 * by sdkLogin and the login sign are shared state, so sdkInit, then sdkLogin, must come before the
 * rest, and lifecycle calls show or remove the float view only while a sign is held.
 */
package com.renribex.sdkproxy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.PayParam;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkControllorListener;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;
import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：渠道SDK代理对象，封装wancms sdk的登录、支付、角色上报与生命周期回调
 */
public class GameApi implements SdkControllorListener {
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully built
     * instance.
     */
    private volatile static GameApi mInstance;
    private SdkLoginListener mSdkLoginListener;
    private SdkExitListener mSdkExitListener;
    private SdkPayListener mSdkPayListener;
    private RoleEntity mRoleEntity;
    private String costPoint;
    private AlertDialog.Builder builder;
    private Activity mActivity;
    private SdkInitListener mSdkInitListener;
    private int currentType;
    private ValnonorSDKManager valnonorSDKManager;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int RNA_REQUEST = 2;
    private Context mContext;
    private boolean screen_landspce;
    private boolean assist_show;
    /**
     * Login sign from the SDK: set by loginSuccess, cleared by logoutSuccess, read by onStop and
     * onResume.
     */
    String sign;
    private Gson gson;
    private String accessToken;
    private boolean isFristActInit = true;
    private long mExitTime = 0L;

    private GameApi() {
    }

    public static GameApi getInstance() {
        if (mInstance == null) {
            synchronized (GameApi.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two instances.
                if (mInstance == null) {
                    mInstance = new GameApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * Handed to showFloatView. On logout the sign is cleared so the lifecycle hooks stop touching
     * the float view, and the game is asked to log in again through the listener set by sdkLogin.
     * A logout error is ignored.
     */
    private OnLogoutListener onlogoutlistener = new OnLogoutListener() {
        @Override
        public void logoutSuccess(final LogoutcallBack callBack) {
            //退出游戏重新调用用户接口
            sign = null;
            mSdkLoginListener.onLoginBack();
        }

        @Override
        public void logoutError(LogoutErrorMsg logoutErrorMsg) {
        }
    };

    /**
     * 初始化接口
     */
    public void sdkInit(final Context context, ChanelConfig chanelConfig, final SdkInitListener sdkInitListener) {
        // Must run before sdkLogin, sdkReport and sdkPayPrice, which use the context stored here.
        // onSucceed is called synchronously once the config is copied, and there is no failure
        // callback.
        mSdkInitListener = sdkInitListener;
        this.mContext = context;
        gson = new Gson();
        //加载渠道配置文件
        loadChanelConfig(chanelConfig);
        mSdkInitListener.onSucceed(context);
    }

    /**
     * 配置渠道配置文件
     *
     * @param chanelConfig
     */
    private void loadChanelConfig(ChanelConfig chanelConfig) {
        // These are process-wide statics, so the last config loaded is the one that later login
        // and order requests send.
        GameConfig.APPID = chanelConfig.getAppid();
        GameConfig.APPKEY = chanelConfig.getAppkey();
        GameConfig.GAMEID = chanelConfig.getGameid();
        GameConfig.CPID = chanelConfig.getCpid();
        GameConfig.CHANNEL_ID = chanelConfig.getChannelid();
        GameConfig.CHANNEL_GAMEID = chanelConfig.getChannelGameid();
        GameConfig.CHANNEL_GAMENAME = chanelConfig.getChannelGameName();
        // Orientation 0 sets landscape and any other value clears it; likewise only an assist
        // value of exactly 2 turns assist_show on.
        if (chanelConfig.getSdkConfig().getScrren_oritentation() == 0) {
            screen_landspce = true;
        } else {
            screen_landspce = false;
        }

        if (chanelConfig.getSdkConfig().getAssit_showing() == 2) {
            assist_show = true;
        } else {
            assist_show = false;
        }
    }

    /**
     * SDK登录的接口
     */
    public void sdkLogin(final Activity activity, final SdkLoginListener sdkLoginListener, boolean showFloatView) {
        mActivity = activity;
        mSdkLoginListener = sdkLoginListener;
        // The SDK manager is first obtained here, so sdkExit, sdkReport, sdkPayPrice and the
        // lifecycle hooks that use it rely on login having run once.
        valnonorSDKManager = ValnonorSDKManager.getInstance(activity);
        // The context saved by sdkInit, not the activity, is passed to showLogin.
        valnonorSDKManager.showLogin(mContext, showFloatView, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // sign stays set until logout; onResume and onStop use an empty sign to mean not
                // logged in.
                sign = logincallBack.sign;
                long logintime = logincallBack.logintime;
                String username = logincallBack.username;
                loadGame(sign, logintime, username, sdkLoginListener);
                //sdk登录成功后显示悬浮窗
                valnonorSDKManager.showFloatView(onlogoutlistener);
            }
            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                sdkLoginListener.onError(loginErrorMsg.code, loginErrorMsg.msg);
            }
        });
    }

    /**
     * sdk登录成功，访问服务器
     */
    private void loadGame(String sign, long logintime, String username, final SdkLoginListener sdkLoginListener) {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("logintime", String.valueOf(logintime))
                .add("sign", sign)
                .add("source_type", "andriod")
                .add("appid", GameConfig.APPID)
                .build();
        // The server base comes from a system property with a fixed default. GAMEID is appended as
        // a bare query string with no key; for example, channel "c1" and game "9" give
        // "/c/login/c1.php?9".
        Request request = new Request.Builder()
                .url(System.getProperty("sdkproxy.login_server", "https://login-api.example") + "/c/login/" + GameConfig.CHANNEL_ID + ".php?" + GameConfig.GAMEID)
                .post(body)
                .build();
        // enqueue returns at once and OkHttp runs both callbacks on its own worker thread, so the
        // listener's onError and onLoginSuccess are not called on the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sdkLoginListener.onError(-1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text shaped like a URL: escaped slashes and quotes are
                // stripped, then only the part after the first '?' is parsed as '&'-separated
                // key=value pairs. A reply with no '?' or nothing after it, such as an error body,
                // is reported as onError(-1), like a network failure.
                String result = response.body().string();
                // Each reply sets the real-name flag anew, so one closed player does not close the next.
                isOpen = true;
                String value = result.replace("\\/", "/");
                String uResult = value.replace("\"", "");
                String[] parts = uResult.split("\\?");
                if (parts.length < 2) {
                    sdkLoginListener.onError(-1);
                    return;
                }
                String urlInfo = parts[1];
                String[] split = urlInfo.split("&");
                String uid = "";
                String gameid = "";
                String channel = "";
                // Keys not named below are ignored, and a key that repeats keeps its last value.
                for (int i = 0; i < split.length; i++) {
                    // A pair with no '=' yields only the key; an empty value after '=' is read as "".
                    String key = split[i].split("=")[0];
                    if (key.equals("uid")) {
                        uid = split[i].split("=", -1)[1];
                        // The uid is also stored globally because recordOrder sends
                        // GameConfig.UID.
                        GameConfig.UID = uid;
                    } else if (key.equals("gameid")) {
                        gameid = split[i].split("=", -1)[1];
                    } else if (key.equals("channel")) {
                        channel = split[i].split("=", -1)[1];
                    }
                    //获取返回值的accesstoken
                    if (key.equals("accesstoken")) {
                        accessToken = split[i].split("=", -1)[1];
                    }
                    //根据返回值判断是否关闭实名认证
                    if (key.equals("GankClosesuitCement")) {
                        // The mere presence of this key closes real-name auth for this login,
                        // whatever its value, and the value becomes the content passed to the
                        // game.
                        isOpen = false;
                        openContent = split[i].split("=", -1)[1];
                    }
                }
                // uid, gameid and channel stay "" when the reply lacks their keys.
                AuthEntity authEntity = new AuthEntity();
                authEntity.setGameUid(uid);
                authEntity.setGameid(gameid);
                authEntity.setChannel(channel);
                if (!isOpen) {
                    authEntity.setOpen(false);
                    authEntity.setOpenContent(openContent);
                } else {
                    authEntity.setOpen(true);
                }
                sdkSideShow(mActivity);
                // The listener gets the raw body as its second argument, not the cleaned text that
                // was parsed.
                sdkLoginListener.onLoginSuccess(authEntity, result);
            }
        });


    }

    private void sdkSideShow(Activity activity) {
    }

    /**
     * Written only by the login reply callback on the OkHttp thread; openContent is meaningful
     * only while isOpen is false.
     */
    boolean isOpen = true;
    String openContent;

    /**
     * sdk提供的退出游戏
     *
     * @param sdkExitListener
     * @param activity
     */
    public void sdkExit(SdkExitListener sdkExitListener, Activity activity) {
        mSdkExitListener = sdkExitListener;
        // Needs valnonorSDKManager from sdkLogin, so calling this before login throws.
        valnonorSDKManager.showdialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The manager's dialog decides. The positive button calls onExit with the activity
                // given to sdkExit, and any other button calls cancelExit.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mSdkExitListener.onExit(activity);
                } else {
                    mSdkExitListener.cancelExit();
                }
            }
        });
    }

    /**
     * 角色上报
     *
     * @param roleEntity 角色上报数据
     * @param sdkState   角色状态,登录传0,创建角色传2,退出传1
     */
    public void sdkReport(Context context, RoleEntity roleEntity, int fightid, int sdkState) {
        mRoleEntity = roleEntity;
        // Maps the caller's state (0 login, 2 create, 1 exit) to 1, 2 and 3. Any other value
        // leaves currentType as set by the previous call.
        switch (sdkState) {
            case 0:
                currentType = 1;
                break;
            case 2:
                currentType = 2;
                break;
            case 1:
                currentType = 3;
                break;
        }
        // The role goes to the SDK with the context saved by sdkInit and a null last argument.
        valnonorSDKManager.setRoleDate(mContext,roleEntity.getRoleid(),roleEntity.getRolename(),roleEntity.getLevel(),roleEntity.getServerid(),roleEntity.getServername(),null);
    }

    /**
     * sdk提供的支付，计算价格，填写下单数据
     *
     * @param payParam
     * @param activity
     */
    public void sdkPayPrice(final PayParam payParam, final SdkPayListener sdkPayListener, Activity activity) {
        this.mSdkPayListener = sdkPayListener;
        // recordOrder only queues its request, so the payment screen opens without waiting for the
        // record's reply or depending on it.
        recordOrder(payParam);
        valnonorSDKManager.showPay(mContext, payParam.getRoleid(), payParam.getMoney(), payParam.getServerid(), payParam.getProductname(), payParam.getProductdesc(), payParam.getAttach(), new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                mSdkPayListener.paySucess();
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                mSdkPayListener.payError(paymentErrorMsg.msg);
            }
        });
    }

    /**
     * 向服务器备案订单
     * attach 用于标记游戏订单对应的尾号
     *
     * @param payParam
     */
    private void recordOrder(PayParam payParam) {
        // amount is money times ten; money "6" sends "60". Money that is not an integer string
        // makes parseInt throw here, before anything is queued and before sdkPayPrice opens
        // payment. attach goes out as both txid and userdata, and uid is whatever the last login
        // reply stored.
        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("appid", GameConfig.GAMEID)
                .add("channelid", GameConfig.CHANNEL_ID)
                .add("txid", payParam.getAttach())
                .add("uid", GameConfig.UID)
                .add("amount", "" + (Integer.parseInt(payParam.getMoney()) * 10))
                .add("wareid", "")
                .add("userdata", payParam.getAttach())
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("sdkproxy.pay_server", "https://pay-api.example") + "/c/sign/gankPayAdd.php")
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is only logged and a failed request is dropped, so the outcome of the
                // record never reaches the pay listener.
                Log.e("messge",response.toString());
            }
        });
    }

    /**
     * 接口文档中的实名认证
     *
     * @param activity
     */
    public void sdkRealName(Activity activity, SdkRealNameListener sdkRealNameListener) {

    }


    /**
     * 后续根据方法提示调用的生命周期
     *
     * @param activity
     */
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
        // Takes the float view down while a logged-in game is in the background; onResume shows it again.
        if (!TextUtils.isEmpty(sign)) {
            valnonorSDKManager.removeFloatView();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        // valnonorSDKManager exists only once sdkLogin has run.
        if (valnonorSDKManager != null) {
            valnonorSDKManager.ReStartServer();
        }

    }

    @Override
    public void onResume(Activity activity) {
        //返回游戏时，判断是否已登录，从后台切换则显示悬浮窗

        if (!TextUtils.isEmpty(sign)) {
            valnonorSDKManager.showFloatView(onlogoutlistener);
        }

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Recycles the SDK manager only when sdkLogin has created it.
        if (valnonorSDKManager != null) {
            valnonorSDKManager.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // 成功授权
    public void onPermissionsGranted(int requestCode, List<String> perms, Activity activity) {
    }

    // 拒绝授权
    public void onPermissionsDenied(int requestCode, List<String> perms, Activity activity) {
    }

    @Override
    public void onNewItent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }
}
