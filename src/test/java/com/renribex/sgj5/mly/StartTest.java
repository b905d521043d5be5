/*
 * Launches the app once and checks the first screen: the application is a GameApplication, the
 * SDK's login dialog is showing with its username field and login button, and the status line asks
 * the player to log in. It then prints the status line and the dialog's visible texts on one line,
 * each in brackets.
 */
package com.renribex.sgj5.mly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start; run alone (README) it also prints what the first screen shows.
 */
public class StartTest extends AppTestBase {
    @Test
    public void launchShowsTheLoginDialog() {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), "用户名"));
        assertNotNull(find(dialog.getWindow().getDecorView(), "登录"));
        assertEquals("请登录", status(activity));
        StringBuilder screen = new StringBuilder("screen: " + status(activity) + "\ndialog:");
        print(dialog.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Walks the view tree depth first and appends each shown TextView's text, or its hint when the
     * text is empty, so empty input fields still show what they are for.
     */
    private static void print(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            out.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
