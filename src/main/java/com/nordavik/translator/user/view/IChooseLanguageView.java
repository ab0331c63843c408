package com.nordavik.translator.user.view;

import com.nordavik.translator.core.BaseViewList;

/**
 * 语言选择页：语言列表经 onSuccess(action, BaseListModel) 送达
 */
public interface IChooseLanguageView extends BaseViewList {
}
