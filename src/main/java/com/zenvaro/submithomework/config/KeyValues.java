package com.zenvaro.submithomework.config;

/**
 * 用于存储，传递的key值
 * 
 */
public class KeyValues
{

    /** 
     * token: 用户唯一凭证
     */
    public static final String KEY_TOKEN = "token";

    
    /**
     * homeworkId: 作业ID 
     */
    public static final String KEY_HOMEWORKID = "homeworkId";


}
