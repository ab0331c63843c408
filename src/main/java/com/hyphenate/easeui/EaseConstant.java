package com.hyphenate.easeui;

/**
 * Base of the app's message and UI keys (com.nordavik.translator.im.Constant).
 */
public class EaseConstant {
}
