/*
 * A generic response wrapper holding an integer code, a message string and a list of T items.
 */
package com.ly.taotoutiao.model.news;

import java.util.ArrayList;

public class BaseNewsEntity<T>  {

    /**
     {
     code: 200,
     message: "string",
     data: []
     }
     */

    public int code;
    public String message;
    public ArrayList<T> data;
}
