package com.ly.taotoutiao.model.eventbus;

/**
 * Posted when the local user changed; type tells what ("coin", "cash", ...), null when not said.
 */
public class UserInfoUpdate {
    private boolean update;
    private String type;

    public UserInfoUpdate(boolean update) {
        this.update = update;
    }

    public UserInfoUpdate(boolean update, String type) {
        this.update = update;
        this.type = type;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getType() {
        return type;
    }
}
