/*
 * Records voice clips with a press-and-hold button into the app's external files "voice" folder,
 * lists every .amr file found there, plays a tapped clip, and lets the user multi-select and
 * delete clips. Saving returns the last played file name and its folder as the activity result.
 * initView sets filePath, asks for permissions, builds the adapter and only then scans the folder,
 * because setData and stop both read the adapter. The fields mr and mp hold at most one live
 * recorder and one live player. Each path that replaces or stops them releases the old one first
 * and nulls the field.
 */
package com.zq.virtualcall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityCallVoiceBinding;
import com.zq.virtualcall.tools.net.bean.RecyBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CallVoiceActivity extends BasicActivity<ActivityCallVoiceBinding> {

    /**
     * When true, every row shows its checkbox. The "more" button sets it and the delete button
     * clears it, and the next full rebind applies the change.
     */
    private boolean showCheckBox = false;
    /**
     * Gates both recording (touch handler) and folder scanning (setData); set by getPermission and
     * onRequestPermissionsResult.
     */
    private boolean permission = false;
    /**
     * Always ends with "/", so playAmr can append a bare file name to it while other code uses new
     * File(filePath, name).
     */
    private String filePath;
    private BaseQuickAdapter<RecyBean, BaseViewHolder> adapter;
    private MediaRecorder mr;
    private MediaPlayer mp;

    @Override
    protected ActivityCallVoiceBinding getViewBinding() {
        return ActivityCallVoiceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // vb.name only gets text when a clip plays, so it names the last played file; the file is
        // checked on disk again because it may have been deleted since.
        setTitleOrLeftFinish("来电语音", true, "保存", () -> {
            if (vb.name.getText().length() == 0) {
                ToastUtils.make().show("请先选择文件");
                return;
            }
            if (new File(filePath, vb.name.getText().toString()).exists()) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("file", vb.name.getText().toString())
                        .putExtra("filePath", filePath));
                finish();
            } else {
                ToastUtils.make().show("文件不存在，刷新后重试");
            }
        });

        Glide.with(MyApplication.getContext()).asGif().load(R.mipmap.gif_voice).into(vb.gif);

        // Must be set before setData and start, which build every clip path from it.
        filePath = getExternalFilesDir("").getAbsolutePath() + "/voice/";

        getPermission();

        setClick();

        // The adapter has to exist before setData, which adds rows to it.
        setRecy();

        setData();
    }

    private void setRecy() {
        adapter = new BaseQuickAdapter<RecyBean, BaseViewHolder>(R.layout.recy_call_voice, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, RecyBean bean) {
                ImageView img_left = holder.getView(R.id.img_left);
                // bl1 marks the row that is playing; it is the only row that gets the animated
                // icon.
                if (bean.isBl1()) {
                    Glide.with(getContext()).asGif().load(R.mipmap.gif_audition).into(img_left);
                } else
                    img_left.setImageResource(R.drawable.icon_call_voice);
                holder.setText(R.id.name, bean.getStr1());
                //播放音频
                holder.getView(R.id.name).setOnClickListener(view -> playAmr(filePath + bean.getStr1(), holder.getLayoutPosition()));

                ImageView img_right = holder.getView(R.id.img_right);
                if (showCheckBox) img_right.setVisibility(View.VISIBLE);
                else img_right.setVisibility(View.GONE);
                // Tapping toggles bl2; the delete button reads this flag.
                img_right.setOnClickListener(view -> {
                    bean.setBl2(!bean.isBl2());
                    // Only this row is rebound; change animations are switched off just below, so
                    // the checkbox flips without a fade.
                    notifyItemChanged(holder.getLayoutPosition());
                });
                if (bean.isBl2()) {
                    img_right.setImageResource(R.drawable.icon_checkbox_sel);
                } else {
                    img_right.setImageResource(R.drawable.icon_checkbox_nor);
                }
            }
        };
        vb.recy.setAdapter(adapter);
        vb.recy.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        ((SimpleItemAnimator) vb.recy.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    //播放音频
    private void playAmr(String path, int pos) {
        // Any running recording is stopped and released first, so the microphone and the player
        // are never active together.
        if (mr != null) {
            mr.stop();
            mr.release();
            mr = null;
        }
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        mp = new MediaPlayer();
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            // The player reads from the descriptor, so the stream is closed right after
            // setDataSource; prepare is synchronous and blocks until the file is ready.
            mp.setDataSource(fis.getFD());
            fis.close();
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the player is discarded and the highlight and selected name keep their
            // old values.
            mp.release();
            mp = null;
            return;
        }
        // All highlights are cleared, then only pos is set; e.g. tapping row 2 while row 0 plays
        // leaves row 2 as the only highlighted row and puts its name in vb.name.
        List<RecyBean> list = adapter.getData();
        for (RecyBean bean : list) {
            bean.setBl1(false);
        }
        list.get(pos).setBl1(true);
        vb.name.setText(list.get(pos).getStr1());
        adapter.notifyDataSetChanged();
    }

    private void setClick() {
        //开始录音
        vb.start.setOnTouchListener((view, motionEvent) -> {
            // Returning true consumes the whole gesture, so without permission neither recording
            // nor a click happens.
            if (!permission) {
                ToastUtils.make().show("请授予权限");
                return true;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The popup and the timer run only if the recorder really started.
                    if (start()) {
                        vb.pop.setVisibility(View.VISIBLE);
                        vb.timer.setBase(SystemClock.elapsedRealtime());
                        vb.timer.start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Runs even if start failed; stop is harmless with no recorder, and loadVoice
                    // rescans the folder so the new clip appears in the list.
                    stop();
                    vb.pop.setVisibility(View.GONE);
                    vb.timer.stop();
                    loadVoice();
                    break;
            }
            return true;
        });
        //开启多选
        vb.more.setOnClickListener(view -> {
            if (!showCheckBox) {
                showCheckBox = true;
                // stop() ends with notifyDataSetChanged, and that full rebind is what makes the
                // checkboxes appear now that showCheckBox is true.
                stop();
                vb.del.setVisibility(View.VISIBLE);
                vb.more.setVisibility(View.GONE);
            }
        });
        //删除语音
        vb.del.setOnClickListener(view -> {
            if (showCheckBox) {
                showCheckBox = false;
                if (mr != null) {
                    mr.stop();
                    mr.release();
                    mr = null;
                }
                if (mp != null) {
                    mp.stop();
                    mp.release();
                    mp = null;
                }
                // Removing at i shifts the next item into i, so i is stepped back to check it
                // again; e.g. with [a✓, b✓, c], a and b are both removed and c is kept.
                List<RecyBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBl1(false);
                    if (list.get(i).isBl2()) {
                        new File(filePath, list.get(i).getStr1()).delete();
                        list.remove(i);
                        i--;
                    }
                }
                // The selected name is cleared because that file may have just been deleted, so
                // saving asks for a new choice.
                vb.name.setText("");
                adapter.notifyDataSetChanged();
                vb.more.setVisibility(View.VISIBLE);
                vb.del.setVisibility(View.GONE);
            }
        });
    }

    //申请权限
    private void getPermission() {
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(MyApplication.getContext(), str) != PackageManager.PERMISSION_GRANTED) {
                    // At the first permission not yet granted, all three are requested at once
                    // with request code 0, which onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(activity, permissions, 0);
                    return;
                } else {
                    permission = true;
                }
            }
        } else permission = true;
    }

    //授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts from granted unless the result is empty; any single denial in the result clears it.
        permission = grantResults.length != 0;
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    switch (permissions[i]) {
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        // Read and write share one message, so denying both shows it twice.
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            ToastUtils.make().show("已拒绝文件读写权限");
                            break;
                        case Manifest.permission.RECORD_AUDIO:
                            ToastUtils.make().show("已拒绝录音权限");
                            break;
                    }
                    permission = false;
                }
            }
        }
    }

    //开始录音
    private boolean start() {
        // Releases any earlier recorder so only one records at a time.
        stop();
        // Named after the current time with an .amr suffix, which is the suffix setData filters
        // on.
        File newFile = new File(filePath, TimeUtils.getNowString() + ".amr");
        if (!newFile.exists()) {
            newFile.getParentFile().mkdirs();
        }
        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        mr = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and output file, all
        // before prepare.
        mr.setAudioSource(MediaRecorder.AudioSource.MIC);                  //音频来源-麦克风
        mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);             //输出格式-AMR
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);             //音频编码
        mr.setOutputFile(newFile.getAbsolutePath());                       //输出文件
        try {
            mr.prepare();
            mr.start();
            return true;
        } catch (IOException | RuntimeException e) {
            // prepare fails with an IOException, start with a RuntimeException when the mic is busy.
            e.printStackTrace();
            mr.release();
            mr = null;
            return false;
        }
    }

    //停止录音
    private void stop() {
        if (mr != null) {
            mr.setOnErrorListener(null);
            mr.setOnInfoListener(null);
            mr.setPreviewDisplay(null);
            // stop throws if the clip holds no data yet; every exception is caught so release
            // always runs and the field is cleared.
            try {
                mr.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mr.release();
            mr = null;
        }
        // Clears every play highlight and rebinds all rows, which also applies any change to
        // showCheckBox.
        List<RecyBean> list = adapter.getData();
        for (RecyBean bean : list) {
            bean.setBl1(false);
        }
        adapter.notifyDataSetChanged();
    }

    //添加录音
    private void loadVoice() {
        // Empties the list and rebuilds it from disk instead of appending, so rows follow the
        // folder's listing with no duplicates.
        adapter.setList(new ArrayList<>());
        setData();
    }

    //读取数据
    private void setData() {
        // Without permission nothing is scanned and the list stays empty.
        if (!permission) return;
        // 文件夹下面的所有文件
        File newdir = new File(filePath);
        if (!newdir.exists()) newdir.mkdirs();
        File[] subfile = newdir.listFiles();
        // 循环拿到每个文件的名字
        for (File file : subfile) {
            // 判断是文件还是文件夹，过滤掉文件夹
            if (!file.isDirectory()) {
                // 判断文件是不是以.amr为后缀
                String filename = file.getName().trim().toLowerCase();
                if (filename.endsWith(".amr")) {
                    adapter.addData(new RecyBean(file.getName(), false, false));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen frees the microphone and the player; the nulled fields make the next
        // start or play create new objects.
        if (mr != null) {
            try {
                mr.stop();// 录音过短时stop抛出RuntimeException
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mr.release();
            mr = null;
        }
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

}
