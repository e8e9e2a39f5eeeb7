package com.belranex.nydaily.dialog;

import android.content.Context;

import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanSetInteractComment1;

/**
 * Comment box of the "我秀" comment-detail screen (my dynamics): posts the text on post sourceid
 * under its head comment commentid, then broadcasts action when the reply reports state above 0.
 */
public class DialogDiscussDynamicIshowSourceComment extends CommentBoxDialog {
	int sourceid;
	String commentid;

	public DialogDiscussDynamicIshowSourceComment(Context context, int sourceid, String commentid, String action) {
		super(context, action, "我来说两句...");
		this.sourceid = sourceid;
		this.commentid = commentid;
	}

	@Override
	protected BaseBeanReq<?> request(String text, Integer userid, String username) {
		BeanSetInteractComment1 request = new BeanSetInteractComment1();
		request.clueid = sourceid;
		request.headid = commentid;
		request.userid = userid;
		request.username = username;
		request.comment = text;
		return request;
	}
}
