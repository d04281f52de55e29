/*
 * Base fragment whose view comes from a view binding supplied by each subclass. onCreateView calls
 * getViewBinding, then stores the host activity in mContext, then calls initView, and returns the
 * binding's root. Because of this order, initView can use both vb and mContext. vb is valid only
 * between onCreateView and onDestroyView.
 */
package com.zq.virtualcall.basic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BasicFrament<T extends ViewBinding> extends Fragment implements Basic {
    protected String TAG = this.getClass().toString();
    protected T vb;
    public Activity mContext;


    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vb = getViewBinding(inflater, container);
        mContext = getActivity();
        initView();
        return vb.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // vb is cleared with the view, so a fragment that outlives its view does not keep it.
        vb = null;
    }
}
