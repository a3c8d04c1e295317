/*
 * Result codes for UniSdkListener callbacks: 0 is success, and each other value marks one kind of
 * failure.
 */
package com.melvetro.unisdk.utils;

public final class UniErrCode {
    public static final int COMMON_SUCCESS = 0;
    public static final int LOGIN_RESULT_NULL = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int PAY_FAILED = 3;
    public static final int INIT_FAILED = 4;
}
