package com.seldavan.xxbeisdk.util;

/** The pay SDK's log (see com.seldavan.mp.util.PayLogger). */
public class PayLogger extends com.seldavan.mp.util.PayLogger {
}
