/*
 * Asks the server for the language list through the base presenter and hands the parsed result to
 * the view, tagged with the request code.
 */
package com.nordavik.translator.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.nordavik.translator.core.BasePresenter;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.data.UrlCentre;
import com.nordavik.translator.user.model.LanguageModel;
import com.nordavik.translator.user.view.IChooseLanguageView;

/**
 * 向服务器取语言列表，结果经 view.onSuccess(requestCode, BaseListModel) 返回
 */
public class LanguagePresenter extends BasePresenter implements ILanguagePresenter {
    private final IChooseLanguageView view;

    public LanguagePresenter(IChooseLanguageView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getLanguage(int requestCode) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can parse each item as
        // LanguageModel inside BaseListModel.
        doGetList(new TypeToken<BaseListModel<LanguageModel>>() {
        }.getType(), UrlCentre.GETLANGUAGELIST, view, requestCode);
    }
}
