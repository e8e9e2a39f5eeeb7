/*
 * An Html tag handler that turns text wrapped in a custom mxgsa tag into a blue, non-underlined
 * clickable span. Clicking the span opens ShowTopPicDetailActivity for the topic id given to the
 * constructor. Html calls handleTag once for the opening tag and once for the closing tag. The
 * opening call records the current output length as the start, and the closing call takes the end
 * and attaches the span. Every span made by one instance opens the same topic.
 */
package com.belranex.nydaily.square;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;

import org.xml.sax.XMLReader;

public class ShowLinkHandler implements Html.TagHandler {
    private Context context;
    /**
     * Start offset from the latest opening mxgsa tag, read when the next closing tag arrives.
     */
    private int sIndex = 0;
    private int eIndex = 0;
    String topicid;

    public ShowLinkHandler(Context context, String topicid) {
        this.context = context;
        this.topicid = topicid;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The tag name is matched case-insensitively; any other tag is ignored here.
        if (tag.toLowerCase().equals("mxgsa")) {
            if (opening) {
                sIndex = output.length();
            } else {
                eIndex = output.length();
                // For the text ab<mxgsa>cd</mxgsa>, sIndex is 2 and eIndex is 4, so cd becomes the
                // link. EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the
                // span.
                output.setSpan(new MxgsaSpan(), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private class MxgsaSpan extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            Intent twoIntent = new Intent(context, ShowTopPicDetailActivity.class);
            // topicid is kept as a String and parsed to an int only here, for the SHOW_ID extra.
            twoIntent.putExtra(BaseConstant.SHOW_ID, Integer.parseInt(topicid));
            context.startActivity(twoIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first; the color and underline set after it
            // override that styling.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.color_blue));
            ds.setUnderlineText(false);
        }
    }
}
