// Stand-in (stubs/): replaces a server this app talks to, which is not rebuilt here; see README.md.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the channel SDK's server, sign-in and billing included (ApiClient's setting
 * valnonor.api_url points at it). Users are kept in memory. Login checks name and password and
 * answers a sign it computes; every later call must carry that user's name and sign. It serves the
 * user center data, checks real-name entries, binds and unbinds phones, changes passwords, and keeps
 * the roles and orders it was sent. Billing answers unpaid unless a test marked the order paid.
 */
public class SdkServerStandIn extends StandIn {
    public static class User {
        public String password;
        public String sign;
        public String nicename = "";
        public String avatar = "";
        public String vippic = "";
        public String paypic = "";
        public String djq = "0";
        public String money = "0";
        public String starcoin = "0";
        public String idCard = "0";
        public String mobile = "";
        public String weidu = "0";
        public String couponMoney = "0";
        public String couponCount = "0";
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();

    public SdkServerStandIn() throws IOException {
    }

    public User addUser(String username, String password) {
        User user = new User();
        user.password = password;
        users.put(username, user);
        return user;
    }

    /** Billing's answer for this order becomes paid. */
    public void markPaid(String attach) {
        paid.add(attach);
    }

    @Override
    Reply answer(String path, Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        User user = users.get(username);
        if (path.equals("/sdk/login")) {
            String password = form.getOrDefault("password", "");
            if (username.isEmpty() || password.isEmpty()) {
                return result(2, "用户名和密码不能为空");
            }
            if (user == null || !user.password.equals(password)) {
                return result(3, "用户名或密码错误");
            }
            user.sign = sha256(username + ":" + form.get("logintime"));
            return result(1, user.sign);
        }
        if (user == null || user.sign == null || !user.sign.equals(form.get("sign"))) {
            return new Reply(401, "{\"code\":0,\"data\":\"请先登录\"}");
        }
        switch (path) {
            case "/sdk/usercenter":
                return new Reply(200, gson.toJson(Map.of("c", Map.of("uinfo", uinfo(username, user),
                        "coupon", Map.of("money", user.couponMoney, "count", user.couponCount)))));
            case "/sdk/realname":
                JsonObject entry = gson.fromJson(form.get("data"), JsonObject.class);
                String id = entry.has("id") ? entry.get("id").getAsString() : "";
                if (!id.matches("\\d{17}[\\dXx]") || !entry.has("r") || entry.get("r").getAsString().isEmpty()) {
                    return result(0, "身份证号码不正确");
                }
                user.idCard = "1";
                return new Reply(200, "{\"code\":1,\"nrz\":\"0\",\"frz\":\"1\",\"lmit\":\"100.0\"}");
            case "/sdk/phone/bind":
                if (!form.getOrDefault("mobile", "").matches("1\\d{10}")) {
                    return result(0, "手机号不正确");
                }
                user.mobile = form.get("mobile");
                return result(1, "");
            case "/sdk/phone/unbind":
                user.mobile = "";
                return result(1, "");
            case "/sdk/password":
                if (!user.password.equals(form.get("old")) || form.getOrDefault("new", "").isEmpty()) {
                    return result(0, "原密码错误");
                }
                user.password = form.get("new");
                return result(1, "");
            case "/sdk/role":
                roles.add(form);
                return result(1, "");
            case "/sdk/pay":
                orders.add(form);
                return paid.contains(form.get("attach")) ? result(1, "") : result(0, "订单未支付");
            default:
                return new Reply(404, "{}");
        }
    }

    private static Map<String, String> uinfo(String username, User user) {
        Map<String, String> uinfo = new LinkedHashMap<>();
        uinfo.put("user_login", username);
        uinfo.put("nicename", user.nicename);
        uinfo.put("avatar", user.avatar);
        uinfo.put("vippic", user.vippic);
        uinfo.put("paypic", user.paypic);
        uinfo.put("djq", user.djq);
        uinfo.put("money", user.money);
        uinfo.put("starcoin", user.starcoin);
        uinfo.put("id_card", user.idCard);
        uinfo.put("ismobile", user.mobile.isEmpty() ? "0" : "1");
        uinfo.put("mobile", user.mobile);
        uinfo.put("weidu", user.weidu);
        return uinfo;
    }

    private Reply result(int code, String data) {
        return new Reply(200, gson.toJson(Map.of("code", code, "data", data)));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
