// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
// The SDK's own names for this type are not public; this name is chosen here.
package com.weibo.sxe.been;

public class WeiBoAdCardData {
    private String title;
    private String pic_url;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getDesc() {
        return desc;
    }
}
