package com.belranex.nydaily.responbean;

/**
 * Plain data holder with string state, msg and account fields.
 */
public class GetMemberBalanceRsp {
    public String state;
    public String msg;
    public String account;
}
