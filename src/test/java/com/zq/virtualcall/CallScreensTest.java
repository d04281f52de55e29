/*
 * Drives the fake-call flow under Robolectric. The main screen's setup rows are filled by handing
 * results straight back to it, and its start button is checked for the countdown and for which
 * call screen each wallpaper name opens. Each call screen is then opened with the extras the main
 * screen sends. The tests check that ringing (caller text, wallpaper, ringtone player, vibrator)
 * survives a pause and resume. They check that the answer control, a button or a drag, switches to
 * the in-call layout with a running timer and the voice, and that hang-up or decline finishes the
 * activity.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zq.virtualcall.activity.*;
import com.zq.virtualcall.view.CallMiView;
import com.zq.virtualcall.view.CallSxView;
import com.zq.virtualcall.view.CallVivoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics make view.draw fill real pixels for assertTint and assertAnimates to read, and
 * the fixed screen qualifiers keep view sizes stable so fixed pixel coordinates such as 126 stay
 * meaningful.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CallScreensTest extends AppHarness {
    /**
     * The source the ringing player is expected to hold: the raw resource URI of R.raw.xiaomi,
     * compared against each started player's data source.
     */
    private static final DataSource RINGTONE = DataSource.toDataSource("android.resource://com.zq.virtualcall/" + R.raw.xiaomi);
    /**
     * Every MediaPlayer created during a test lands here through the create listener set in
     * media(); playing() filters it by state.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Path of a real temp .amr file, passed as the voice for screens expected to play it once the
     * call is answered.
     */
    private String voice;

    @Before
    public void media() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock: idling does not run the ringing out
        // Each source reports a one-hour duration with no preparation delay, so neither ringtone
        // nor voice finishes by itself during the idles used here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        voice = File.createTempFile("voice", ".amr").getPath();
    }

    /**
     * Each press before all four rows are set only toasts the first missing row and starts
     * nothing. After the 3 s delay the Huawei screen opens once with the picked extras. With a 0 s
     * delay and a voice clip, each other wallpaper name opens its own screen.
     */
    @Test
    public void startChecksEachRowThenOpensTheChosenPhoneAfterTheDelayOnce() {
        MainActivity main = start(MainActivity.class);
        View go = main.findViewById(R.id.start);
        String[] rows = {"来电时间", "来电用户", "来电壁纸", "来电铃声"};
        Intent[] picked = {new Intent().putExtra("time", 3).putExtra("timeText", "3秒后"),
                new Intent().putExtra("name", "张三").putExtra("number", "138").putExtra("operator", "中国移动"),
                new Intent().putExtra("wall", "华为").putExtra("wallRes", R.mipmap.img_wallpaper_huawei),
                new Intent().putExtra("vibration", true).putExtra("bell", true).putExtra("bellres", R.raw.xiaomi).putExtra("bellstr", "小米铃声")};
        // On pass i, rows 0 to i-1 are set, so the toast names row i; on pass 0 nothing is set and
        // the prompt is for 来电时间.
        for (int i = 0; i < rows.length; i++) {
            click(go);
            assertEquals("请选择" + rows[i], lastToast());
            assertNull(shadowOf(main).peekNextStartedActivity());
            pick(main, i, picked[i]);
        }
        // Wall-clock time taken before the tap; the later check allows 100 ms under the full 3000
        // ms delay.
        long tapped = System.currentTimeMillis();
        click(go);
        assertEquals("开始倒计时", lastToast());
        // Counted after the countdown toast, so a second tap that toasted again would change it.
        int toasts = ShadowToast.shownToastCount();
        click(go); // a call is pending: ignored
        assertEquals(toasts, ShadowToast.shownToastCount());
        // follow keeps idling the looper for up to 15 s of real time while the delay runs out.
        Intent x = follow(VirtualHuaweiActivity.class).getIntent();
        assertTrue(System.currentTimeMillis() - tapped >= 2900);
        // The expected text has nothing between the operator and "|", so the path extra must be
        // empty when no voice row was picked; a null would print as "null".
        assertEquals("张三138中国移动|true" + R.raw.xiaomi, x.getStringExtra("name") + x.getStringExtra("number") + x.getStringExtra("operator")
                + x.getStringExtra("path") + "|" + (x.getBooleanExtra("vibration", false) && x.getBooleanExtra("bell", false)) + x.getIntExtra("bellres", 0));
        // Nothing else was queued, so the ignored second tap started no extra screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 4 is the voice row; its file and filePath extras are joined into the path that the
        // call screen receives.
        pick(main, 0, new Intent().putExtra("time", 0).putExtra("timeText", "立即来电"));
        pick(main, 4, new Intent().putExtra("file", "a.amr").putExtra("filePath", "/voice/"));
        // Wallpaper names and the screen each must open, in matching order; e.g. index 1, 三星, must
        // open VirtualSxActivity.
        String[] walls = {"小米", "三星", "VIVO", "OPPO"};
        List<Class<? extends Activity>> screens = Arrays.asList(VirtualMiActivity.class, VirtualSxActivity.class, VirtualVivoActivity.class, VirtualOppoActivity.class);
        for (int i = 0; i < walls.length; i++) {
            pick(main, 2, new Intent().putExtra("wall", walls[i]));
            waitFor(() -> { // taps until it starts: the last call's timer may not have reopened yet
                if (shadowOf(main).peekNextStartedActivity() != null) return true;
                go.performClick();
                return false;
            });
            // "/voice/" plus "a.amr" gives the expected path.
            assertEquals("/voice/a.amr", follow(screens.get(i)).getIntent().getStringExtra("path"));
        }
        assertEquals(toasts, ShadowToast.shownToastCount()); // no countdown at 0 s
    }

    @Test
    public void huaweiRingsThenTheAnswerButtonPlaysTheVoice() {
        // Ringing with a voice file, so answering must start exactly one player.
        Activity call = open(VirtualHuaweiActivity.class, true, voice);
        assertRinging(call, R.mipmap.img_wallpaper_huawei, true);
        // The still frame is taken before 600 ms of animation and then checked for green at the
        // icon and at the ring.
        Bitmap still = assertAnimates(call.findViewById(R.id.answer));
        assertTint(still, 162, 162, true); // icon
        assertTint(still, 162, 62, true); // ring
        answerByButton(call, R.id.hangup2, true, R.id.hangUp);
    }

    @Test
    public void samsungRingsThenTheAnswerButtonPlaysTheVoice() {
        // Both Samsung buttons animate; decline leans red and answer leans green, both at the icon
        // (y 126) and at the fixed ring (y 16).
        Activity call = open(VirtualSxActivity.class, true, voice);
        assertRinging(call, R.mipmap.img_wallpaper_sanxin, true);
        Bitmap decline = assertAnimates(call.findViewById(R.id.hangup2));
        Bitmap answer = assertAnimates(call.findViewById(R.id.answer));
        for (int y : new int[]{126, 16}) { // icon, fixed ring
            assertTint(decline, 126, y, false);
            assertTint(answer, 126, y, true);
        }
        // On this screen the in-call hang-up is hangUp and the incoming decline is hangup2, the
        // reverse of the Huawei and OPPO ids.
        answerByButton(call, R.id.hangUp, true, R.id.hangup2);
    }

    @Test
    public void oppoRingsThenTheAnswerButtonConnects() {
        // Empty voice path, so after answering no player may be started.
        Activity call = open(VirtualOppoActivity.class, true, "");
        assertRinging(call, R.mipmap.img_wallpaper_oppo, true);
        answerByButton(call, R.id.hangup2, false, R.id.hangUp);
    }

    @Test
    public void xiaomiAnswersByDraggingTheRightIconUp() {
        Activity call = open(VirtualMiActivity.class, true, "");
        assertRinging(call, R.mipmap.img_wallpaper_xiaomi, true);
        View view = call.findViewById(R.id.call_view);
        // The whole call_view animates, and its left and right icons carry the hang-up and answer
        // tints.
        Bitmap still = assertAnimates(view);
        int w = view.getWidth(), h = view.getHeight();
        assertTint(still, 126, h - 126, false); // left: hang up
        assertTint(still, w - 126, h - 126, true); // right: answer
        // Starts on the answer icon's centre and moves up by 65% of the view height, past the 60%
        // threshold tested below.
        drag(view, w - 126, h - 126, -0.65f * h);
        // On Xiaomi the incoming controls live in call_view itself, which must hide when the call
        // connects.
        assertInCall(call, R.id.call_view, R.id.hangUp, false);
    }

    @Test
    public void xiaomiDragCountsOnlyPastSixtyPercentOfTheView() {
        Activity call = open(VirtualMiActivity.class, false, "");
        assertRinging(call, R.mipmap.img_wallpaper_xiaomi, false);
        View view = call.findViewById(R.id.call_view);
        int w = view.getWidth(), h = view.getHeight();
        // Upward drags of 58% from either icon fall short of 60%, so neither declines nor answers.
        drag(view, 126, h - 126, -0.58f * h);
        drag(view, w - 126, h - 126, -0.58f * h);
        ((CallMiView) view).startAnimator(1000, 0).cancel(); // a cancelled ring is no time-out
        assertFalse(call.isFinishing());
        assertEquals(View.VISIBLE, view.getVisibility());
        // 62% up from the left, hang-up icon passes the threshold and closes the screen.
        drag(view, 126, h - 126, -0.62f * h);
        assertTrue(call.isFinishing());
    }

    @Test
    public void vivoAnswersByDraggingTheCentreDown() {
        Activity call = open(VirtualVivoActivity.class, true, voice);
        assertRinging(call, R.mipmap.img_wallpaper_vivo, true);
        View view = call.findViewById(R.id.call_view);
        Bitmap still = assertAnimates(view);
        int w = view.getWidth(), h = view.getHeight();
        assertTint(still, w / 2, w / 2, false); // top: hang up
        assertTint(still, w / 2, h - w / 2, true); // bottom: answer
        // From the centre, moving down by a fifth of the view height answers.
        drag(view, w / 2, h / 2, 0.2f * h);
        assertInCall(call, R.id.answerLayout, R.id.hangUp, true);
    }

    @Test
    public void vivoReleaseDeclinesInTheTopThirdOnly() {
        Activity call = open(VirtualVivoActivity.class, false, "");
        View view = call.findViewById(R.id.call_view);
        int h = view.getHeight();
        // From half height, 14% up ends at 0.36 of the height, just below the one-third line, so
        // releasing there declines nothing.
        drag(view, 100, h / 2, -0.14f * h);
        // 13% down ends at 0.63 of the height, which neither answers nor declines.
        drag(view, 100, h / 2, 0.13f * h);
        ((CallVivoView) view).startAnimator(500, 0).cancel(); // a cancelled ring is no time-out
        assertFalse(call.isFinishing());
        assertEquals(View.VISIBLE, call.findViewById(R.id.answerLayout).getVisibility());
        // 20% up ends at 0.30 of the height, inside the top third, so the release declines and the
        // screen finishes.
        drag(view, 100, h / 2, -0.2f * h);
        assertTrue(call.isFinishing());
    }

    @Test
    public void callViewsMadeWithoutTheirIconsStillDraw() {
        // Built from a bare context without layout attributes; measure(0, 0) is UNSPECIFIED, so
        // each view picks its own size, and snap would throw on a zero width or height.
        for (View view : new View[]{new CallSxView(RuntimeEnvironment.getApplication()), new CallMiView(RuntimeEnvironment.getApplication())}) {
            view.measure(0, 0);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            snap(view);
        }
    }

    /**
     * row() lays the list out so the row view exists. The tap starts that row's picker, whose
     * intent is taken and answered at once with RESULT_OK and the given extras instead of running
     * the picker.
     */
    private static void pick(MainActivity main, int row, Intent result) {
        RecyclerView recy = main.findViewById(R.id.recy);
        row(recy, row);
        click(recy.getLayoutManager().findViewByPosition(row));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    /** Opens the screen as MainActivity does. */
    private static Activity open(Class<? extends Activity> cls, boolean ring, String path) {
        // One ring flag sets both vibration and bell, and bellres is always the Xiaomi ringtone
        // that RINGTONE refers to.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("name", "张三").putExtra("number", "138")
                .putExtra("operator", "中国移动").putExtra("path", path).putExtra("vibration", ring).putExtra("bell", ring)
                .putExtra("bellres", R.raw.xiaomi);
        Activity call = Robolectric.buildActivity(cls, in).setup().get();
        idle(20); // the first frame lays the screen out
        return call;
    }

    /** Ringing, also after the screen is paused and resumed. */
    private void assertRinging(Activity call, int wallpaper, boolean ring) {
        // The head shows only the first character of the name, so "张三" contributes "张".
        assertEquals("张138中国移动", textOf(call.findViewById(R.id.head)) + textOf(call.findViewById(R.id.number))
                + textOf(call.findViewById(R.id.operator)));
        assertBackground(call, wallpaper);
        pauseAndResume(call);
        // With ring on, exactly the ringtone is playing after the pause and resume; with it off,
        // nothing is.
        assertEquals(ring ? Arrays.asList(RINGTONE) : Arrays.asList(), playing());
        assertEquals(ring, shadowOf(call.getSystemService(Vibrator.class)).isVibrating());
    }

    /** In call: timer from zero, ring and vibration off and the voice on, also after a pause; contacts asks for a picker; hang up closes. */
    private void assertInCall(Activity call, int incoming, int hangUp, boolean withVoice) {
        // The incoming layout differs by screen: answerLayout for the button screens and Vivo,
        // call_view for Xiaomi.
        assertEquals(View.GONE, call.findViewById(incoming).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.through).getVisibility());
        assertBackground(call, R.mipmap.img_through_back);
        View timer = call.findViewById(R.id.timer);
        // Visibility and text are joined into one check; VISIBLE is 0, so the expected text is
        // "000:00".
        assertEquals(View.VISIBLE + "00:00", timer.getVisibility() + textOf(timer));
        // Three seconds of looper time must move the timer to 00:03.
        idle(3000);
        assertEquals("00:03", textOf(timer));
        pauseAndResume(call);
        assertFalse(shadowOf(call.getSystemService(Vibrator.class)).isVibrating());
        assertFalse(playing().contains(RINGTONE));
        // With a voice path exactly one player runs, and the ringtone was ruled out above.
        assertEquals(withVoice ? 1 : 0, playing().size());
        click(call.findViewById(R.id.contacts));
        // filterEquals compares action, data, type, component, package and categories, not extras.
        assertTrue(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).filterEquals(shadowOf(call).getNextStartedActivity()));
        click(call.findViewById(hangUp));
        assertTrue(call.isFinishing());
    }

    /** Answer connects; on a second call, decline closes the screen. */
    private void answerByButton(Activity call, int inCallHangUp, boolean withVoice, int decline) {
        click(call.findViewById(R.id.answer));
        assertInCall(call, R.id.answerLayout, inCallHangUp, withVoice);
        // A second, silent call of the same class, on which only decline is tested.
        Activity again = open(call.getClass(), false, "");
        click(again.findViewById(decline));
        assertTrue(again.isFinishing());
    }

    private static void assertBackground(Activity call, int res) {
        // The content view's first child is the layout root that holds the wallpaper; comparing
        // constant states checks that it is the same drawable resource without comparing pixels.
        View root = ((ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(call.getDrawable(res).getConstantState(), root.getBackground().getConstantState());
    }

    private List<DataSource> playing() {
        List<DataSource> on = new ArrayList<>();
        // Only players in STARTED count; paused, stopped or released ones are left out.
        for (ShadowMediaPlayer p : players) if (p.getState() == ShadowMediaPlayer.State.STARTED) on.add(p.getDataSource());
        return on;
    }

    private void pauseAndResume(Activity call) {
        for (ShadowMediaPlayer p : players) p.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // a call in the wrong state errors, as on a device
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(call);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(call);
        // Runs the work posted by onPause and onResume without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap snap(View view) {
        // Views must be laid out first, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view drawn now differs from the view drawn 600 ms later. */
    private static Bitmap assertAnimates(View view) {
        Bitmap first = snap(view);
        idle(600);
        // Frames only move with idleFor because the Choreographer is paused, so identical bitmaps
        // mean nothing animated.
        assertFalse(first.sameAs(snap(view)));
        return first;
    }

    /** The pixel is drawn and leans to green (answer) or red (hang up). */
    private static void assertTint(Bitmap bitmap, int x, int y, boolean green) {
        int c = bitmap.getPixel(x, y);
        // e.g. an opaque 0xFF20C040 gives green 192 minus red 32 = 160, so it passes as green; the
        // hex colour is the failure message.
        int lean = green ? Color.green(c) - Color.red(c) : Color.red(c) - Color.green(c);
        assertTrue(Integer.toHexString(c), Color.alpha(c) > 0 && lean > 60);
    }

    /** Draws the view once (CallMiView reads its size in onDraw), then presses, moves by dy and lets go. */
    private static void drag(View view, float x, float y, float dy) {
        idle(1000); // an earlier drag's icon has settled back
        snap(view);
        // Event times are t+0, t+1 and t+2 ms. DOWN lands at y, the first MOVE at y+dy/2, and the
        // second MOVE and UP at y+dy, so the full dy is reached at release.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], x, y + dy * e[1] / 2, 0));
        }
    }
}
