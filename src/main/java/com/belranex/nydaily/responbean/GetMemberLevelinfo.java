package com.belranex.nydaily.responbean;

import java.io.Serializable;

//会员等级说明
public class GetMemberLevelinfo implements Serializable {
    /**
     * Fixed at 1, so adding fields keeps earlier serialized forms readable.
     */
    private static final long serialVersionUID = 1L;
//    会员升级

    public String memberupgrade;
    public String integrallevel;
    public String aboutgetgold;
    public String aboutgoldshop;
    public String goldrules;
    public String different;
    public String violations;

}
