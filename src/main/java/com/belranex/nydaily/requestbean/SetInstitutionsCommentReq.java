package com.belranex.nydaily.requestbean;

/*"infoid": "政务，农事，视频，攻略等文章id",
        "infotype": "信息类型
        信息类型:1：文章;2：视频;3：相册;4：政务;5：育儿攻略;",
        "userid": "用户id",
        "username": "用户名称",
        "headid": "头像id",
        "comment": "评论内容"*/
public class SetInstitutionsCommentReq {
    /**
     * This class has no base class, so it carries no response type or method name.
     * SetMediaCommentReq has the same fields.
     */
    public Object infoid;//政务，农事，视频，攻略等文章id
    public Object infotype;//信息类型 信息类型:1：文章;2：视频;3：相册;4：政务;5：育儿攻略;",
    public Object userid;//用户id
    public Object username;//用户名称
    public Object headid;//头像id
    public Object comment;//评论内容

}
