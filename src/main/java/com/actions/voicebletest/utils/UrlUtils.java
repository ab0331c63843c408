/*
 * Turns text in a TextView into tappable links that open a viewing Activity. handleText finds URLs
 * in plain text with a regex, while handleHtmlText uses the links already in the HTML. Both add a
 * span from getClickableSpan, set the text and enable LinkMovementMethod so taps reach the spans,
 * then return the same TextView.
 */
package com.actions.voicebletest.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Browser;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
	public static TextView handleText(TextView tv, String text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		
        // A scheme is followed by alphanumeric runs, each ending in one of /, ? or ., then
        // optional key=value pairs. A hyphen or underscore ends the match early.
        Pattern pattern = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            int start = matcher.start();
            int end = start + url.length();
            ssb.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This second span, on the same range as the URLSpan, adds the blue color and the
            // launch that ignores a missing viewer.
            ssb.setSpan(getClickableSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        tv.setText(ssb);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
	}
	
	public static TextView handleHtmlText(TextView tv, String text) {
		// Html.fromHtml returns a Spanned, so it is copied into a builder before spans can be
		// added.
		SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(text));
        
		// handle URLSpan in html
		int len = ssb.length();
		// Only links from the HTML markup are handled here; URLs written as bare text are not
		// matched.
		URLSpan[] spans = ssb.getSpans(0, len, URLSpan.class);
		for (URLSpan span : spans) {
        	int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            ssb.setSpan(getClickableSpan(span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
		tv.setText(ssb);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
	}
	
	/**
	 * The url is captured in the span, and Uri.parse only runs when the link is tapped.
	 */
	private static ClickableSpan getClickableSpan(final String url) {
		return new ClickableSpan() {
            @Override
            public void onClick(View view) {
            	Uri uri = Uri.parse(url);
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This lets a browser reuse the window it opened for this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                // No activity may handle the URI, for example an ftp or svn link with no viewer
                // installed; the tap then does nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
            	// super applies the default link color and underline, and the next two calls
            	// override them.
            	super.updateDrawState(ds);
            	ds.setColor(Color.BLUE);
            	ds.setUnderlineText(false); // 不设置下划线
            }
        };
	}
}
