/*
 * Wraps one BaseResp from the WeChat SDK so it can travel as a single object, read through
 * getResponse or the public field.
 */
package app.upload.model;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxShareResult {
    public BaseResp getResponse() {
        return response;
    }

    public BaseResp response;
    public WxShareResult(BaseResp resp){
        response = resp;
    }
}
