// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
package com.weibo.sxe.been;

import java.util.List;

public class WeiBoResponse {
    private List<WeiBoAdData> datas;

    public List<WeiBoAdData> getDatas() {
        return datas;
    }
}
