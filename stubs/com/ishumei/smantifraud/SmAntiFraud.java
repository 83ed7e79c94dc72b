// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud, not served by Maven Central).
// It keeps the options; no device profile is collected or sent, as without network.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    private static SmOption option;

    public static class SmOption {
        String organization;
        String channel;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    public static synchronized boolean create(Context context, SmOption smOption) {
        if (context == null || smOption == null) {
            return false;
        }
        option = smOption;
        return true;
    }
}
