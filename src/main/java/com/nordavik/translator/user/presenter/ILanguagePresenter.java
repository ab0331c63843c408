/*
 * A single-method contract for requesting the language list, tagged with a request code the caller
 * chooses.
 */
package com.nordavik.translator.user.presenter;

public interface ILanguagePresenter {
    void getLanguage(int requestCode);
}
