/*
 * Converts a List of String to one comma-joined column value and back, for greenDAO properties
 * such as impression_url.
 */
package com.ly.taotoutiao.model.news.db;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String params) {
        // The trailing comma written by convertToDatabaseValue is dropped because split discards
        // trailing empty strings, e.g. "a,b," gives ["a","b"]; the resulting list is fixed-size.
        return params == null ? null
                : params.isEmpty() ? Arrays.<String>asList() : Arrays.asList(params.split(","));
    }

    @Override
    public String convertToDatabaseValue(List<String> strings) {
        if (strings == null) {
            return null;
        } else {
            // Every item is followed by a comma, so an empty list gives "", which reads back as an
            // empty list.
            StringBuilder stringBuilder = new StringBuilder();
            for (String item : strings) {
                stringBuilder.append(item);
                stringBuilder.append(",");
            }
            return stringBuilder.toString();
        }
    }
}
