// Stand-in for the WeChat SDK's BaseReq: a request WeChat sends to the app; the stand-in sends none.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
