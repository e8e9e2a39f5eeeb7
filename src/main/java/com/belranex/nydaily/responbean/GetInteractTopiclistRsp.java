package com.belranex.nydaily.responbean;

import java.io.Serializable;

//机构专栏列表
public class GetInteractTopiclistRsp implements Serializable {
    /**
     * No serialVersionUID is declared, so field changes break earlier serialized forms.
     */
    public int id;
    public String title;
    public String details;
    public String images;
}
