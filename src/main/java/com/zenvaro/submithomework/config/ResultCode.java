/*
 * Holds named integer codes compared against a server result's code.
 */
package com.zenvaro.submithomework.config;

public class ResultCode
{

    /**
     * token过期或失效时, result的code码
     */
    public static final int TOKEN_INVALIDATE = 1;

}
