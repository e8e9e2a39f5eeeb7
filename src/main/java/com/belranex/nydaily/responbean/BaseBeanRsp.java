/*
 * Generic envelope around each typed reply; T is fixed by the TypeReference that a request
 * supplies, so this one class serves every endpoint.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口统一返回格式：{"verification":true,"total":N,"error":"","data":[...]}
 */
public class BaseBeanRsp<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    //请求是否成功
    public boolean verification;
    //返回的数据
    public ArrayList<T> data;
    //总条数
    public int total;
    //错误信息
    public String error;
}
