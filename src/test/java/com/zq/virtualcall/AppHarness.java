package com.zq.virtualcall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zq.virtualcall.activity.user.LoginActivity;
import com.zq.virtualcall.activity.user.RegisteredActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.tools.other.AppSharedUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Shared by the tests: one server stand-in for the run (the API hosts point at it), a clean
 * logged-out state before each test, and helpers to wait for answers and follow started screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static ApiServer server;
    private static JsonObject original;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void resetState() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            original = server.data().deepCopy();
        }
        System.setProperty("virtualcall.api", server.baseUrl());
        // Each test has a new application; utilcodex keeps the first one it saw unless told.
        Utils.init(RuntimeEnvironment.getApplication());
        for (Map.Entry<String, JsonElement> e : original.entrySet()) {
            server.data().add(e.getKey(), e.getValue().deepCopy());
        }
        AppSharedUtil.remove(RuntimeEnvironment.getApplication(), "token");
        Information.setToken("");
        Information.setMemberFlag("0");
        Information.setUserName("");
        Information.setPaySwitch("0");
        Information.setAdvertisingSwitch("0");
        Information.setUpdateSwitch("0");
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits for the next screen the app starts. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen the app starts, and opens it. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextStarted();
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + cls.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, next);
        return controller.setup().get();
    }

    /** A phone number no account has yet (the server stand-in lives for the whole run). */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() % 100000000);
    }

    /** Registers through the app's register screen. */
    public static String register(String phone, String password) {
        RegisteredActivity reg = start(RegisteredActivity.class);
        fill(reg, true, R.id.phone, phone, R.id.password, password, R.id.password2, password);
        waitFor(reg::isFinishing);
        return phone;
    }

    /** Logs in through the app's login screen. */
    public static void logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        fill(login, true, R.id.phone, phone, R.id.password, password);
        waitFor(login::isFinishing);
    }

    /** Types each (id, text) pair, sets the agreement box and taps the screen's button. */
    public static String fill(Activity screen, boolean agree, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(agree);
        click(screen.findViewById(R.id.but));
        return lastToast();
    }

    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        return toast.getView() == null ? null : textOf(toast.getView());
    }

    public static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = textOf(group.getChildAt(i));
                if (child.isEmpty()) continue;
                if (text.length() > 0) text.append(' ');
                text.append(child);
            }
        }
        return text.toString();
    }

    /** The rows a recycler shows, each as the text of its views. */
    public static String row(RecyclerView recy, int position) {
        recy.measure(0, 0);
        recy.layout(0, 0, 1080, 4000);
        return textOf(recy.getLayoutManager().findViewByPosition(position));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
