package com.ly.taotoutiao.model;

import java.util.ArrayList;

/**
 * Texts offered for sharing to WeChat moments.
 */
public class SharePyqMsgEntity {
    public ArrayList<String> share_balance_msg;
}
