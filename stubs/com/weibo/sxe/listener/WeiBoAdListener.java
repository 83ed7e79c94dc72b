// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
// The SDK's own names for this type are not public; this name is chosen here.
package com.weibo.sxe.listener;

import com.weibo.sxe.been.WeiBoResponse;
import com.weibo.sxe.utils.ErrorCode;

public interface WeiBoAdListener {
    void onSuccess(WeiBoResponse response);

    void onFailed(ErrorCode errorCode);
}
