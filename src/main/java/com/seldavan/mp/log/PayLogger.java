package com.seldavan.mp.log;

/** The same log under the package the JS bridge and the WeChat handler import. */
public class PayLogger extends com.seldavan.mp.util.PayLogger {
}
