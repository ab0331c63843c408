/*
 * Base for full-screen dialog fragments. onCreate applies a full-screen, no-title theme.
 * onCreateView makes the window background translucent, inflates the subclass layout and binds
 * views, then runs initView and initData before returning the view.
 */
package com.nordavik.translator.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.nordavik.translator.R;

public abstract class BaseDialogFragment extends DialogFragment {
    //全屏的dialogFragment
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.translucent);
        rootView = inflater.inflate(getContentViewId(savedInstanceState), container);
        // Binding comes before initView and initData so that both see bound fields.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getContentViewId(Bundle savedInstanceState);
}
