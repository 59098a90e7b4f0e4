/*
 * Turns a feedback response string into point, success, score and msg values, with zeros and "" as
 * defaults. parse picks a path: null or empty input gives defaults; text containing "<Feedback>"
 * is scanned by substring search through getBetweenString; anything else goes to parseXml, a pull
 * parser that fills fields only after a Notification element with status 1.
 */
package net.jalnedor.appdriver.sdk;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FeedbackResult {

    private int mediaID;

    private int userID;

    private int point;

    private int success;

    private int score;

    private String msg = "";

    /**
     * Returns the text between the first starttag and the next endtag after it, or "" if either is
     * absent. Example: "<a><point>5</point>" with "<point>" and "</point>" gives "5".
     */
    private static String getBetweenString(String str, String starttag, String endtag) {
        String s = "";

        // Computed before the presence check, but used only when starttag was found.
        int startindex = str.indexOf(starttag) + starttag.length();
        if (str.indexOf(starttag) != -1) {
            s = str.substring(startindex);
            if (s.indexOf(endtag) != -1) {
                s = s.substring(0, s.indexOf(endtag));
            } else {
                s = "";
            }
        } else {
            s = "";
        }
        return s;
    }

    public static FeedbackResult parse(String result) {
        FeedbackResult feedbackResult = null;
        if (null != result && !"".equals(result)) {
            if (result.indexOf("<Feedback>") >= 0) {
                feedbackResult = new FeedbackResult();

                // Each value is looked up twice, once for the emptiness check and once to read it.
                // Non-numeric text throws NumberFormatException, which is not caught on this path.
                // userID is never set here and stays 0.
                if (getBetweenString(result, "<media>", "</media>").length() > 0) {
                    feedbackResult.mediaID = Integer.parseInt(getBetweenString(result,
                            "<media>", "</media>"));
                }

                if (getBetweenString(result, "<successed>", "</successed>").length() > 0) {
                    feedbackResult.success = Integer.parseInt(getBetweenString(result, "<successed>", "</successed>"));
                }

                if (getBetweenString(result, "<score>", "</score>").length() > 0) {
                    feedbackResult.score = Integer.parseInt(getBetweenString(result, "<score>", "</score>"));
                }

                if (getBetweenString(result, "<point>", "</point>").length() > 0) {
                    feedbackResult.point = Integer.parseInt(getBetweenString(result, "<point>", "</point>"));
                }

                if (getBetweenString(result, "<msg>", "</msg>").length() > 0) {
                    feedbackResult.msg = getBetweenString(result, "<msg>", "</msg>");
                }
            } else {
                feedbackResult = parseXml(result);
            }
        } else {
            feedbackResult = createDefault();
        }
        return feedbackResult;
    }

    private static FeedbackResult parseXml(String result) {
        FeedbackResult feedbackResult = null;
        if (null != result && !"".equals(result)) {
            // The regex removes only runs of spaces immediately followed by newlines and then
            // carriage returns. Other whitespace stays.
            result = result.replaceAll(" +\n+\r+", "");
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(new StringReader(result));
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("Notification")) {
                                // The status is taken from the element's first attribute, whatever
                                // its name. Any status other than 1 returns defaults at once,
                                // skipping the rest of the document.
                                int status = Integer.valueOf(parser.getAttributeValue(0));
                                if (status != 1) {
                                    feedbackResult = createDefault();
                                    return feedbackResult;
                                }
                                feedbackResult = createDefault();
                            }
                            // Elements before Notification are skipped because the result is still
                            // null. Without any Notification element, parseXml returns null.
                            if (feedbackResult != null) {
                                if (parser.getName().equals("mediaID")) {
                                    feedbackResult.mediaID = Integer.valueOf(parser.nextText());
                                } else if (parser.getName().equals("user")) {
                                    feedbackResult.userID = Integer.valueOf(parser.nextText());
                                } else if (parser.getName().equals("point")) {
                                    String tmp = parser.nextText();
                                    // Blank point text becomes 0. Other non-numeric values throw
                                    // NumberFormatException and fall into the catch below.
                                    feedbackResult.point = !"".equals(tmp.trim()) ? Integer.valueOf(tmp) : 0;
                                } else if (parser.getName().equals("success")) {
                                    feedbackResult.success = Integer.valueOf(parser.nextText());
                                } else if (parser.getName().equals("score")) {
                                    feedbackResult.score = Integer.valueOf(parser.nextText());
                                } else if (parser.getName().equals("msg")) {
                                    feedbackResult.msg = parser.nextText();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                // Each caught error replaces any partly filled result with defaults, so earlier
                // values are lost.
                feedbackResult = createDefault();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                feedbackResult = createDefault();
            } catch (IOException e) {
                e.printStackTrace();
                feedbackResult = createDefault();
            }
        } else {
            feedbackResult = createDefault();
        }
        return feedbackResult;
    }

    private static FeedbackResult createDefault() {
        // Builds an all-zero result with msg "" so that callers get an object rather than null.
        FeedbackResult feedbackResult = new FeedbackResult();
        feedbackResult.mediaID = 0;
        feedbackResult.userID = 0;
        feedbackResult.point = 0;
        feedbackResult.success = 0;
        feedbackResult.score = 0;
        feedbackResult.msg = "";
        return feedbackResult;
    }

    public int getPoint() {
        return point;
    }

    public int getSuccess() {
        return success;
    }

    public int getScore() {
        return score;
    }

    public String getMsg() {
        return msg;
    }
}
