/*
 * Callback that receives a numeric result code and a message when a payment ends.
 */
package com.seldavan.xxbeisdk;

public interface XxBeiResult
{
    void payResult(int code, String info);
}
