// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
package com.weibo.sxe.been;

public class WeiBoAdData {
    private WeiBoAdCardData weiBoAdCardData;

    public WeiBoAdCardData getWeiBoAdCardData() {
        return weiBoAdCardData;
    }
}
