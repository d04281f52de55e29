/*
 * Collects a display name, phone number and carrier for the fake caller and returns them to the
 * caller as a result. The fields start with default values, and save checks them in order,
 * stopping at the first empty one with a prompt. Editing the name updates the avatar text to the
 * name's first character.
 */
package com.zq.virtualcall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.databinding.ActivityCallUserBinding;

public class CallUserActivity extends BasicActivity<ActivityCallUserBinding> {
    @Override
    protected ActivityCallUserBinding getViewBinding() {
        return ActivityCallUserBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitleOrLeftFinish("来电用户", true, "保存", () -> {
            if (vb.name.getText().length() == 0) {
                ToastUtils.make().show("请输入来电备注");
                return;
            }
            if (vb.number.getText().length() == 0) {
                ToastUtils.make().show("请输入来电号码");
                return;
            }
            if (vb.operator.getText().length() == 0) {
                ToastUtils.make().show("请输入运营商");
                return;
            }
            // Sent only when all three fields are non-empty. The values are the field text as
            // typed, with no trimming.
            setResult(RESULT_OK, new Intent()
                    .putExtra("name", vb.name.getText().toString())
                    .putExtra("number", vb.number.getText().toString())
                    .putExtra("operator", vb.operator.getText().toString()
                    ));
            finish();
        });
        // These defaults are set before the watcher is added, so they do not update head; head
        // keeps its layout text until the name is edited.
        vb.name.setText("未知");
        vb.number.setText("10086");
        vb.operator.setText("中国移动");

        vb.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name skips the update, so head keeps the last first character that
                // was shown.
                if (s.toString().length() > 0)
                    vb.head.setText(String.valueOf(s.toString().charAt(0)));
            }
        });
    }
}
