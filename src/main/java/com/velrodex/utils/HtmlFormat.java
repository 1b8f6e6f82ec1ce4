/*
 * getNewContent rewrites each img tag and wraps the result in a full page whose viewport and
 * stylesheet also cap images at the page width. Null input gives that page with an empty body.
 */
package com.velrodex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares server HTML for a WebView: every img is made as wide as the page, keeping its ratio.
 */
public class HtmlFormat {
    /**
     * Group 1 holds the attributes, matched lazily so a trailing slash falls into group 2 and a
     * self-closing tag stays self-closing.
     */
    private static final Pattern IMG = Pattern.compile("<img\\b([^>]*?)(/?)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIZE_ATTR = Pattern.compile("\\s(width|height|style)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)",
            Pattern.CASE_INSENSITIVE);

    public static String getNewContent(String html) {
        if (html == null) html = "";
        Matcher matcher = IMG.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // The img's own width, height and style are dropped in favour of the fitting style.
            String attrs = SIZE_ATTR.matcher(matcher.group(1)).replaceAll("");
            // quoteReplacement stops a $ or \ inside an attribute value from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    "<img" + attrs + " style=\"max-width:100%;width:100%;height:auto\"" + matcher.group(2) + ">"));
        }
        matcher.appendTail(sb);
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head><body>"
                + sb + "</body></html>";
    }
}
