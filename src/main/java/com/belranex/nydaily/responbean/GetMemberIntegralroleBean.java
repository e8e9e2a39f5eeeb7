package com.belranex.nydaily.responbean;

import java.io.Serializable;

//integral_role_list积分规则
public class GetMemberIntegralroleBean implements Serializable {
    /**
     * Fixed at 1, so adding fields keeps earlier serialized forms readable.
     */
    private static final long serialVersionUID = 1L;
    public int Count;
    public String Title;
    public int limit;
    public int money;
}
