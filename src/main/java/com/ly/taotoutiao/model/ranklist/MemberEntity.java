/*
 * One ranking row holding a nickname, total cash as a float and the son_num count.
 */
package com.ly.taotoutiao.model.ranklist;

public class MemberEntity {

    public String nick_name;
    public float total_cash;
    public int son_num;
}
