/*
 * Exercises UserCenterActivity, the screen the float opens, against the SDK server's data for
 * player1. Each test logs in, taps the float, builds the started intent into a live activity and
 * waits for the profile load before touching anything. The helpers read views by id, tap them and
 * return the next started activity or the latest dialog. Tests cover profile values, where each
 * control leads, the clipboard copy, logout, the float and quick-login toggles, phone binding, the
 * password change and the real-name form. They include the messages shown for bad input or a
 * failed load.
 */
package com.valnonor.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renribex.sgj5.mly.AppTestBase;
import com.renribex.sgj5.mly.MainActivity;
import com.renribex.sgj5.mly.R;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.FloatWindowHolder;
import com.valnonor.sdk.ui.DiscountReceiveActivity;
import com.valnonor.sdk.ui.DjqRecordActivity;
import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.ui.StarRecordActivity;
import com.valnonor.sdk.ui.SystemMessageActivity;
import com.valnonor.sdk.ui.UserCenterActivity;
import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.ui.YuYueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServerStandIn;

public class UserCenterTest extends AppTestBase {
    private MainActivity gameActivity;
    private ActivityController<UserCenterActivity> center;

    /** Logs in from the start, taps the float and waits for the profile. */
    private UserCenterActivity open() {
        gameActivity = launchAndLogin();
        find(gameActivity.getWindow().getDecorView(), "我的").performClick();
        // Robolectric records the intent without starting it, so the test builds the activity from
        // that intent.
        center = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(gameActivity).getNextStartedActivity()).setup();
        // The profile loads asynchronously; the username line showing player1 marks that load as
        // finished.
        waitFor(() -> text(R.id.user_login).equals("用户名:player1"));
        return center.get();
    }

    private String text(int id) {
        return ((TextView) center.get().findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // Compares drawables by the resource id they were created from, so toggle states are told
        // apart by resource.
        return shadowOf(((ImageView) center.get().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the click and the work it posted, then takes the next activity the center screen
     * started, or null when the tap started none.
     */
    private Intent tap(int id) {
        center.get().findViewById(id).performClick();
        idle();
        return shadowOf(center.get()).getNextStartedActivity();
    }

    private Dialog tapForDialog(int id) {
        tap(id);
        return ShadowDialog.getLatestDialog();
    }

    private void waitForToast(String text) {
        // Toasts that follow a server reply come later, so this waits instead of asserting at
        // once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsTheServersDataAndAFailedLoadSaysSo() {
        // These values are set on the server's user record before open, so the first profile load
        // returns them.
        SdkServerStandIn.User user = sdkServer.users.get("player1");
        user.nicename = "阿强";
        user.money = "88";
        user.starcoin = "5";
        user.djq = "3";
        user.couponMoney = "10";
        user.couponCount = "2";
        user.weidu = "4";
        user.mobile = "13800000000";
        user.idCard = "1";
        open();
        assertEquals("阿强", text(R.id.user_name));
        assertEquals("88", text(R.id.ptb_number));
        assertEquals("5", text(R.id.star_number));
        assertEquals("3", text(R.id.djq_number));
        assertEquals("10", text(R.id.discount_value));
        // The coupon count 2 is shown inside a label as 共2张.
        assertEquals("共2张", text(R.id.discount_number));
        assertEquals("4", text(R.id.message_number));
        assertEquals("13800000000", text(R.id.bing_phone_text));
        assertEquals("已绑定", text(R.id.id_card_text));
        // The money string "88" is also parsed into the int static userMoney.
        assertEquals(88, ValnonorSDKAppService.userMoney);
        assertEquals(View.GONE, center.get().findViewById(R.id.vip_image1).getVisibility());

        // With the server stopped, pause and resume make the screen reload, and the failed reload
        // shows the network toast.
        sdkServer.stop();
        center.pause().resume();
        waitForToast("数据加载失败,请检查网络");
    }

    @Test
    public void eachNavigationControlOpensItsScreen() {
        SdkServerStandIn.User user = sdkServer.users.get("player1");
        user.avatar = "http://127.0.0.1:9/avatar.png";
        user.vippic = "http://127.0.0.1:9/vip.png";
        user.paypic = "http://127.0.0.1:9/pay.png";
        open();
        Intent ptb = tap(R.id.ptb_number);
        assertEquals(PtbChargeActivity.class.getName(), ptb.getComponent().getClassName());
        // The avatar URL is handed to the charge screen as the heatimage extra.
        assertEquals(user.avatar, ptb.getStringExtra("heatimage"));
        // The arrays are parallel. Each tap must start the matching screen, and resolveActivity
        // shows the manifest declares it.
        int[] ids = {R.id.star_number, R.id.djq_number, R.id.discount_lin, R.id.system_message, R.id.yuyue};
        Class<?>[] screens = {StarRecordActivity.class, DjqRecordActivity.class, DiscountReceiveActivity.class,
                SystemMessageActivity.class, YuYueActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tap(ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertNotNull("declared", center.get().getPackageManager().resolveActivity(intent, 0));
        }
        // All four open WebActivity and are told apart only by the title extra.
        int[] webIds = {R.id.kefu, R.id.vip_image1, R.id.vip_image2, R.id.trumpet_lin};
        String[] titles = {"智能客服", "用户头衔等级说明", "会员等级说明", "小号管理"};
        for (int i = 0; i < webIds.length; i++) {
            Intent intent = tap(webIds[i]);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
        // While the box package is absent, vip_text opens a URL.
        assertEquals("http://api.example/cdcloud/welcome/box?ag=valnonor", tap(R.id.vip_text).getDataString());
        // Once the package and a launcher activity for it are registered, the same tap launches
        // that app instead, with an actionId extra of 8.
        PackageInfo box = new PackageInfo();
        box.packageName = "com.mily.gamebox";
        shadowOf(center.get().getPackageManager()).installPackage(box);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = box.packageName;
        launcher.activityInfo.name = "com.mily.gamebox.Main";
        shadowOf(center.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(box.packageName), launcher);
        Intent boxLaunch = tap(R.id.vip_text);
        assertEquals(box.packageName, boxLaunch.getComponent().getPackageName());
        assertEquals(8, boxLaunch.getIntExtra("actionId", 0));

        Intent kefu = tap(R.id.kefu);
        // A live WebActivity built from the kefu intent takes its title from the title extra and
        // loads the url extra in its WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, kefu).setup().get();
        assertEquals("智能客服", web.getTitle().toString());
        View webView = ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(kefu.getStringExtra("url"), shadowOf((android.webkit.WebView) webView).getLastLoadedUrl());
    }

    @Test
    public void copyPutsTheUserNameOnTheClipboard() {
        open();
        // Copy puts the username on the clipboard and confirms with a toast.
        tap(R.id.copy_user);
        ClipboardManager clipboard = (ClipboardManager) center.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReachesTheGameWhichLogsInAgain() {
        open();
        Dialog firstLogin = ShadowDialog.getLatestDialog();
        // change_user logs out. isLogin clears, the float's logout listener is dropped, the center
        // finishes and the float leaves the game. The game's onLoginBack then shows a new login
        // dialog.
        tap(R.id.change_user);
        assertFalse(ValnonorSDKAppService.isLogin);
        assertNull(FloatWindowHolder.logoutListener);
        assertTrue(center.get().isFinishing());
        assertNull(find(gameActivity.getWindow().getDecorView(), "我的"));
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotSame(firstLogin, login);
        assertTrue("onLoginBack started the login again", login.isShowing());
        // A later resume must not bring the float back for a logged-out player.
        game.pause().resume();
        assertNull("no float for a logged-out player", find(gameActivity.getWindow().getDecorView(), "我的"));
    }

    @Test
    public void togglesFlipTheFloatAndQuickLogin() {
        open();
        assertEquals(R.drawable.valnonor_safe_open, image(R.id.open_quick_login));
        // Turning the float off first asks in a dialog, and the flag stays true until its close
        // button is pressed. Turning it back on changes the flag and icon without a dialog.
        Dialog ask = tapForDialog(R.id.float_open_close);
        assertTrue(ValnonorSDKAppService.isFloatOpen);
        tap(ask, "关闭");
        waitFor(() -> !ValnonorSDKAppService.isFloatOpen);
        assertEquals(R.drawable.valnonor_safe_close, image(R.id.float_open_close));
        tap(R.id.float_open_close);
        assertTrue(ValnonorSDKAppService.isFloatOpen);
        assertEquals(R.drawable.valnonor_safe_open, image(R.id.float_open_close));

        // Quick login is written to the static and to the tr_quick preference at once; each tap
        // flips both.
        tap(R.id.open_quick_login);
        assertFalse(ValnonorSDKAppService.quickLoginEnabled);
        assertFalse(center.get().getSharedPreferences("tr_quick", 0).getBoolean("is_quick_login", true));
        assertEquals(R.drawable.valnonor_safe_close, image(R.id.open_quick_login));
        tap(R.id.open_quick_login);
        assertTrue(ValnonorSDKAppService.quickLoginEnabled);
    }

    @Test
    public void passwordNeedsABoundPhoneAndEachChangeIsReloaded() {
        open();
        // The password change is refused with a toast while no phone is bound.
        tap(R.id.change_password_lin);
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());

        Dialog bind = tapForDialog(R.id.change_phone_lin);
        // The invalid number's toast comes through waitForToast. A valid number binds it, and the
        // reloaded profile shows it.
        fill(bind, "手机号", "123");
        tap(bind, "绑定");
        waitForToast("手机号不正确");
        fill(bind, "手机号", "13900000000");
        tap(bind, "绑定");
        waitFor(() -> text(R.id.bing_phone_text).equals("13900000000"));

        Dialog password = tapForDialog(R.id.change_password_lin);
        // A wrong old password only toasts. The right one closes the dialog, and the server's
        // stored password becomes the new one.
        fill(password, "原密码", "wrong");
        fill(password, "新密码", "secret2");
        tap(password, "确认修改");
        waitForToast("原密码错误");
        fill(password, "原密码", "secret1");
        tap(password, "确认修改");
        waitFor(() -> !password.isShowing());
        assertEquals("secret2", sdkServer.users.get("player1").password);

        // Unbinding reloads the profile, which shows the bind label again.
        tap(tapForDialog(R.id.change_phone_lin), "解绑");
        waitFor(() -> text(R.id.bing_phone_text).equals("绑定手机"));
    }

    @Test
    public void realNameChecksItsFieldsThenTheServer() {
        open();
        Dialog dialog = tapForDialog(R.id.real_name_lin);
        // The two empty-field checks toast at once, before any wait. The bad ID number's toast
        // comes through waitForToast, and the dialog stays open.
        tap(dialog, "提交");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        fill(dialog, "真实姓名", "张三");
        tap(dialog, "提交");
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        fill(dialog, "身份证号", "12345");
        tap(dialog, "提交");
        waitForToast("身份证号码不正确");
        assertTrue(dialog.isShowing());
        fill(dialog, "身份证号", "11010519491231002X");
        tap(dialog, "提交");
        // A valid submission closes the dialog and sets the frz and limit statics to 1 and 100.0.
        waitFor(() -> !dialog.isShowing());
        assertEquals(Integer.valueOf(1), ValnonorSDKAppService.frz);
        assertEquals(Double.valueOf(100.0), ValnonorSDKAppService.limit);
    }
}
