/*
 * News column row that is both parsed from JSON and stored with OrmLite in the nextcolumn table.
 */
package com.belranex.nydaily.responbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//    get.nextcolumn.list 新闻栏目（本地数据库保存用户的栏目排序和显示）
@DatabaseTable(tableName = "nextcolumn")
public class GetNextcolumnListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    //栏目id（84 图集，97 直播，8 推荐）
    @DatabaseField(id = true)
    public int mobilecolumnid;
    @DatabaseField
    public String mobilecolumnname;
    @DatabaseField
    public String mobilecolumnimage;
    //1 显示在我的栏目
    @DatabaseField
    public int isdefault;
    //1 外链
    @DatabaseField
    public int isoutlink;
    @DatabaseField
    public String outlink;
    @DatabaseField
    public int isshowhead;
    /**
     * Holds the column's sort position for the user's saved order.
     */
    @DatabaseField
    public int orderid;
}
