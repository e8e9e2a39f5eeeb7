package com.belranex.nydaily.responbean;

import java.util.List;

/**
 * Data holder for a dayandyear string and a list of static nested DaylistBean day entries with int
 * flags.
 */
public class GetMerberSignlog {

    public String dayandyear;
    public List<DaylistBean> daylist;

    public static class DaylistBean {
        public int dayweek;
        public int istaday;
        public int mouthday;
        public int issign;

    }
}
