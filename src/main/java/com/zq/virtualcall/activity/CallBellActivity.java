/*
 * Lets the user pick a ringtone from a list and turn vibration and ringing on or off, then returns
 * those choices to the caller as a result. initView builds the list adapter, wires the vibration
 * switch and fills in three bundled sounds. Tapping a row marks it as the only selected item and
 * plays its sound, and the save action reads that flag back to build the result. At most one
 * MediaPlayer is held in mp; starting a new sound or pausing the screen stops and releases it
 * first.
 */
package com.zq.virtualcall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityCallBellBinding;
import com.zq.virtualcall.tools.net.bean.RecyBean;

import java.util.ArrayList;
import java.util.List;

public class CallBellActivity extends BasicActivity<ActivityCallBellBinding> {
    private MediaPlayer mp;
    private BaseQuickAdapter<RecyBean, BaseViewHolder> apadter;

    @Override
    protected ActivityCallBellBinding getViewBinding() {
        return ActivityCallBellBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Saving with ringing on needs a selected row, and the result then carries its raw sound
        // id and label. With ringing off, any selection is ignored, no sound id is sent and the
        // label is set to the fixed "not selected" text.
        setTitleOrLeftFinish("铃声和震动", true, "保存", () -> {
            if (vb.bell.isChecked()) {
                for (RecyBean a : apadter.getData()) {
                    if (a.isBl1()) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("vibration", vb.vibration.isChecked())
                                .putExtra("bell", vb.bell.isChecked())
                                .putExtra("bellres", a.getI1())
                                .putExtra("bellstr", a.getStr1()
                                ));
                        finish();
                        return;
                    }
                }
                // Reached only when ringing is on and no row is flagged, so the screen stays open
                // and asks the user to choose a ringtone.
                ToastUtils.make().show("请选择铃声");
            } else {
                setResult(RESULT_OK, new Intent()
                        .putExtra("vibration", vb.vibration.isChecked())
                        .putExtra("bell", vb.bell.isChecked())
                        .putExtra("bellstr", "未选择")
                );
                finish();
            }
        });
        setRecy();
        setClick();
        apadter.addData(new RecyBean("小米铃声", false, R.raw.xiaomi));
        apadter.addData(new RecyBean("IOS铃声", false, R.raw.ios));
        apadter.addData(new RecyBean("oppo", false, R.raw.oppo));

    }

    private void setClick() {
        vb.vibration.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // A short 100 ms buzz when the switch is turned on, as feedback; turning it off
                // does nothing.
                vibrator.vibrate(100);
            }
        });
    }

    private void setRecy() {
        apadter = new BaseQuickAdapter<RecyBean, BaseViewHolder>(R.layout.recy_call_bell, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RecyBean recyBean) {
                baseViewHolder.setText(R.id.name, recyBean.getStr1());
                ImageView img = baseViewHolder.getView(R.id.img);
                CardView layout = baseViewHolder.getView(R.id.layout);
                // The selected row shows the animated audition image on a tinted card, and other
                // rows show the static icon on white. Both branches set the image and colour
                // because row views are reused.
                if (recyBean.isBl1()) {
                    Glide.with(getContext()).asGif().load(R.mipmap.gif_audition).into(img);
                    layout.setCardBackgroundColor(Color.parseColor("#C7D2FF"));
                } else {
                    img.setImageResource(R.drawable.icon_call_voice);
                    layout.setCardBackgroundColor(Color.WHITE);
                }
                layout.setRadius(SizeUtils.dp2px(10));
            }
        };
        vb.recy.setAdapter(apadter);
        vb.recy.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        // Clears every flag and marks the tapped row, then play() redraws the list only if the
        // sound starts.
        apadter.setOnItemClickListener((adapter, view, position) -> {
            for (RecyBean a : apadter.getData()) {
                a.setBl1(false);
            }
            apadter.getData().get(position).setBl1(true);
            play(apadter.getData().get(position).getI1(), position);
        });
    }

    //关闭播放
    private void stop() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    //播放
    private void play(int res, int position) {
        // Releases any earlier player first, so tapping rows one after another never leaves two
        // sounds playing.
        stop();
        try {
            // Any exception from creating or starting the player is printed and the method returns
            // before the selection is redrawn.
            mp = MediaPlayer.create(getApplicationContext(), res);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        List<RecyBean> data = apadter.getData();
        for (RecyBean b : data) {
            b.setBl1(false);
        }
        data.get(position).setBl1(true);
        apadter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here ends playback when the screen leaves the foreground, including after save
        // calls finish().
        stop();
    }
}
