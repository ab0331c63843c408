/*
 * Contract for the main screen's view: reacting to a menu item, exposing its paging content view,
 * and reporting and refreshing unread counts.
 */
package com.nordavik.translator.home.view;

import androidx.viewpager.widget.ViewPager;

import com.nordavik.translator.core.BaseView;

public interface MainView extends BaseView {

  void menuSelected(int itemId);

  ViewPager getContentView();

  void updateUnreadLabel();

  void updateUnreadAddressLable();

  int getUnreadMsgCountTotal();

  int getUnreadAddressCountTotal();

  void refreshUIWithMessage();

}
