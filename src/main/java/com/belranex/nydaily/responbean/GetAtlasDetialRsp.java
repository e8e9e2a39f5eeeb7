/*
 * One picture of a photo gallery, used both as a parsed reply row and as an OrmLite row in the
 * atlasdetial table.
 */
package com.belranex.nydaily.responbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//    get.atlas.detial 图集详情（每张图一条，本地数据库按 newsid 缓存）
@DatabaseTable(tableName = "atlasdetial")
public class GetAtlasDetialRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * OrmLite assigns this key on insert, so it is local to the device and is not used to match
     * rows from the reply.
     */
    @DatabaseField(generatedId = true)
    public int id;
    //所属新闻（客户端写入）
    @DatabaseField(index = true)
    public int newsid;
    @DatabaseField
    public String title;
    //图片说明
    @DatabaseField
    public String explain;
    @DatabaseField
    public String imagesUrl;
    //分享链接
    @DatabaseField
    public String url;
    //评论数
    @DatabaseField
    public String plnum;
    //1 已收藏
    @DatabaseField
    public int iscollection;
    //yyyy-MM-dd HH:mm:ss
    @DatabaseField
    public String UpdateTime;
}
