/*
 * Base fragment for screens hosted by a BaseActivity. It turns pager visibility hints and
 * resume/pause into four visibility callbacks that subclasses implement, and it offers loading
 * dialogs, snackbar messages and default handling of BaseView results. Visibility runs through
 * setUserVisibleHint and initPrepare, which share the isPrepared and isFirst flags, while onResume
 * and onPause report later returns and departures. The spinner dialog is shared by
 * showProgressNoCancel and both showProgress overloads, and dismissProgress closes it together
 * with the horizontal dialog.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordavik.translator.R;
import com.nordavik.translator.core.model.BaseModel;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

public abstract class BaseFragment extends Fragment implements BaseView {
	public String mTag = getClass().getSimpleName();
	public BaseActivity mContext;
	public View rootView;

	public LocalBroadcastManager broadcastManager;
	private MaterialDialog materialDialog;
	private MaterialDialog horizontalMaterialDialog;

	protected InputMethodManager inputMethodManager;

	/**
	 * 标志数据初始化完成
	 */
	private boolean isPrepared;
	/**
	 * 是否第一次可视
	 */
	private boolean isFirstResume = true;
	/**
	 * Each flag is cleared on the first hint of its kind, so later hints of that kind go to
	 * onUserVisible or onUserInvisible.
	 */
	private boolean isFirstVisible = true;
	private boolean isFirstInvisible = true;

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must be a BaseActivity or this cast throws ClassCastException;
		// mContext backs the snackbars and dialogs below.
		mContext = (BaseActivity) getActivity();
		broadcastManager = LocalBroadcastManager.getInstance(mContext);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is one of the two initPrepare calls; together with the first visible hint it fires
		// onFirstUserVisible.
		initPrepare();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater
									 inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The subclass picks the layout, and ButterKnife binds its annotated views before the view
		// is returned.
		rootView = inflater.inflate(getContentViewId(savedInstanceState), null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	/**
	 * 显示加载框
	 *
	 */
	public void showProgressNoCancel() {
		// While the host activity is finishing no dialog is built, so materialDialog stays null
		// for the next call.
		if (materialDialog == null) {
			if (!getActivity().isFinishing()) {
				materialDialog = new MaterialDialog.Builder(getContext())
						.cancelable(false)
						.content(getResString(R.string.loading))
						.autoDismiss(true)
						.progress(true, 0)
						.show();
			}
		} else {
			// showProgress may have created the shared dialog as cancelable, so it is hidden, made
			// non-cancelable and shown again.
			if (!getActivity().isFinishing()) {
				materialDialog.dismiss();
				materialDialog.setCancelable(false);
				materialDialog.show();
			}
		}
	}

	/**
	 * 设置可见，不可见
	 *
	 * @param isVisibleToUser
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// The first visible hint goes through initPrepare instead of onUserVisible, so
			// onFirstUserVisible waits until onActivityCreated has also called it.
			if (isFirstVisible) {
				isFirstVisible = false;
				initPrepare();
			} else {
				onUserVisible();
			}
		} else {
			if (isFirstInvisible) {
				isFirstInvisible = false;
				onFirstUserInvisible();
			} else {
				onUserInvisible();
			}
		}
	}

	/**
	 * Works as a two-call latch: the first call only sets isPrepared, and each later call fires
	 * onFirstUserVisible. For example, a pager page made visible before its view exists calls this
	 * from setUserVisibleHint and then from onActivityCreated, firing once. A fragment that never
	 * gets a visible hint calls it once and never fires.
	 */
	public synchronized void initPrepare() {
		if (isPrepared) {
			onFirstUserVisible();
		} else {
			isPrepared = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume is skipped because first visibility is reported through initPrepare.
		if (isFirstResume) {
			isFirstResume = false;
			return;
		}
		if (getUserVisibleHint()) {
			onUserVisible();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a fragment whose hint marks it visible reports leaving; pager pages with a false
		// hint stay silent.
		if (getUserVisibleHint()) {
			onUserInvisible();
		}
	}

	public abstract void onFirstUserVisible();

	public abstract void onUserVisible();

	public abstract void onFirstUserInvisible();

	public abstract void onUserInvisible();

	@Override
	public void onSuccess(BaseModel model, int action) {

	}

	/**
	 * 默认时长
	 *
	 * @param msg
	 */
	public void showToast(String msg) {
		showToast(msg, 0);
	}

	/**
	 * 显示提示
	 *
	 * @param msg
	 * @param time
	 */
	public void showToast(String msg, int time) {
		// The snackbar is attached to mContext, and time is passed straight through as its
		// duration.
		SnackbarManager.show(
				Snackbar.with(mContext) // context
						.text(msg) // text to display
						.duration(time)
						.animation(true),
				mContext);
	}

	public void showToastWithAction(String msg, ActionClickListener actionClickListener) {
		SnackbarManager.show(
				Snackbar.with(mContext) // context
						.text(msg) // text to display
						.duration(0L)
						.actionLabel("确定")
						.actionListener(actionClickListener)
						.animation(true),
				mContext);
	}

	public BaseView getBaseView() {
		return this;
	}

	public abstract int getContentViewId(@Nullable Bundle savedInstanceState);

	/*
	 * 显示提示框
	 */
	public void showProgress(){
		if(materialDialog == null){
			materialDialog = new MaterialDialog.Builder(mContext)
					.content(getResString(R.string.loading))
					.progress(true, 0)
					.show();
		}else{
			// Reusing the dialog keeps the text it last showed.
			materialDialog.show();
		}
	}

	/*
	 * 显示提示框
	 */
	public void showProgress(String content){
		// When the dialog already exists, it is shown again with this content.
		if(materialDialog == null){
			materialDialog = new MaterialDialog.Builder(mContext)
					.content(content)
					.progress(true, 0)
					.show();
		}else{
			materialDialog.setContent(content);
			materialDialog.show();
		}
	}

	@Override
	public void onCodeError(int resultCode, String errMsg, int action) {
		// The server message is shown as is; resultCode and action are not used.
		showToast(errMsg);
	}

    protected void hideSoftKeyboard() {
        // Nothing happens when the window keeps the keyboard always hidden or when no view has
        // focus; otherwise the focused view's window token is used to hide it.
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
		// Fragment.getString needs the fragment attached to a context, so this works only while
		// attached.
		return getString(id);
	}

	public void dismissProgress() {
		// Closes the spinner and the horizontal dialog, skipping any that was never built; both
		// instances are kept for reuse.
		if(materialDialog != null){
			materialDialog.dismiss();
		}
		if(horizontalMaterialDialog != null){
			horizontalMaterialDialog.dismiss();
		}
	}

	/**
	 * This is a separate dialog with no text and an indeterminate horizontal bar; like the
	 * spinner, it is built once and shown again afterwards.
	 */
	public void showProgressHorizontal() {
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
