package com.belranex.nydaily.dialog;

import android.app.Activity;

import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.SetsSourceReplyRep;
import com.belranex.nydaily.square.DiscloseCommentsActivity;

/**
 * Bottom comment box of a 爆料 (tip-off): posts the text as a reply to source sourceid (the list
 * the comment screen shows comes from the same replies), then tells the screen through
 * MyCommentAdd.setCommentNum so it reloads. headid is kept for a reply to a reply (-1 = none).
 */
public class MoveDiscussDialog extends CommentBoxDialog {
	int sourceid;
	int headid;
	DiscloseCommentsActivity.MyCommentAdd commentAdd;

	public MoveDiscussDialog(Activity context, int sourceid, int headid, DiscloseCommentsActivity.MyCommentAdd commentAdd) {
		super(context, null, "我来说两句...");
		this.sourceid = sourceid;
		this.headid = headid;
		this.commentAdd = commentAdd;
	}

	@Override
	protected BaseBeanReq<?> request(String text, Integer userid, String username) {
		SetsSourceReplyRep request = new SetsSourceReplyRep();
		request.sourceid = sourceid;
		request.userid = userid;
		request.username = username;
		request.comment = text;
		return request;
	}

	@Override
	protected void replied(int state, String gift, String msg) {
		if (state > 0 && commentAdd != null)
			commentAdd.setCommentNum(1);
		super.replied(state, gift, msg);
	}
}
