/*
 * Reports whether a call comes within 2000 ms of the last accepted call; only accepted calls reset
 * the shared static timestamp.
 */
package com.velrodex.utils;

public class CheckDoubleClick {

  //用于标识是否为同一次点击事件
  private static long lastClickTime;

  //点击快速判断方法
  public static boolean isFastDoubleClick() {
    long now = System.currentTimeMillis();
    long f = now - lastClickTime;
    //两次点击间隔小于2000毫秒判定为快速点击
    if (0 < f && f < 2000) {
      return true;
    } else {
      lastClickTime = now;
      return false;
    }
  }

}
