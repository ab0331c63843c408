/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.nordavik.translator.home.presenter;

public interface IMainPresenter {
}
