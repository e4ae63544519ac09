/*
 * Base for fragments that inflate a layout given by the subclass, store it in mRoot, and then call
 * three hooks in a fixed order.
 */
package com.lanmerix.fdsc.other.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：创建视图后依次调用 initView、initEventsOfView、initData
 */
public abstract class BaseFragment extends Fragment {

    protected View mRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found first, listeners attached next, and data loaded last, so load callbacks
        // can rely on fields set in initView.
        initView();
        initEventsOfView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEventsOfView();

    protected abstract void initData();
}
