/*
 * Ranking page with the caller's own total cash and position, the total page count and member
 * rows.
 */
package com.ly.taotoutiao.model.ranklist;

import java.util.ArrayList;

public class RankMemberListEntity {


    public float my_total_cash;
    public int my_order_index;
    public int total_page;

    public ArrayList<MemberEntity> rankList;
}
