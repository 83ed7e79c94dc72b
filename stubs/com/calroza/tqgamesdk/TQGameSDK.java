// Stand-in for the TQ game SDK (com.calroza.tqgamesdk, not served by Maven Central). Its game
// hall is a page on the vendor's server, which can't be reached here, so nothing opens.
package com.calroza.tqgamesdk;

public enum TQGameSDK {
    INSTANCE;

    public void startTQGameHome(String userId) {
    }
}
