package com.belranex.nydaily.dialog;

import android.content.Context;

import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.BeanSetDiscussList;

/**
 * Bottom comment box for a news comment thread (my dynamics): posts the text under headid (the
 * comment replied to) of news newsid, then broadcasts action (extra action = gift) on success.
 * isReply only changes the hint.
 */
public class DialogDiscuss extends CommentBoxDialog {
	int newsid;
	int headid;

	public DialogDiscuss(Context context, int newsid, int headid, String action, boolean isReply) {
		super(context, action, isReply ? "回复:" : "我来说两句...");
		this.newsid = newsid;
		this.headid = headid;
	}

	@Override
	protected BaseBeanReq<?> request(String text, Integer userid, String username) {
		BeanSetDiscussList request = new BeanSetDiscussList();
		request.newsid = newsid;
		request.userid = userid;
		request.headid = headid == -1 ? null : Integer.valueOf(headid);
		request.username = username;
		request.comment = text;
		return request;
	}
}
