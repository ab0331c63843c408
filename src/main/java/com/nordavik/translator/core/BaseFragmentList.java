/*
 * Base fragment for list screens hosted by a BaseActivity. It inflates the subclass layout, looks
 * up a RecyclerView and a SwipeRefreshLayout by fixed ids, and runs initView and then initData
 * before returning the view. Loading is deferred to lazyLoad, which setUserVisibleHint and onStart
 * call whenever the view exists and the visibility hint is true, and both keep isVisible in step.
 * It also offers loading dialogs, snackbars and default BaseView result handling, with one spinner
 * dialog reused by every spinner method.
 */
package com.nordavik.translator.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordavik.translator.R;
import com.nordavik.translator.core.model.BaseModel;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * 带列表的基类
 *
 */
public abstract class BaseFragmentList extends Fragment implements BaseViewList {

	public BaseActivity mContext;
	public View rootView;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout layRefresh;
	private MaterialDialog materialDialog;
	private MaterialDialog horizontalMaterialDialog;
	/**
	 * Holds the result of the last check by setUserVisibleHint or onStart, and is true only when
	 * the view existed and the hint was visible.
	 */
	protected boolean isVisible;
	protected InputMethodManager inputMethodManager;

	/**
	 * The framework re-creates fragments through a public no-argument constructor, so subclasses
	 * need one as well.
	 */
	public BaseFragmentList() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the host is a BaseActivity.
		mContext = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getContentViewId(savedInstanceState), null);
		ButterKnife.bind(this, rootView);
		// Both lookups return null when the layout lacks rlData or layRefresh, so subclasses
		// without a list cannot rely on these fields.
		recyclerView = rootView.findViewById(R.id.rlData);
		layRefresh = rootView.findViewById(R.id.layRefresh);
		// initView runs before initData, so data setup can use the views prepared there.
		initView();
		initData();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility counts only once the view exists; an early visible hint is kept by the
		// fragment, and onStart loads then.
		if (getView() != null && getUserVisibleHint()) {
			isVisible = true;
			lazyLoad();
		} else {
			isVisible = false;
		}
	}

	@Override
	public void onSuccess(BaseModel model, int action) {

	}

	/**
	 * 显示加载框
	 *
	 */
	public void showProgressNoCancel() {
		if (materialDialog == null) {
			if (!getActivity().isFinishing()) {
				// While the activity is finishing nothing is built and materialDialog stays null.
				materialDialog = new MaterialDialog.Builder(getContext())
						.cancelable(false)
						.content(getResString(R.string.loading))
						.autoDismiss(true)
						.progress(true, 0)
						.show();
			}
		} else {
			if (!getActivity().isFinishing()) {
				// The shared dialog is hidden and shown again as non-cancelable, because
				// showProgress makes it cancelable on reuse.
				materialDialog.dismiss();
				materialDialog.setCancelable(false);
				materialDialog.show();
			}
		}
	}

	public abstract int getContentViewId(@Nullable Bundle savedInstanceState);

	/**
	 * This can run many times: once for each visible hint after the view exists, and again on
	 * every start while visible. Implementations should therefore tolerate repeated calls.
	 */
	protected abstract void lazyLoad();

	public abstract void initView();

	public abstract void initData();


	/**
	 * 懒加载
	 */
	@CallSuper
	@Override
	public void onStart() {
		super.onStart();
		// Covers the first start and returning to the foreground while this page is the visible
		// one; outside a pager the hint stays true.
		isVisible = getUserVisibleHint();
		if (getView() != null && isVisible) {
			lazyLoad();
		}
	}

	/**
	 * 默认时长
	 *
	 * @param msg
	 */
	public void showToast(final String msg) {
		showToast(msg, 0);
	}

    /**
     * 显示提示
     *
     * @param msg
     */
    public void showToast(final String msg, final int time) {
        // time is passed straight through as the snackbar duration, and the snackbar is attached
        // to the host activity.
        SnackbarManager.show(
                Snackbar.with(mContext) // context
                        .text(msg) // text to display
                        .duration(time)
                        .animation(true),
                mContext);
    }

	public BaseView getBaseView() {
		return this;
	}

	/*
	 * 显示提示框
	 */
	public void showProgress(){
		// Shares one dialog with showProgressNoCancel; each call sets the text it shows.
		showProgress(getResString(R.string.loading));
	}

	/*
	 * 显示提示框
	 */
	public void showProgress(String content){
		if(materialDialog == null){
			// While the activity is finishing no dialog is created, so the next call tries again.
			if (!getActivity().isFinishing()) {
				materialDialog = new MaterialDialog.Builder(mContext)
						.content(content)
						.autoDismiss(true)
						.progress(true, 0)
						.show();
			}
		}else{
			if (!getActivity().isFinishing()) {
				// Restores the cancelability that showProgressNoCancel may have turned off on this
				// shared dialog.
				materialDialog.setCancelable(true);
				materialDialog.setContent(content);
				materialDialog.show();
			}
		}
	}

	@Override
	public void onCodeError(int resultCode, String errMsg, int action) {
		// Only the server message is shown; resultCode and action are ignored.
		showToast(errMsg);
	}

    protected void hideSoftKeyboard() {
        // The keyboard is left alone when the window keeps it always hidden or no view has focus;
        // otherwise the focused view's window token hides it.
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) {
            if (mContext.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(mContext.
                                getCurrentFocus().
                                getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
	}

	@Override
	public void onError(int action) {
		showToast(getResString(R.string.smssdk_network_error));
	}

	public String getResString(int id) {
		return getString(id);
	}

	public void dismissProgress() {
		// Each dialog is dismissed only if it was ever built, and the instance is kept for the
		// next show.
		if(materialDialog != null){
			materialDialog.dismiss();
		}
		if(horizontalMaterialDialog != null){
			horizontalMaterialDialog.dismiss();
		}
	}

	/**
	 * The action label is fixed, and the listener decides what a tap does.
	 */
	public void showToastWithAction(final String msg, ActionClickListener actionClickListener) {
		SnackbarManager.show(
				Snackbar.with(mContext) // context
						.text(msg) // text to display
						.duration(0)
						.actionLabel("确定")
						.actionListener(actionClickListener)
						.animation(true),
				mContext);

	}

	public void showProgressHorizontal() {
		// This separate text-free horizontal dialog is built once, then hidden and shown again on
		// later calls unless the activity is finishing.
		if (horizontalMaterialDialog == null) {
			if (!getActivity().isFinishing()) {
				horizontalMaterialDialog = new MaterialDialog.Builder(getContext())
						.autoDismiss(true)
						.progress(true, 0)
						.progressIndeterminateStyle(true)
						.show();
			}
		} else {
			if (!getActivity().isFinishing()) {
				horizontalMaterialDialog.dismiss();
				horizontalMaterialDialog.show();
			}
		}
	}
}
