/*
 * Holds one news-tip detail record, and can pull image entries out of an HTML string through
 * CaptureUtil.
 */
package com.belranex.nydaily.responbean;

import com.belranex.nydaily.tools.CaptureUtil;
import java.io.Serializable;
import java.util.List;

//    get.source.detial 报料详情
public class GetSourceDetailsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int sourceid;
    public String title;
    public String details;
    public int plnum;
    public String addtime;
    public String provideWay;
    public String userName;
    public String image;

    /**
     * Parses only the passed source, not this bean's own fields, by handing it to
     * CaptureUtil.sourceToList with an img-tag pattern whose src part is &need;.
     */
    public List<String[]> getImageList(String source) {
        CaptureUtil util = new CaptureUtil();
        return util.sourceToList(source, "<img.*?src=\"&need;\".*?>");
    }
}
