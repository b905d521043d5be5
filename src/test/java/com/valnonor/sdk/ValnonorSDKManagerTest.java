/*
 * Checks the SDK manager's float view and launch-time settings inside the running game. After a
 * login, the float sits in the game's content view next to the status line and opens
 * UserCenterActivity when tapped. It is removed while the game is stopped and shown again on
 * restart. The game starts ValnonorSDKAppService and stops it on destroy. Quick login and the game
 * id are set at launch, with quick login taken from a stored preference.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.renribex.sgj5.mly.AppTestBase;
import com.renribex.sgj5.mly.MainActivity;
import com.valnonor.sdk.floatwindow.FloatWindowHolder;
import com.valnonor.sdk.ui.UserCenterActivity;

import org.junit.Test;

public class ValnonorSDKManagerTest extends AppTestBase {
    @Test
    public void floatAfterLoginOpensTheUserCenterUntilTakenDown() {
        MainActivity activity = launchAndLogin();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ValnonorSDKManager manager = ValnonorSDKManager.getInstance(activity);
        manager.showFloatView(FloatWindowHolder.logoutListener);
        assertEquals("the status line and one float", 2, content.getChildCount());
        find(content, "我的").performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        game.pause().stop();
        assertNull("the game in the background takes the float down", find(content, "我的"));
        game.restart().resume();
        assertNotNull("back in the game it shows again", find(content, "我的"));
        // getNextStartedService and getNextStoppedService each take the oldest recorded intent, so
        // each check reads one service start or stop.
        assertEquals(ValnonorSDKAppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        game.pause().stop().destroy();
        assertNull(find(content, "我的"));
        assertEquals(ValnonorSDKAppService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void quickLoginFollowsTheStoredPreference() {
        MainActivity activity = launch();
        assertTrue(ValnonorSDKAppService.quickLoginEnabled);
        assertEquals("4001", ValnonorSDKAppService.gameId);
        // commit writes synchronously, so the second launch already reads false.
        activity.getSharedPreferences("tr_quick", 0).edit().putBoolean("is_quick_login", false).commit();
        launch();
        assertFalse(ValnonorSDKAppService.quickLoginEnabled);
    }
}
