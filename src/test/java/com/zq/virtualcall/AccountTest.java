/*
 * Drives the account screens under Robolectric against an in-test ApiServer. Each test builds
 * activities, types into their fields, taps buttons and waits for toasts or for the screen to
 * finish. It then checks both the app state in Information and AppSharedUtil and the server's own
 * answers through serverCode. Because serverCode sends the saved token straight back to the
 * server, a 401 after log-out or cancellation shows the server dropped the session, not only the
 * app.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zq.virtualcall.activity.MainActivity;
import com.zq.virtualcall.activity.OtherActivity;
import com.zq.virtualcall.activity.SettingActivity;
import com.zq.virtualcall.activity.VipActivity;
import com.zq.virtualcall.activity.user.LoginActivity;
import com.zq.virtualcall.activity.user.RegisteredActivity;
import com.zq.virtualcall.activity.user.ResetActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.tools.other.AppSharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;

public class AccountTest extends AppHarness {
    @Test
    public void loginChecksItsFieldsAndSavesTheSession() throws Exception {
        String phone = register(newPhone(), "pw1234");
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("个人中心", textOf(setting.get().findViewById(R.id.name)));
        click(setting.get().findViewById(R.id.head));
        LoginActivity login = follow(LoginActivity.class);
        // fill returns the message the screen shows. An empty phone or an empty password is named,
        // and with the second argument false the agreement prompt comes back.
        assertEquals("请输入手机号", fill(login, true, R.id.phone, "", R.id.password, "pw1234"));
        assertEquals("请输入密码", fill(login, true, R.id.phone, phone, R.id.password, ""));
        assertEquals("请阅读并同意用户协议和隐私条款", fill(login, false, R.id.phone, phone, R.id.password, "pw1234"));
        // A wrong password is answered by the server asynchronously, so the test waits for that
        // toast and then checks the screen stayed open.
        fill(login, true, R.id.phone, phone, R.id.password, "wrong");
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());

        fill(login, true, R.id.phone, phone, R.id.password, "pw1234");
        waitFor(login::isFinishing);
        String token = Information.getToken();
        // The token saved locally must also be live on the server.
        assertEquals(200, serverCode("/app/member/getMemberInfo", "app_sso_token", token));
        assertEquals(token, AppSharedUtil.get(login, "token", ""));
        // The default name is 用户 plus the phone's characters after the seventh; for example,
        // 13800001234 gives 用户1234.
        assertEquals("用户" + phone.substring(7), Information.getUserName());
        assertEquals(phone, Information.getPhonenumber());
        assertFalse(Information.isVip());
        // After a pause and resume, the header on the earlier SettingActivity shows the logged-in
        // name.
        setting.pause().resume();
        assertEquals("用户" + phone.substring(7), textOf(setting.get().findViewById(R.id.name)));
    }

    @Test
    public void registerCreatesAnAccountThatLogsIn() {
        String phone = newPhone();
        click(start(LoginActivity.class).findViewById(R.id.registered));
        RegisteredActivity reg = follow(RegisteredActivity.class);
        assertEquals("两次输入的密码不一致", fill(reg, true, R.id.phone, phone, R.id.password, "pw1", R.id.password2, "pw2"));
        assertEquals("请阅读并同意用户协议和隐私条款", fill(reg, false, R.id.password2, "pw1"));
        // No fields are given, so the screen submits what is already typed: the phone and pw1 in
        // both password fields.
        fill(reg, true);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", lastToast());
        logIn(phone, "pw1");

        RegisteredActivity again = start(RegisteredActivity.class);
        fill(again, true, R.id.phone, phone, R.id.password, "pw9", R.id.password2, "pw9");
        // The server refuses a second sign-up for the same phone, and the screen stays open.
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void resetSendsACodeAndSetsTheNewPassword() throws Exception {
        String phone = register(newPhone(), "old123");
        click(start(RegisteredActivity.class).findViewById(R.id.reset));
        follow(ResetActivity.class);
        click(start(LoginActivity.class).findViewById(R.id.reset));
        ResetActivity reset = follow(ResetActivity.class);
        click(reset.findViewById(R.id.obtain));
        // This prompt appears without any wait, which means it comes from a check on the screen
        // itself.
        assertEquals("请输入手机号", lastToast());
        ((EditText) reset.findViewById(R.id.phone)).setText(phone);
        click(reset.findViewById(R.id.obtain));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // The code is read from the server's record for this phone.
        String code = server.lastCode(phone);
        assertNotNull(code);

        // Adds one and wraps at a million so the result is always a six-digit mismatch; for
        // example, "123456" gives "123457" and "999999" gives "000000".
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        fill(reset, true, R.id.code, wrong, R.id.password, "new123");
        waitFor(() -> "验证码错误".equals(lastToast()));
        // Only the code changes, so new123 stays in the password field.
        fill(reset, true, R.id.code, code);
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", lastToast());
        assertEquals(400, serverCode("/app/sso/login", "phonenumber", phone, "password", "old123"));
        logIn(phone, "new123");
    }

    @Test
    public void settingHeadLogsOutOnTheServer() throws Exception {
        logIn(register(newPhone(), "pw"), "pw");
        String token = Information.getToken();
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.head));
        // While logged in, tapping the header asks to confirm log-out instead of opening
        // LoginActivity.
        confirm("确定退出登录?");
        waitFor(() -> "退出登录成功".equals(lastToast()));
        assertEquals("个人中心", textOf(setting.findViewById(R.id.name)));
        assertFalse(Information.isLogin() || AppSharedUtil.contains(setting, "token"));
        // The old token now gets 401, so the server ended the session too.
        assertEquals(401, serverCode("/app/member/getMemberInfo", "app_sso_token", token));
    }

    @Test
    public void systemSettingsLogsOutAndCancelsTheAccount() throws Exception {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        OtherActivity other = openSystemSettings(setting.get());
        assertEquals("1.2.0", textOf(other.findViewById(R.id.version)));
        // When logged out, the version still shows, but log-out and cancellation stay hidden.
        assertEquals(View.GONE, other.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.cancellation).getVisibility());

        // 退出登录: one confirmation, then the server drops the token and the screen closes.
        logIn(register(newPhone(), "pw"), "pw");
        String token = Information.getToken();
        other = openSystemSettings(setting.get());
        assertEquals(View.VISIBLE, other.findViewById(R.id.logout).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.cancellation).getVisibility());
        click(other.findViewById(R.id.logout));
        confirm("确定退出登录?");
        waitFor(other::isFinishing);
        assertEquals(401, serverCode("/app/member/getMemberInfo", "app_sso_token", token));
        setting.pause().resume();
        assertEquals("个人中心", textOf(setting.get().findViewById(R.id.name)));

        // 注销账号: two confirmations, then the account is gone.
        String phone = register(newPhone(), "pw");
        logIn(phone, "pw");
        token = Information.getToken();
        other = openSystemSettings(setting.get());
        click(other.findViewById(R.id.cancellation));
        confirm("是否注销账号");
        confirm("一旦注销无法还原,是否确定继续注销?");
        waitFor(() -> "注销账号成功".equals(lastToast()));
        assertEquals(401, serverCode("/app/member/getMemberInfo", "app_sso_token", token));
        // The cancelled account can no longer log in, and the server's log holds a destroy entry
        // with this phone and the app code.
        assertEquals(400, serverCode("/app/sso/login", "phonenumber", phone, "password", "pw"));
        assertTrue(server.log().contains("destroy phonenumber=" + phone + " appCode=" + Information.getAppCode()));
        assertFalse(AppSharedUtil.contains(other, "token"));
        setting.pause().resume();
        assertEquals("个人中心", textOf(setting.get().findViewById(R.id.name)));
    }

    @Test
    public void payGateAsksForLoginThenVipThenStarts() {
        // With the pay switch on, start first demands a log-in and then VIP.
        Information.setPaySwitch("1");
        MainActivity main = start(MainActivity.class);
        View start = main.findViewById(R.id.start);
        click(start);
        LoginActivity login = follow(LoginActivity.class);
        String phone = register(newPhone(), "pw");
        fill(login, true, R.id.phone, phone, R.id.password, "pw");
        waitFor(login::isFinishing);
        click(start);
        follow(VipActivity.class);

        server.setVip(phone, true);
        // Logging in again picks up the VIP flag just set on the server.
        logIn(phone, "pw");
        click(start);
        // Once the gate is passed, start only runs its own input check: it toasts the missing call
        // time and starts no activity.
        assertEquals("请选择来电时间", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps 系统设置, the last row of 设置 (pay off), and opens the screen it starts. */
    private static OtherActivity openSystemSettings(SettingActivity setting) {
        RecyclerView recy = setting.findViewById(R.id.recy);
        // The row text is asserted before the tap, so a change in row order fails here instead of
        // opening the wrong screen.
        assertEquals("系统设置", row(recy, 4));
        click(recy.getLayoutManager().findViewByPosition(4));
        return follow(OtherActivity.class);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, textOf(dialog.findViewById(android.R.id.message)));
        // button1 is the dialog's positive button.
        click(dialog.findViewById(android.R.id.button1));
    }

    /** The code the server stand-in answers to a direct call. */
    private static int serverCode(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternate name and value, so an odd count reads past the end of the array.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("app_check_token", ApiServer.checkToken()).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The code field of the JSON body is read whatever the HTTP status, so the 400 and 401
            // checked above are the server's JSON codes.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }
}
