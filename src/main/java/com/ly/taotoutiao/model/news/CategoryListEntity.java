/*
 * Pairs a version string with a list of categories; both stay null until assigned.
 */
package com.ly.taotoutiao.model.news;

import java.util.List;

public class CategoryListEntity {
    public String ver;

    public List<CategoryEntity> category;
}
