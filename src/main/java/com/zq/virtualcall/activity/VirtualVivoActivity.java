/*
 * Shows a simulated incoming call built from the intent extras, with an optional ringtone and a
 * repeating vibration, where answering and hanging up are reported by a call view through a
 * callback. On answer it sets the through flag, stops the ring and the vibration, plays a
 * recording when a path was given, and switches to an in-call screen with a running timer. The
 * through flag is shared state: it stops the callback's hang-up from closing the screen and stops
 * onResume from restarting vibration. onResume starts or resumes the call view's animator, sound
 * and vibration, onPause pauses them, and onStop cancels vibration and releases both players.
 */
package com.zq.virtualcall.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.view.View;

import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.databinding.ActivityVirtualVivoBinding;
import com.zq.virtualcall.view.CallMiView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VirtualVivoActivity extends BasicActivity<ActivityVirtualVivoBinding> {

    private String name = "";
    private String number = "";
    private String operator = "";
    private String path = "";
    private boolean vibration = false;
    private boolean bell = false;
    private int bellres = 0;
    /**
     * Plays the recording at path; it is created only on answer and is null before that, after a
     * failed load and after onStop.
     */
    private MediaPlayer mp;//获取音频播放器
    /**
     * Ringtone player; it is null when bell is off, after answering and after onStop.
     */
    private MediaPlayer bellMp;
    private ValueAnimator va = null;
    private Vibrator vibrator = null;
    /**
     * Becomes true when the call view reports an answer and is never reset afterwards.
     */
    private boolean through = false;

    @Override
    protected ActivityVirtualVivoBinding getViewBinding() {
        return ActivityVirtualVivoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        operator = getIntent().getStringExtra("operator");
        path = getIntent().getStringExtra("path");
        vibration = getIntent().getBooleanExtra("vibration", false);
        bell = getIntent().getBooleanExtra("bell", false);
        // Falls back to R.raw.ios when no ringtone resource is passed.
        bellres = getIntent().getIntExtra("bellres", R.raw.ios);

        // The callback is registered before the rest of the setup, and its handlers read path,
        // vibrator and bellMp only when the view invokes them.
        vb.callView.setCallBack(new CallMiView.CallBack() {
            @Override
            public void through() {
                through = true;
                if (path.length() != 0) {
                    setVoice();
                }
                // vibration stays true here, so the through flag is what keeps onResume from
                // vibrating again.
                if (vibrator != null && vibration) {
                    vibrator.cancel();
                }
                // The ringtone is released rather than paused, so later onResume calls find it
                // null and stay silent.
                if (bellMp != null) {
                    bellMp.stop();
                    bellMp.release();
                    bellMp = null;
                }
                vb.through.setVisibility(View.VISIBLE);
                vb.answerLayout.setVisibility(View.GONE);
                vb.layout.setBackgroundResource(R.mipmap.img_through_back);
                vb.timer.setVisibility(View.VISIBLE);
                vb.timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                vb.timer.start();
            }

            @Override
            public void hangUp() {
                // After an answer, this callback no longer closes the screen, while the hangUp
                // button still calls finish.
                if (!through) {
                    finish();
                }
            }
        });

        // Needs a non-empty name extra, because the avatar shows only its first character.
        vb.head.setText(name.substring(0, 1));
        vb.number.setText(number);
        vb.operator.setText(operator);
        if (bell) {
            // MediaPlayer.create returns an already prepared player, so onResume can start it
            // directly.
            bellMp = MediaPlayer.create(getApplicationContext(), bellres);//重新设置要播放的音频
        }
        if (vibration) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        vb.hangUp.setOnClickListener(v -> finish());
        setBut();
    }

    private void setBut() {
        vb.contacts.setOnClickListener(v -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        });
    }

    //设置录音
    private void setVoice() {
        // Loads the file synchronously through prepare; on an IOException the player is released
        // and mp is set to null so the lifecycle callbacks skip it.
        mp = new MediaPlayer();
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            mp.setDataSource(fis.getFD());
            // setDataSource has already taken the descriptor, so the stream can be closed before
            // prepare.
            fis.close();
            mp.prepare();//开始缓存音频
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
        // The call view's animator is created on the first resume and kept in va, and later
        // resumes continue it instead of starting another.
        if (va == null) {
            va = vb.callView.startAnimator(500, 600);
        } else {
            va.resume();
        }
        // Vibration is restarted only before an answer, for example after the screen comes back
        // from onPause or onStop; the cancel clears any running pattern, and repeat index 0 loops
        // 1000 ms of waiting and 1000 ms of vibration until cancel.
        if (vibrator != null && vibration && !through) {
            vibrator.cancel();
            long[] pattern = {1000, 1000};   // 等待 振动
            vibrator.vibrate(pattern, 0);
        }
        if (mp != null) {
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
        // Because both players become null here, coming back after onStop brings no sound, though
        // the animator still resumes.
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
