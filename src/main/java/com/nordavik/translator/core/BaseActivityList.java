/*
 * Base for activities that show a pull-to-refresh list. The layout must contain rlData and
 * layRefresh, which are bound in onCreate. A subclass then calls initList with its adapter to wire
 * refreshing, load-more and the layout manager. Swipe refreshes call this activity's onRefresh,
 * which is left to subclasses, and the list result callbacks here do nothing by default.
 */
package com.nordavik.translator.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordavik.translator.R;
import com.nordavik.translator.common.WrapContentLinearLayoutManager;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.utils.CustomRefreshHelper;

import java.util.ArrayList;

/**
 * 1、设置适配器+adapter
 * 2、设置监听+refresh
 * 3、设置自动刷新
 * 4、设置刷新数据
 */
public abstract class BaseActivityList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseViewList {

    @BindView(R.id.rlData)
    protected RecyclerView recyclerView;

    @BindView(R.id.layRefresh)
    protected SwipeRefreshLayout layRefresh;
    protected CustomRefreshHelper customRefreshHelper;

    /**
     * Call only after binding, from initView or initData, because layRefresh and recyclerView are
     * null until onCreate binds them.
     */
    protected void initList(BaseQuickAdapter adapter) { // 此处适配器已绑定
        customRefreshHelper = new CustomRefreshHelper(layRefresh, adapter);
        customRefreshHelper.setRefreshing(true);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.autoRefresh(); // 自动刷新
        customRefreshHelper.setLoadMoreEnable(true); // 加载更多
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)); // 优化每个item的高度
        recyclerView.setAdapter(adapter); // 最终绑定
    }

    /**
     * Overridden to do nothing, so the no-argument showProgress shows no dialog in list screens;
     * showProgress(String) still shows one.
     */
    @Override
    public void showProgress() {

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

    public BaseViewList getBaseViewList() {
        return this;
    }


}
