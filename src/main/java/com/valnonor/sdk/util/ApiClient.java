/*
 * Blocking client for the SDK server: one shared instance with one OkHttpClient and one Gson. Each
 * public method names a path and its form fields and goes through call, which turns any failure
 * into a ResultCode with code 0; getUserCenter returns null instead. post builds the form, puts
 * the logged-in user's fields first, sends the request and parses the body into the requested
 * type.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.UserCencerResult;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SDK服务器的同步接口，只能在后台线程调用。服务器地址取系统属性 valnonor.api_url。
 * 已登录时每个请求都带上当前用户的 username 和 sign。
 */
public class ApiClient {
    private static ApiClient instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private ApiClient() {
    }

    /**
     * The context argument is ignored, so every caller shares the instance made by the first call.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ResultCode login(String username, String password, long logintime) {
        // logintime is sent as decimal seconds. If a user is already logged in, that user's
        // username and sign come first, so the form holds two username fields.
        return call("sdk/login", "username", username, "password", password, "logintime", String.valueOf(logintime));
    }

    /** 加载失败时返回null */
    public UserCencerResult getUserCenter() {
        try {
            // Bypasses call: a non-2xx status, a parse error and an empty body all end as null
            // here, so callers must check.
            return post(UserCencerResult.class, "sdk/usercenter");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public ResultCode realNameAuth(String json) {
        // The whole JSON text travels as one form field named data; the reply's nrz, frz and lmit
        // arrive as strings.
        return call("sdk/realname", "data", json);
    }

    public ResultCode setRole(String roleid, String rolename, String level, String serverid, String servername, String ext) {
        // A null ext is sent as an empty string, so the field is always present.
        return call("sdk/role", "roleid", roleid, "rolename", rolename, "level", level,
                "serverid", serverid, "servername", servername, "ext", ext == null ? "" : ext);
    }

    public ResultCode pay(String roleid, String money, String serverid, String productname, String productdesc, String attach) {
        return call("sdk/pay", "roleid", roleid, "money", money, "serverid", serverid,
                "productname", productname, "productdesc", productdesc, "attach", attach);
    }

    public ResultCode bindPhone(String mobile) {
        return call("sdk/phone/bind", "mobile", mobile);
    }

    public ResultCode unbindPhone() {
        // Sends no fields of its own; the server sees only the username and sign that post adds
        // while isLogin is true.
        return call("sdk/phone/unbind");
    }

    public ResultCode changePassword(String oldPassword, String newPassword) {
        return call("sdk/password", "old", oldPassword, "new", newPassword);
    }

    /** 请求失败时返回 code 0 和可以提示给用户的信息 */
    private ResultCode call(String path, String... pairs) {
        try {
            ResultCode result = post(ResultCode.class, path, pairs);
            // Gson returns null for an empty body, which falls through to the failure object.
            if (result != null) {
                return result;
            }
        } catch (IOException | RuntimeException e) {
            // 网络或应答格式错误，按失败处理
        }
        // code keeps its default 0, the value callers treat as failure; data carries text that can
        // be shown to the user.
        ResultCode failed = new ResultCode();
        failed.data = "网络错误,请稍后再试";
        return failed;
    }

    /**
     * pairs alternate name and value: ("mobile", m) adds one field. An odd count throws
     * ArrayIndexOutOfBoundsException at pairs[i + 1], which call reports as a failure.
     */
    private <T> T post(Class<T> type, String path, String... pairs) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // Reads currentUser whenever isLogin is true, so both must be set together, as showLogin
        // does.
        if (ValnonorSDKAppService.isLogin) {
            body.add("username", ValnonorSDKAppService.currentUser.username)
                    .add("sign", ValnonorSDKAppService.currentUser.sign);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            body.add(pairs[i], pairs[i + 1]);
        }
        // The base is read from the system property on every request and joined by plain
        // concatenation, so it must end with a slash for base + sdk/pay to form a valid path.
        Request request = new Request.Builder()
                .url(System.getProperty("valnonor.api_url", "http://api.example/") + path)
                .post(body.build())
                .build();
        // execute blocks the calling thread, and try-with-resources closes the response. On
        // Android's main thread it raises NetworkOnMainThreadException, which call absorbs as a
        // failure.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an IOException; 500 gives the message HTTP 500, which
                // ends as code 0 or as null.
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body once, and type decides whether it becomes a ResultCode
            // or a UserCencerResult.
            return gson.fromJson(response.body().string(), type);
        }
    }
}
