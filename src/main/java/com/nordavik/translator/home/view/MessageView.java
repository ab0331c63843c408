/*
 * Empty view contract for messages; it adds no methods and extends nothing.
 */
package com.nordavik.translator.home.view;

public interface MessageView {
}
