package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    分站商家详情返回
public class GetMerchantDetialRsp implements Serializable {
    public int iscollection;
    public String url;
    public int shopcount;
    public list list;
    public files files;
    public List<preferential> preferential;

    public static class list implements Serializable {
        public String name;
        public int renjun;
        public String worktime;
        public double lat;
        public double lon;
        public String tel;
        /**
         * A single pics string and the pic array below are separate fields.
         */
        public String pics;


        public String description;
        public String shareurl;
        public String address;

        public String[] pic;
        public String bewrite;
        public int starlevel;
        /**
         * allowonlineorder and allowyoufei also appear in files, and each class keeps its own
         * copy.
         */
        public int allowonlineorder;
        public int allowyoufei;


    }

    public static class files {
        public String ext1;
        public String ext2;
        public String ext3;
        public String ext4;
        public String ext5;
        public String ext6;
        public String ext7;
        public String ext8;
        public String ext9;
        public String ext10;
        public String ext11;
        public String ext12;
        public String ext13;
        public String ext14;
        public int categoryId;
        public int allowonlineorder;
        public int allowyoufei;
        public int outtable;


    }

    public static class preferential {
        public int Id;
        public String title;
        public String SName;
        public String note;
        /**
         * A float, unlike the int and string fields around it.
         */
        public float discount;
        public int type;
        public String BTime;
        public String ETime;
        public int userId;
        public int siteId;
        public int sid;
        public String author;
        public String createtime;
    }
}
