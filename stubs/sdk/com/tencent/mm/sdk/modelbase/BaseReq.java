/* Stand-in for the WeChat SDK's request base (no registry serves it). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
