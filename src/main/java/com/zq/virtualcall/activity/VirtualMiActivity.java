/*
 * Shows a simulated incoming call screen where a CallMiView handles answering and hanging up.
 * initView reads the caller details, voice file path, vibration and ringtone flags from the
 * Intent, sets the view's callback and prepares the ringtone player and vibrator. While ringing,
 * onResume starts or resumes the call view's animation, the repeating vibration and the ringtone,
 * and onPause pauses them. Answering sets through, plays the voice file, stops the ringing and
 * starts the timer. onStop cancels vibration and releases both players.
 */
package com.zq.virtualcall.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.view.View;

import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.databinding.ActivityVirtualMiBinding;
import com.zq.virtualcall.view.CallMiView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VirtualMiActivity extends BasicActivity<ActivityVirtualMiBinding> {
    private String name = "";
    private String number = "";
    private String operator = "";
    private String path = "";
    private boolean vibration = false;
    private boolean bell = false;
    private int bellres = 0;
    private MediaPlayer mp;
    private MediaPlayer bellMp;
    private ValueAnimator va = null;
    private Vibrator vibrator = null;
    /**
     * True once answered; it stops onResume from restarting vibration and makes the view's hangUp
     * callback do nothing.
     */
    private boolean through = false;

    @Override
    protected ActivityVirtualMiBinding getViewBinding() {
        return ActivityVirtualMiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        operator = getIntent().getStringExtra("operator");
        path = getIntent().getStringExtra("path");
        vibration = getIntent().getBooleanExtra("vibration", false);
        bell = getIntent().getBooleanExtra("bell", false);
        // Falls back to R.raw.ios when the caller passes no ringtone.
        bellres = getIntent().getIntExtra("bellres", R.raw.ios);

        // The callback is registered before the animator starts in onResume, so answer and hang-up
        // gestures are handled from the first frame.
        vb.callView.setCallBack(new CallMiView.CallBack() {
            @Override
            public void through() {//接听
                through = true;
                // The path extra must be present; an empty string means no voice is played.
                if (path.length() != 0) {
                    setVoice();
                }
                if (vibrator != null && vibration) {
                    vibrator.cancel();
                }
                if (bellMp != null) {
                    bellMp.stop();
                    bellMp.release();
                    // Nulling the ringtone player makes onResume, onPause and onStop skip it after
                    // answering.
                    bellMp = null;
                }
                vb.through.setVisibility(View.VISIBLE);
                // Hiding the call view removes the answer and hang-up gestures once the call is in
                // progress.
                vb.callView.setVisibility(View.GONE);
                vb.layout.setBackgroundResource(R.mipmap.img_through_back);
                vb.timer.setVisibility(View.VISIBLE);
                // Resetting the base to now makes the timer count from zero.
                vb.timer.setBase(SystemClock.elapsedRealtime()); // 每次计时前都需要设置初始时间
                vb.timer.start();// 开始计时
            }

            @Override
            public void hangUp() {//挂断
                // Ignored after answering; the hangUp button below still finishes in either state.
                if (!through) {
                    finish();
                }
            }
        });
        // The name extra must be present and non-empty; its first character acts as the avatar
        // text.
        vb.head.setText(name.substring(0, 1));
        vb.number.setText(number);
        vb.operator.setText(operator);
        if (bell) {
            // Created prepared but not started here; onResume starts it.
            bellMp = MediaPlayer.create(getApplicationContext(), bellres);
        }
        if (vibration) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        vb.hangUp.setOnClickListener(view -> finish());
        setBut();
    }

    private void setBut() {
        // Opens the system contact picker with request code 0.
        vb.contacts.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0));
    }


    private void setVoice() {
        //设置通话语音
        mp = new MediaPlayer();
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            mp.setDataSource(fis.getFD());
            fis.close();
            mp.prepare();// Prepares the player for playback, synchronously. After setting the datasource
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
            mp.release();
            mp = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (va == null) {
            // Created on the first resume only, then paused and resumed with the activity.
            va = vb.callView.startAnimator(1800, 60);
        } else {
            va.resume();
        }
        if (vibrator != null && vibration && !through) {
            // Cancel first so repeated resumes do not stack patterns; {1000, 1000} with repeat
            // index 0 waits 1 s, vibrates 1 s and loops until cancelled.
            vibrator.cancel();
            long[] pattern1 = {1000, 1000};   // 停止 开启
            vibrator.vibrate(pattern1, 0);
        }
        if (mp != null) {
            // Restarts the voice paused in onPause.
            mp.start();
        }
        if (bellMp != null) {
            bellMp.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (va != null) {
            va.pause();
        }

        if (mp != null) {
            mp.pause();
        }
        if (bellMp != null) {
            bellMp.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (bellMp != null) {
            bellMp.stop();
            bellMp.release();
            bellMp = null;
        }

    }


}
