/*
 * Robolectric tests of the settings screen and the screens its rows open. They check the row
 * titles and icons, which change with the pay switch and VIP state, the feedback form, the
 * customer-service QR screen and the agreement pages in a WebView. Each test sets state through
 * Information setters or server.data(), drives activities through the harness, and checks results
 * on the server's feedback list and request log. Information keeps these values in statics shared
 * across tests, so the customer-service mail is captured when the test object is built and put
 * back after each test.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.activity.MainActivity;
import com.zq.virtualcall.activity.OtherActivity;
import com.zq.virtualcall.activity.SettingActivity;
import com.zq.virtualcall.activity.SplashActivity;
import com.zq.virtualcall.activity.VipActivity;
import com.zq.virtualcall.activity.user.LoginActivity;
import com.zq.virtualcall.basic.Information;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingsTest extends AppHarness {
    /**
     * Read when the test instance is built, before the test body changes it, so restoreMail can
     * put it back.
     */
    private final String mail = Information.getCustomerServiceMail();

    @After
    public void restoreMail() {
        Information.setCustomerServiceMail(mail);
    }

    @Test
    public void settingRowsFollowThePaySwitchAndOpenTheirScreens() {
        // Set on the server before the splash runs, so the contact row's title shows this mail.
        server.data().addProperty("customerServiceMail", "kf@virtualcall.example");
        start(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        click(main.findViewById(R.id.setting));
        SettingActivity setting = follow(SettingActivity.class);
        RecyclerView recy = setting.findViewById(R.id.recy);
        // With pay off there are five rows, and the contact row's title ends with the configured
        // mail.
        String[] titles = {"隐私条款", "用户协议", "帮助反馈", "联系客服 kf@virtualcall.example", "系统设置"};
        int[] icons = {R.drawable.icon_me_ystk, R.drawable.icon_me_yhxy, R.drawable.icon_me_bzfk,
                R.drawable.icon_me_lxkf, R.drawable.icon_me_xtsz};
        assertRows(recy, titles, icons);
        // Rows 0, 1, 2 and 4 each open OtherActivity titled like the row; row 3 is left out
        // because for a non-VIP user it copies instead of opening.
        for (int i : new int[]{0, 1, 2, 4}) {
            click(recy.getLayoutManager().findViewByPosition(i));
            OtherActivity other = follow(OtherActivity.class);
            assertEquals(titles[i], textOf(other.findViewById(R.id.title_text)));
        }
        // Not VIP: 联系客服 copies the mail instead of opening a screen.
        click(recy.getLayoutManager().findViewByPosition(3));
        ClipboardManager clip = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kf@virtualcall.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制至剪贴板", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Pay on: 会员中心 comes first, to log in, or to the VIP screen once logged in.
        Information.setPaySwitch("1");
        recy = start(SettingActivity.class).findViewById(R.id.recy);
        assertRows(recy, new String[]{"会员中心", "隐私条款", "用户协议", "帮助反馈",
                "联系客服 kf@virtualcall.example", "系统设置"}, new int[]{R.drawable.icon_me_vip,
                R.drawable.icon_me_ystk, R.drawable.icon_me_yhxy, R.drawable.icon_me_bzfk,
                R.drawable.icon_me_lxkf, R.drawable.icon_me_xtsz});
        // Without a token the member row leads to LoginActivity; after a token is set the same row
        // leads to VipActivity, so the row checks login state on each tap.
        click(recy.getLayoutManager().findViewByPosition(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        Information.setToken("some-token");
        click(recy.getLayoutManager().findViewByPosition(0));
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndKeptOrAskedForWhenEmpty() {
        OtherActivity other = other("帮助反馈");
        assertEquals(View.VISIBLE, other.findViewById(R.id.bz_layout).getVisibility());
        int before = server.feedback().size();
        // Both fields empty: the form is refused with a toast and the screen stays open, and the
        // count checks below show nothing was sent.
        click(other.findViewById(R.id.bz_but));
        assertEquals("请填写完整", lastToast());
        assertFalse(other.isFinishing());

        ((EditText) other.findViewById(R.id.bz_edit)).setText("来电没有声音");
        ((EditText) other.findViewById(R.id.bz_email)).setText("me@example.com");
        click(other.findViewById(R.id.bz_but));
        // Sending is asynchronous; waiting for isFinishing waits until the screen closes after the
        // send.
        waitFor(other::isFinishing);
        assertEquals("感谢您的反馈,我们会在第一时间回复您。", lastToast());
        List<JsonObject> kept = server.feedback();
        assertEquals(before + 1, kept.size());
        // The new entry sits at index before because entries are appended in order; it carries the
        // description, the email and the app code.
        JsonObject f = kept.get(before);
        assertEquals("来电没有声音", f.get("problemDescription").getAsString());
        assertEquals("me@example.com", f.get("contactEmail").getAsString());
        assertEquals(Information.getAppCode(), f.get("appCode").getAsString());

        // An email alone is enough.
        OtherActivity second = other("帮助反馈");
        ((EditText) second.findViewById(R.id.bz_email)).setText("only@example.com");
        click(second.findViewById(R.id.bz_but));
        waitFor(second::isFinishing);
        kept = server.feedback();
        assertEquals(before + 2, kept.size());
        assertEquals("感谢您的反馈,我们会在第一时间回复您。", lastToast());
        assertEquals("only@example.com", kept.get(before + 1).get("contactEmail").getAsString());
    }

    @Test
    public void vipCustomerServiceShowsTheQrSavesItAndOpensWeChat() {
        // Member flag 1 plus a token makes the user VIP, so row 3 drops the mail from its title
        // and opens the customer-service screen instead of copying.
        Information.setMemberFlag("1");
        Information.setToken("vip-token");
        RecyclerView recy = start(SettingActivity.class).findViewById(R.id.recy);
        assertEquals("联系客服", row(recy, 3));
        click(recy.getLayoutManager().findViewByPosition(3));
        OtherActivity other = follow(OtherActivity.class);
        assertEquals(View.VISIBLE, other.findViewById(R.id.kf_layout).getVisibility());
        ImageView img = other.findViewById(R.id.kf_img);
        // The QR image loads asynchronously; the log must then show both the image download and
        // the customer-service request with the app code.
        waitFor(() -> img.getDrawable() != null);
        assertTrue(server.log().contains("GET /files/wxqr.png"));
        assertTrue(server.log().contains("customerService appCode=" + Information.getAppCode()));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Files in the public Pictures directory are counted first so each tap can be shown to add
        // exactly one.
        int saved = count(pictures);
        click(other.findViewById(R.id.kf_but));
        // With no WeChat package the tap still saves the QR picture, then toasts that it is
        // missing.
        waitFor(() -> "未安装微信".equals(lastToast()));
        assertEquals(saved + 1, count(pictures));
        for (File f : pictures.listFiles()) assertTrue(f.length() > 0);

        // Registering a launcher activity for that package makes the next tap start it; the
        // picture is saved again, so every tap writes a new file.
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wx, launcher);
        click(other.findViewById(R.id.kf_but));
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        assertEquals(saved + 2, count(pictures));
    }

    @Test
    public void agreementsLoadTheirServedPages() throws Exception {
        // Each entry holds a row title, the protocol path segment and the server.data() key whose
        // text the page must serve.
        String[][] pages = {{"用户协议", "user", "userAgreement"}, {"隐私条款", "privacy", "privacyAgreement"}};
        for (String[] page : pages) {
            WebView web = other(page[0]).findViewById(R.id.web);
            assertEquals(View.VISIBLE, web.getVisibility());
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals("http://api.service.example/app/protocol/" + page[1] + "?appCode="
                    + Information.getAppCode() + "&channelAbbreviation=huawei", url);
            // The loaded URL is resolved with OkGo.resolve before fetching, and the body must
            // equal the text kept under the entry's key.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(OkGo.resolve(url)).build()).execute()) {
                assertEquals(200, r.code());
                assertEquals(server.data().get(page[2]).getAsString(), r.body().string());
            }
        }
    }

    /**
     * Starts OtherActivity directly with the title extra that picks its section, without passing
     * through settings.
     */
    private static OtherActivity other(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
    }

    private static int count(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the directory does not exist, which counts as zero files.
        return files == null ? 0 : files.length;
    }

    /** Each row's text and icon; every row but the last has its divider. */
    private static void assertRows(RecyclerView recy, String[] titles, int[] icons) {
        assertEquals(titles.length, recy.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], row(recy, i));
            View view = recy.getLayoutManager().findViewByPosition(i);
            ImageView icon = view.findViewById(R.id.icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The last row's divider must be GONE and every other VISIBLE; the title is the
            // assertion message so a failure names the row.
            int line = i == titles.length - 1 ? View.GONE : View.VISIBLE;
            assertEquals(titles[i], line, view.findViewById(R.id.line).getVisibility());
        }
    }
}
