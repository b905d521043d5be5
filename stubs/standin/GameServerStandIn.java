// Stand-in (stubs/): replaces a server this app talks to, which is not rebuilt here; see README.md.
package standin;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's login and pay-record servers (GameApi's settings sdkproxy.login_server
 * and sdkproxy.pay_server point at it). Login answers with the game's entry address: a uid derived
 * from the user name, the posted appid as gameid, the channel of the path, a fresh access token, and
 * the real-name flag for players it was told to close it for. Posted orders are kept.
 */
public class GameServerStandIn extends StandIn {
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    private final Map<String, String> realNameClosed = new ConcurrentHashMap<>();

    public GameServerStandIn() throws IOException {
    }

    /** The next logins of this player carry GankClosesuitCement=content. */
    public void closeRealName(String username, String content) {
        realNameClosed.put(username, content);
    }

    public static String uidOf(String username) {
        return String.valueOf(100000 + (username.hashCode() & 0x7fffffff) % 900000);
    }

    @Override
    Reply answer(String path, Map<String, String> form) {
        if (path.equals("/c/sign/gankPayAdd.php")) {
            orders.add(form);
            return new Reply(200, "{\"code\":1}");
        }
        if (!path.startsWith("/c/login/") || !path.endsWith(".php") || form.get("sign") == null) {
            return new Reply(404, "not found");
        }
        String username = form.get("username");
        String channel = path.substring("/c/login/".length(), path.length() - ".php".length());
        String entry = "http://game.example/play?uid=" + uidOf(username) + "&gameid=" + form.get("appid")
                + "&channel=" + channel + "&accesstoken=" + UUID.randomUUID().toString().replace("-", "");
        if (realNameClosed.containsKey(username)) {
            entry += "&GankClosesuitCement=" + realNameClosed.get(username);
        }
        // Answered as a JSON string, with its slashes escaped.
        return new Reply(200, "\"" + entry.replace("/", "\\/") + "\"");
    }
}
