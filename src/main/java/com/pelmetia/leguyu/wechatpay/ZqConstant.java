/*
 * Names the external payment app's package; ZqhyWXpay.pakeageName repeats the same value.
 */
package com.pelmetia.leguyu.wechatpay;

public interface ZqConstant {
    String packageName = "com.zqhy.safepay";
}
