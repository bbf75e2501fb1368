// Stand-in for the WeChat SDK's IWXAPIEventHandler: what handleIntent hands WeChat's answer to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
