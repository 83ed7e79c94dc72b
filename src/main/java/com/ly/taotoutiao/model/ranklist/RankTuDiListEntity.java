/*
 * Ranking page of TudiEntity rows plus the total page count.
 */
package com.ly.taotoutiao.model.ranklist;

import java.util.ArrayList;

public class RankTuDiListEntity {


    public int total_page;

    public ArrayList<TudiEntity> rankList;
}
