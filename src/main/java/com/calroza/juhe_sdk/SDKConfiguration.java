/*
 * Immutable settings for the ad managers, made through the Builder: the application context, the
 * InstlControlMode (SYSTEMCONTROL unless set) and an optional channel, all copied into the
 * configuration by build().
 */
package com.calroza.juhe_sdk;

import android.content.Context;

/** Settings the ad managers are initialised with. */
public class SDKConfiguration {

    public enum InstlControlMode {
        SYSTEMCONTROL, USERCONTROL
    }

    private final Context context;
    private final InstlControlMode instlControlMode;
    private final String channel;

    private SDKConfiguration(Builder builder) {
        this.context = builder.context;
        this.instlControlMode = builder.instlControlMode;
        this.channel = builder.channel;
    }

    public Context getContext() {
        return context;
    }

    public InstlControlMode getInstlControlMode() {
        return instlControlMode;
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        private final Context context;
        private InstlControlMode instlControlMode = InstlControlMode.SYSTEMCONTROL;
        /**
         * Null unless setChannel is called.
         */
        private String channel;

        public Builder(Context context) {
            // Keeps the application context, so a Builder made with an activity does not hold on
            // to it; a null context throws here.
            this.context = context.getApplicationContext();
        }

        public Builder setInstlControlMode(InstlControlMode instlControlMode) {
            this.instlControlMode = instlControlMode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Each call makes a new configuration from the Builder's current values.
         */
        public SDKConfiguration build() {
            return new SDKConfiguration(this);
        }
    }
}
