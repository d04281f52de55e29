/*
 * Exercises each of the five setup pickers the main screen opens for a result. open() taps a
 * main-screen row, checks which picker was started and builds it from that intent. save() taps the
 * title's save text, confirms the picker finished, hands its result back to the main screen and
 * reads the row's new text. opened carries the request from open to save, so save must follow the
 * open of the same picker. Most tests first trigger a picker's validation toast, then make a valid
 * choice and check the row, and sometimes the returned extras or a field of MainActivity.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zq.virtualcall.activity.CallBellActivity;
import com.zq.virtualcall.activity.CallTimeActivity;
import com.zq.virtualcall.activity.CallUserActivity;
import com.zq.virtualcall.activity.CallVoiceActivity;
import com.zq.virtualcall.activity.CallWallpaperActivity;
import com.zq.virtualcall.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;

public class CallSetupTest extends AppHarness {
    private MainActivity main;
    /**
     * The request captured by the latest open(); save replays its intent when delivering the
     * picker's result.
     */
    private ShadowActivity.IntentForResult opened;

    @Before
    public void openMain() {
        // Players created by the pickers report a one-second duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // JUnit runs the parent's resetState first, so each test gets a fresh main screen in the
        // logged-out state.
        main = start(MainActivity.class);
    }

    /** Taps a row of the main screen and opens the picker it starts. */
    private <T extends Activity> T open(int position, Class<T> cls) {
        RecyclerView recy = main.findViewById(R.id.recy);
        // row() lays the list out; without it findViewByPosition can return null for the row.
        row(recy, position);
        click(recy.getLayoutManager().findViewByPosition(position));
        opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(cls.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, opened.intent).setup().get();
    }

    /** Taps 保存 and hands the picker's result back to the main screen; returns the row's text. */
    private String save(Activity picker, int position) {
        click(picker.findViewById(R.id.title_right_text));
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        // The result code and data the picker set go back against the original request intent.
        shadowOf(main).receiveResult(opened.intent, shadow.getResultCode(), shadow.getResultIntent());
        return row(main.findViewById(R.id.recy), position);
    }

    @Test
    public void timePickerSavesTheDelay() throws Exception {
        CallTimeActivity picker = open(0, CallTimeActivity.class);
        click(picker.findViewById(R.id.title_right_text));
        // With no row checked, save only toasts and the picker stays open.
        assertEquals("请选择时间", lastToast());
        assertFalse(picker.isFinishing());
        RecyclerView recy = picker.findViewById(R.id.recy);
        row(recy, 3);
        // Row 3 is the 30-second choice, as both the row text and the main screen's time field
        // show.
        click(recy.getLayoutManager().findViewByPosition(3).findViewById(R.id.checkbox));
        assertEquals("来电时间 30秒后", save(picker, 0));
        // Reflection reads MainActivity's private time field, proving the delay number was stored
        // and not only the label.
        Field time = MainActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        assertEquals(30, time.getInt(main));
    }

    @Test
    public void userPickerChecksEachFieldAndSavesTheName() {
        CallUserActivity picker = open(1, CallUserActivity.class);
        EditText name = picker.findViewById(R.id.name);
        EditText number = picker.findViewById(R.id.number);
        EditText operator = picker.findViewById(R.id.operator);
        assertEquals("未知", name.getText().toString());
        assertEquals("10086", number.getText().toString());
        assertEquals("中国移动", operator.getText().toString());
        EditText[] fields = {name, number, operator};
        String[] toasts = {"请输入来电备注", "请输入来电号码", "请输入运营商"};
        // Each pass empties one field and restores it, so the toast must name exactly that field:
        // name, then number, then operator.
        for (int i = 0; i < fields.length; i++) {
            String kept = fields[i].getText().toString();
            fields[i].setText("");
            click(picker.findViewById(R.id.title_right_text));
            assertEquals(toasts[i], lastToast());
            fields[i].setText(kept);
        }
        name.setText("张三");
        // The avatar shows the name's first character and follows the edit before saving.
        assertEquals("张", textOf(picker.findViewById(R.id.head)));
        assertEquals("来电用户 张三", save(picker, 1));
    }

    @Test
    public void wallpaperPickerReturnsThePageShown() {
        CallWallpaperActivity picker = open(2, CallWallpaperActivity.class);
        Banner<?, ?> banner = picker.findViewById(R.id.banner);
        assertEquals(5, banner.getRealCount());
        TextView wall = picker.findViewById(R.id.wall);
        assertEquals("华为", wall.getText().toString());
        // Smooth-scrolls to page 3; 800 ms of looper time lets the scroll settle and the page
        // callback update the label to 三星.
        banner.getViewPager2().setCurrentItem(3, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertEquals("三星", wall.getText().toString());
        assertEquals("来电壁纸 三星", save(picker, 2));
    }

    @Test
    public void bellPickerPlaysMarksAndSavesTheRingtone() {
        CallBellActivity picker = open(3, CallBellActivity.class);
        // Tapping vibration gives a 100 ms buzz.
        click(picker.findViewById(R.id.vibration));
        Vibrator vibrator = (Vibrator) picker.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        click(picker.findViewById(R.id.title_right_text));
        assertEquals("请选择铃声", lastToast());
        RecyclerView recy = picker.findViewById(R.id.recy);
        // Picks row 2, then row 0. After each pick exactly that card is #C7D2FF and the other two
        // are white, so a new pick clears the old mark. row(recy, 0) lays the rows out again
        // first.
        for (int picked : new int[]{2, 0}) {
            row(recy, picked);
            click(recy.getLayoutManager().findViewByPosition(picked));
            row(recy, 0);
            for (int i = 0; i < 3; i++) {
                CardView card = recy.getLayoutManager().findViewByPosition(i).findViewById(R.id.layout);
                int colour = card.getCardBackgroundColor().getDefaultColor();
                assertEquals(i == picked ? Color.parseColor("#C7D2FF") : Color.WHITE, colour);
            }
        }
        // Row 0 is the Xiaomi ringtone, shown in the text and returned as bellres.
        assertEquals("来电铃声 铃声小米铃声", save(picker, 3));
        assertEquals(R.raw.xiaomi, shadowOf(picker).getResultIntent().getIntExtra("bellres", 0));

        picker = open(3, CallBellActivity.class);
        // After a tap on bell on a fresh picker with no row picked, save still succeeds and the
        // row reads 铃声未选择.
        click(picker.findViewById(R.id.bell));
        assertEquals("来电铃声 铃声未选择", save(picker, 3));
    }

    private static void touch(View view, int action) {
        // One event at (5, 5) with equal down and event times; idling runs what the picker posts.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void voicePickerRecordsPlaysDeletesAndSaves() {
        CallVoiceActivity picker = open(4, CallVoiceActivity.class);
        // With no granted permissions, pressing record only toasts.
        touch(picker.findViewById(R.id.start), MotionEvent.ACTION_DOWN);
        assertEquals("请授予权限", lastToast());
        // Closes the refused picker before a new one is opened after the grants.
        picker.finish();

        // Granted on the application, so the next picker's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picker = open(4, CallVoiceActivity.class);
        File folder = new File(picker.getExternalFilesDir(""), "voice");
        View record = picker.findViewById(R.id.start);
        touch(record, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pop).getVisibility());
        // The .amr file already exists while the button is held, before release.
        File[] clips = folder.listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].getName().endsWith(".amr"));
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, picker.findViewById(R.id.pop).getVisibility());
        RecyclerView recy = picker.findViewById(R.id.recy);
        // Each list row shows the clip's file name.
        assertEquals(clips[0].getName(), row(recy, 0));

        click(picker.findViewById(R.id.title_right_text));
        // A recording alone selects nothing; save needs a clip to be tapped.
        assertEquals("请先选择文件", lastToast());
        click(recy.getLayoutManager().findViewByPosition(0).findViewById(R.id.name));
        assertEquals(clips[0].getName(), textOf(picker.findViewById(R.id.name)));
        assertEquals("来电语音 " + clips[0].getName(), save(picker, 4));
        // filePath ends in "/", so the main screen can join it with the file name, as the
        // "/voice/" plus "a.amr" case in CallScreensTest shows.
        assertEquals(folder.getAbsolutePath() + "/", shadowOf(picker).getResultIntent().getStringExtra("filePath"));

        // A fresh picker lists the clip recorded above.
        picker = open(4, CallVoiceActivity.class);
        recy = picker.findViewById(R.id.recy);
        // more switches the rows into selection mode, showing each row's img_right check.
        click(picker.findViewById(R.id.more));
        row(recy, 0);
        View check = recy.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_right);
        assertEquals(View.VISIBLE, check.getVisibility());
        click(check);
        click(check); // a second tap unchecks: nothing is deleted
        click(picker.findViewById(R.id.del));
        // The file is still there after the check-uncheck pair and delete.
        assertEquals(1, folder.listFiles().length);
        click(picker.findViewById(R.id.more));
        row(recy, 0);
        // Checked once, so delete removes the file and its row.
        click(recy.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_right));
        click(picker.findViewById(R.id.del));
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, recy.getAdapter().getItemCount());
    }
}
