package com.zq.virtualcall.basic;

import com.zq.virtualcall.tools.callback.Cilck;

public interface Basic {
    /**
     * @param Title         页面标题
     * @param showLeft      是否展示返回键  true展示
     * @param rightImgResId 右侧图片R.drawable.xx   0不展示
     * @param onClick       右侧图片点击事件  无需判断直接new一个就可以
     */
    void setTitleOrLeftFinish(String Title, boolean showLeft, int rightImgResId, Cilck.OnClick onClick);

    /**
     * Same as the image overload, but the right side shows the given text instead of a drawable.
     */
    void setTitleOrLeftFinish(String Title, boolean showLeft, String rightTitle, Cilck.OnClick onClick);
}
