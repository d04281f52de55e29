/*
 * Base for the app's screens, parameterised by the view-binding type. onCreate stores the
 * activity, gets the binding from the subclass, sets its root as the content view and then calls
 * initView. This order lets subclasses use vb and activity inside initView. Two
 * setTitleOrLeftFinish overloads fill the title bar views found by id; each view is used only if
 * the current layout contains it.
 */
package com.zq.virtualcall.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.zq.virtualcall.R;
import com.zq.virtualcall.tools.callback.Cilck;

/**
 * Base of every screen: inflates the binding, sets it as the content and calls initView. Screens
 * whose layout includes the title bar (include_title) drive it through setTitleOrLeftFinish.
 */
public abstract class BasicActivity<T extends ViewBinding> extends AppCompatActivity implements Basic {
    /**
     * The subclass's simple name, for example "LoginActivity", set for each instance.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected T vb;
    /**
     * Set to this in onCreate, so anonymous callbacks inside subclasses can pass the Activity
     * without writing an outer-class reference.
     */
    protected Activity activity;

    protected abstract T getViewBinding();

    protected abstract void initView();

    /**
     * The binding must exist before setContentView uses its root, and initView runs last because
     * subclasses read views through vb.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        vb = getViewBinding();
        setContentView(vb.getRoot());
        initView();
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The right image is shown and wired only when the layout has the view and the resource id is
     * non-zero. With 0 it keeps its layout visibility and gets no listener. The onClick callback
     * is bound only to the right-hand view.
     */
    @Override
    public void setTitleOrLeftFinish(String Title, boolean showLeft, int rightImgResId, Cilck.OnClick onClick) {
        setTitleBar(Title, showLeft, onClick);
        ImageView right = findViewById(R.id.title_right_img);
        if (right != null && rightImgResId != 0) {
            right.setImageResource(rightImgResId);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(v -> onClick.onClick());
        }
    }

    /**
     * A null or empty right title leaves the text view untouched, so the callback is not attached
     * to it.
     */
    @Override
    public void setTitleOrLeftFinish(String Title, boolean showLeft, String rightTitle, Cilck.OnClick onClick) {
        setTitleBar(Title, showLeft, onClick);
        TextView right = findViewById(R.id.title_right_text);
        if (right != null && rightTitle != null && rightTitle.length() > 0) {
            right.setText(rightTitle);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(v -> onClick.onClick());
        }
    }

    /**
     * Each lookup is null-checked, so a layout that lacks the title bar, or any part of it, is
     * skipped without an error. The back view always finishes the activity; showLeft only controls
     * whether it is visible.
     */
    private void setTitleBar(String title, boolean showLeft, Cilck.OnClick onClick) {
        TextView text = findViewById(R.id.title_text);
        if (text != null) text.setText(title);
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setVisibility(showLeft ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }
}
