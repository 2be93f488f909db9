/*
 * Base of the app's screens: sets the data-binding layout given to the constructor as the content
 * (mBinding), colours the status bar with getBarColor(), then calls initView, initData and
 * initListener in that order. setTitle writes the title into the layout's toolbar_title view
 * when the layout has one.
 */
package com.fenrozo.smartwatch.app.base.acitivity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    private final int layoutId;
    protected VB mBinding;
    protected Context mContext;

    public BaseActivity(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        mBinding.setLifecycleOwner(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getBarColor()));
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }

    /** The status bar's colour resource. */
    public int getBarColor() {
        return R.color.theme_color;
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}
