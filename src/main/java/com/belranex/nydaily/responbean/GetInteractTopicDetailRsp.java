package com.belranex.nydaily.responbean;

import java.io.Serializable;

//机构话题详情
public class GetInteractTopicDetailRsp implements Serializable {
    /**
     * No serialVersionUID is declared, so field changes break earlier serialized forms.
     */
    public int id;
    public String title;
    public String details;
    public String images;
    public int discusscount;
    public String username;
    public String addtime;

}
