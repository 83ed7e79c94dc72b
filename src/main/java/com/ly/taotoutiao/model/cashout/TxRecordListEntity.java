/*
 * One page of withdrawal records, together with the total page count.
 */
package com.ly.taotoutiao.model.cashout;

import java.util.List;

public class TxRecordListEntity {
    public int total_page; //	总页数
    public List<TxRecordEntity> list;

    /**
     * An inner non-static class, so each instance needs an enclosing TxRecordListEntity.
     */
    public class TxRecordEntity {
        public String event_msg; //	描述
        public String refuse_text; //	提现失败原因
        public int status; //	提现状态
        public String mtime; //	时间
        public String status_msg; //	提现状态描述
    }
}
