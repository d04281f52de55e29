/*
 * Shows five built-in wallpaper images in a looping gallery banner, updates a label whenever the
 * page changes, and on save returns the current page's label and image resource id. The order in
 * which setBanner fills list is the single index shared by the adapter, the save switch and
 * onPageSelected. Adding or reordering an image means changing all three.
 */
package com.zq.virtualcall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;
import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityCallWallpaperBinding;
import com.zq.virtualcall.tools.net.bean.RecyBean;

import java.util.ArrayList;
import java.util.List;

public class CallWallpaperActivity extends BasicActivity<ActivityCallWallpaperBinding> {

    /**
     * Banner items in display order; index 0 to 4 are the positions both switches map to labels.
     */
    private List<RecyBean> list;

    @Override
    protected ActivityCallWallpaperBinding getViewBinding() {
        return ActivityCallWallpaperBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Created before setBanner, which fills it and hands it to the adapter.
        list = new ArrayList<>();

        setBanner();

        setClick();
    }

    private void setClick() {
        setTitleOrLeftFinish("来电壁纸", true, "保存", () -> {
            String wall = "";
            int wallRes = 0;
            // These indices must follow the order built in setBanner. An unlisted index returns an
            // empty label and id 0.
            // The banner loops, so its current item is shifted by one; the real position is the page shown.
            switch (BannerUtils.getRealPosition(vb.banner.isInfiniteLoop(), vb.banner.getCurrentItem(), vb.banner.getRealCount())) {
                case 0:
                    wall = "华为";
                    wallRes = R.mipmap.img_wallpaper_huawei;
                    break;
                case 1:
                    wall = "小米";
                    wallRes = R.mipmap.img_wallpaper_xiaomi;
                    break;
                case 2:
                    wall = "三星";
                    wallRes = R.mipmap.img_wallpaper_sanxin;
                    break;
                case 3:
                    wall = "VIVO";
                    wallRes = R.mipmap.img_wallpaper_vivo;
                    break;
                case 4:
                    wall = "OPPO";
                    wallRes = R.mipmap.img_wallpaper_oppo;
                    break;
            }
            // Both extras are always sent, so the caller gets an empty label and 0 for a position
            // with no case.
            setResult(RESULT_OK, new Intent().putExtra("wall", wall).putExtra("wallRes", wallRes));
            finish();
        });
    }

    private void setBanner() {
        // This order sets the positions: the first image added is position 0 and the fifth is
        // position 4.
        list.add(new RecyBean(R.mipmap.img_wallpaper_huawei));
        list.add(new RecyBean(R.mipmap.img_wallpaper_xiaomi));
        list.add(new RecyBean(R.mipmap.img_wallpaper_sanxin));
        list.add(new RecyBean(R.mipmap.img_wallpaper_vivo));
        list.add(new RecyBean(R.mipmap.img_wallpaper_oppo));
        vb.banner.setAdapter(new BannerImageAdapter<RecyBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, RecyBean data, int position, int size) {
                //加边距
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Twenty-pixel side margins leave a visible gap between neighbouring pages in the
                // gallery layout.
                lp.setMargins(20, 0, 20, 0);
                holder.imageView.setLayoutParams(lp);
                holder.imageView.setImageResource(data.getI1());
                holder.imageView.setAdjustViewBounds(true);
            }
        }).addBannerLifecycleObserver(this).setPageTransformer(new ScaleInTransformer()).setIndicator(new Indicator() {
            @Override
            public View getIndicatorView() {
                return new View(MyApplication.getContext());
            }

            @Override
            public IndicatorConfig getIndicatorConfig() {
                return new IndicatorConfig();
            }

            @Override
            public void onPageChanged(int count, int currentPosition) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cases follow the order of list, so each page index shows the same label the
                // save handler returns for it.
                switch (position) {
                    case 0:
                        vb.wall.setText("华为");
                        break;
                    case 1:
                        vb.wall.setText("小米");
                        break;
                    case 2:
                        vb.wall.setText("三星");
                        break;
                    case 3:
                        vb.wall.setText("VIVO");
                        break;
                    case 4:
                        vb.wall.setText("OPPO");
                        break;
                }
            }
        }, false).setBannerGalleryEffect(20, 0, 1).setIndicatorPageChange();
    }

}
