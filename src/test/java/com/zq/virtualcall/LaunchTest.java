/*
 * Robolectric tests of the launch path. They cover the splash screen reading its config from the
 * server and deciding whether to show an ad, then handing over to the main screen. They also cover
 * the update check the main screen makes when it starts. Server answers are shaped by adding
 * properties to server.data() before an activity starts, so each case sets data, starts through
 * the harness, then waits with waitFor for the asynchronous result before asserting.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zq.virtualcall.activity.MainActivity;
import com.zq.virtualcall.activity.SplashActivity;
import com.zq.virtualcall.basic.Csj;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.tools.other.AppSharedUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LaunchTest extends AppHarness {
    @Test
    public void launcherReachesMainScreenWithItsFiveRows() {
        start(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        RecyclerView recy = main.findViewById(R.id.recy);
        // Each of the five rows must read its title followed by the select label, in this order;
        // row(recy, i) gives row i's text.
        String[] titles = {"来电时间", "来电用户", "来电壁纸", "来电铃声", "来电语音"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i] + " 选择", row(recy, i));
        }
        assertEquals("开始", textOf(main.findViewById(R.id.start)));
        assertEquals("设置", textOf(main.findViewById(R.id.setting)));
    }

    @Test
    public void applicationReadsThePackageAndRestoresTheToken() {
        assertEquals("1.2.0", Information.getVersionName());
        // The version code is compared as a string, so Information hands it out as text rather
        // than a number.
        assertEquals("3", Information.getVersionCode());
        assertEquals("huawei", Information.getChannel());
        // The token is written to shared preferences first and onCreate is run again by hand, so
        // the check shows that application start-up reads the saved token back into Information.
        AppSharedUtil.put(RuntimeEnvironment.getApplication(), "token", "saved-token");
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("saved-token", Information.getToken());
    }

    @Test
    public void splashStoresTheConfigAndTheAdEndsInMainScreen() {
        // All four values must be in server.data() before the splash starts; a paySwitch and
        // advertisingSwitch of 1 turn pay and ads on.
        server.data().addProperty("paySwitch", "1");
        server.data().addProperty("updateSwitch", "1");
        server.data().addProperty("customerServiceMail", "help@virtualcall.example");
        server.data().addProperty("advertisingSwitch", "1");
        // Ads on: the placeholder shows, a tap on it skips to the main screen.
        SplashActivity splash = start(SplashActivity.class);
        View container = splash.findViewById(R.id.splash_container);
        // The ad view is attached asynchronously, so the test waits for the container to get a
        // child before reading the config values from the same response.
        waitFor(() -> ((android.view.ViewGroup) container).getChildCount() > 0);
        assertTrue(Information.openPay() && Information.openAd());
        assertEquals("1", Information.getUpdateSwitch());
        assertEquals("help@virtualcall.example", Information.getCustomerServiceMail());
        assertEquals(View.VISIBLE, container.getVisibility());
        ((android.view.ViewGroup) container).getChildAt(0).performClick();
        follow(MainActivity.class);
        assertTrue(splash.isFinishing());

        // The ad's time ends.
        splash = start(SplashActivity.class);
        View container2 = splash.findViewById(R.id.splash_container);
        waitFor(() -> ((android.view.ViewGroup) container2).getChildCount() > 0);
        // Advancing the main looper by 5 s passes the ad's 3 s display time, so its time-over
        // callback reaches the main screen without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        follow(MainActivity.class);

        // A load error.
        String id = Csj.CSJKP;
        // A blank code id makes the ad load fail; the finally puts the old id back so later tests
        // keep the normal one.
        Csj.CSJKP = " ";
        try {
            start(SplashActivity.class);
            follow(MainActivity.class);
        } finally {
            Csj.CSJKP = id;
        }

        // Ads off, and the server unreachable.
        server.data().addProperty("advertisingSwitch", "0");
        start(SplashActivity.class);
        follow(MainActivity.class);
        // Pointing the API base at a local port-1 address makes the config request fail, and the
        // splash must still reach the main screen.
        System.setProperty("virtualcall.api", "http://127.0.0.1:1");
        start(SplashActivity.class);
        follow(MainActivity.class);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndDownloads() {
        // A server version code of 4, above the installed 3, triggers the dialog; its message puts
        // the version name and the description on two lines.
        server.data().addProperty("appVersionCode", 4);
        server.data().addProperty("appVersionName", "1.3.0");
        server.data().addProperty("appDescription", "修复问题");
        start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("版本号: 1.3.0\n修复问题", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda below store the intent it finds.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A non-empty file at the intent's path shows the download finished before the install
        // screen was asked for.
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void updateDialogFollowsTheSwitchAndTheVersion() {
        server.data().addProperty("appVersionCode", 4);
        // With the update switch at 1 the dialog is forced: it cannot be cancelled and its
        // negative button is hidden.
        Information.setUpdateSwitch("1");
        start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Clearing the latest dialog lets assertNull below see only dialogs from the launches in
        // the loop.
        ShadowDialog.reset();
        // Codes 3 (equal to the installed one) and 0 must show no dialog; the loop waits for the
        // check's request to reach the server log, then idles 500 ms so a late dialog would have
        // appeared.
        for (int code : new int[]{3, 0}) {
            server.data().addProperty("appVersionCode", code);
            int before = server.log().size();
            start(MainActivity.class);
            waitFor(() -> server.log().size() > before);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
