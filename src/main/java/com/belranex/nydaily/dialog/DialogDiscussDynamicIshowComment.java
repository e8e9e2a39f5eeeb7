package com.belranex.nydaily.dialog;

import android.content.Context;

import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanSetInteractComment;

/**
 * Reply to someone's comment on a "我秀" post (my dynamics): posts the text on post newsid under
 * comment commentid, then broadcasts action (extra action = gift) when the reply reports state
 * above 0.
 */
public class DialogDiscussDynamicIshowComment extends CommentBoxDialog {
	int newsid;
	String commentid;

	public DialogDiscussDynamicIshowComment(Context context, int newsid, String commentid, String action) {
		super(context, action, "回复:");
		this.newsid = newsid;
		this.commentid = commentid;
	}

	@Override
	protected BaseBeanReq<?> request(String text, Integer userid, String username) {
		BeanSetInteractComment request = new BeanSetInteractComment();
		request.clueid = newsid;
		request.headid = commentid;
		request.userid = userid;
		request.username = username;
		request.comment = text;
		return request;
	}
}
