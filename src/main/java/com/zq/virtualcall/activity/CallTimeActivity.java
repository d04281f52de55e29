/*
 * Shows a list of incoming-call delays and returns the chosen delay in seconds, with its label, to
 * the caller. setRecy fills one row per entry of options in array order, and a checkbox click
 * keeps exactly one row flagged. On save, the index of the flagged row is used to look up both
 * arrays.
 */
package com.zq.virtualcall.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityCallTimeBinding;
import com.zq.virtualcall.tools.net.bean.RecyBean;

import java.util.ArrayList;

public class CallTimeActivity extends BasicActivity<ActivityCallTimeBinding> {
    /**
     * Parallel to time: entry i is the label for time[i] seconds, so index 5 pairs "2 minutes
     * later" with 120 and index 0 means an immediate call.
     */
    private String[] options = new String[]{"立即来电", "3秒后", "10秒后", "30秒后", "60秒后", "2分钟后", "5分钟后", "10分钟后", "20分钟后", "30分钟后", "1小时后"};
    private int[] time = new int[]{0, 3, 10, 30, 60, 120, 300, 600, 1200, 1800, 3600};
    private LinearLayout.LayoutParams params;
    private BaseQuickAdapter<RecyBean, BaseViewHolder> adapter;

    @Override
    protected ActivityCallTimeBinding getViewBinding() {
        return ActivityCallTimeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ConvertUtils.dp2px(10), 15, 10, 15);
        setTitleOrLeftFinish("来电时间", true, "保存", () -> {
            // Row position i lines up with options and time only because setRecy adds rows in
            // array order and never reorders them.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isBl1()) {
                    activity.setResult(RESULT_OK, new Intent().putExtra("time", time[i]).putExtra("timeText", options[i]));
                    finish();
                    return;
                }
            }
            ToastUtils.make().show("请选择时间");
        });
        setRecy();
    }

    private void setRecy() {
        adapter = new BaseQuickAdapter<RecyBean, BaseViewHolder>(R.layout.recy_call_time, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RecyBean b) {
                baseViewHolder.setText(R.id.title, b.getStr1());
                CheckBox que = baseViewHolder.getView(R.id.checkbox);
                que.setChecked(b.isBl1());
                // A new listener is set on every bind so that it captures this row's bean, since
                // the checkbox view is reused across rows. Clearing all flags and then redrawing
                // everything makes the checkboxes act like a single-choice group.
                que.setOnClickListener(v -> {
                    for (RecyBean a : adapter.getData()) {
                        a.setBl1(false);
                    }
                    b.setBl1(true);
                    adapter.notifyDataSetChanged();
                });
            }
        };
        vb.recy.setAdapter(adapter);
        vb.recy.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        for (String s : options) {
            adapter.addData(new RecyBean(s, false));
        }
    }
}
