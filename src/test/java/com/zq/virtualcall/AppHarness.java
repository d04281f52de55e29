package com.zq.virtualcall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

    /** Waits for the next screen the app starts, and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!cls.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", not " + cls.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, next[0]);
        return controller.setup().get();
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
