// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request, as the app's entry screen reads it.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;
}
