/*
 * Base for activities with one plain RecyclerView and no pull-to-refresh. rlData is bound from the
 * layout, and initList sets a vertical layout manager and attaches the adapter. The list result
 * callbacks are empty defaults.
 */
package com.nordavik.translator.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordavik.translator.R;
import com.nordavik.translator.common.WrapContentLinearLayoutManager;
import com.nordavik.translator.core.model.BaseListModel;

import java.util.ArrayList;

public abstract class BaseActivitySingleList extends BaseActivity implements  BaseViewList {

    @BindView(R.id.rlData)
    protected RecyclerView rlData;

    /**
     * Call after binding, since rlData is null until onCreate has bound the views.
     */
    protected void initList(BaseQuickAdapter adapter) { // 此处适配器已绑定
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)); // 优化每个item的高度
        rlData.setAdapter(adapter); // 最终绑定
    }

    @Override
    public void onSuccess(int action, BaseListModel baseListmodel) {

    }

    @Override
    public void onSuccess(ArrayList arrayList) {

    }

    @Override
    public void onCodeError(int action) {

    }
}
