/*
 * Checks cash-out form fields with anchored regular expressions; each check returns false for null
 * instead of throwing.
 */
package com.ly.taotoutiao.utils;

import java.util.regex.Pattern;

/**
 * 提现信息的格式校验：支付宝账户（手机号或邮箱）与真实姓名
 */
public class ValidateUtils {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 2 到 15 个汉字，少数民族姓名中间可有“·” */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    /**
     * 手机号形式的支付宝账户
     */
    public static boolean isAccountFormat(String account) {
        return account != null && MOBILE.matcher(account).matches();
    }

    /**
     * 邮箱形式的支付宝账户
     */
    public static boolean isAlternateAccountFormat(String account) {
        return account != null && EMAIL.matcher(account).matches();
    }

    public static boolean isRealNameFormat(String name) {
        // The length bound counts any "·" separators too, and a one-character name matches the
        // pattern but fails the length check.
        return name != null && name.length() >= 2 && name.length() <= 15 && REAL_NAME.matcher(name).matches();
    }
}
