package com.nordavik.translator.core.callback;

import java.lang.reflect.Type;

/**
 * Callback for detail replies; parses like JsonCallBack.
 */
public abstract class JsonDynamicDetailCallBack extends JsonCallBack {

    /**
     * Adds nothing to JsonCallBack; the type is passed through unchanged.
     */
    public JsonDynamicDetailCallBack(Type type) {
        super(type);
    }
}
