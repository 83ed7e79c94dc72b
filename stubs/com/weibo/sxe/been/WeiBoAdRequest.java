// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
// The SDK's own names for this type are not public; this name is chosen here.
package com.weibo.sxe.been;

import java.util.ArrayList;
import java.util.List;

/** An ad request: the space, the position, the app key and the numbers of the ads asked for. */
public class WeiBoAdRequest {
    String sid;
    String posId;
    String appKey;
    List<Integer> adNums = new ArrayList<>();

    public static class Builder {
        private final WeiBoAdRequest request = new WeiBoAdRequest();

        public Builder setSid(String sid) {
            request.sid = sid;
            return this;
        }

        public Builder setPosId(String posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            request.appKey = appKey;
            return this;
        }

        public Builder setAdNums(List<Integer> adNums) {
            request.adNums = adNums;
            return this;
        }

        public WeiBoAdRequest build() {
            return request;
        }
    }
}
