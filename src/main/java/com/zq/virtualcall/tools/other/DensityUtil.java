package com.zq.virtualcall.tools.other;

import com.zq.virtualcall.basic.MyApplication;

public class DensityUtil {
    /** dp to px on this device's screen. */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
