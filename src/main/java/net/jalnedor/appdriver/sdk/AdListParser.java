/*
 * Turns a URL-encoded XML ad list into an AdData. The whole string is URL-decoded once, then read
 * event by event with a pull parser. An AdList start tag supplies the list name and code, and each
 * adInfo element is read as a fixed sequence of eight child elements whose text is URL-decoded
 * again before it is appended. An IOException or XmlPullParserException gives null instead of
 * partial data.
 */
package net.jalnedor.appdriver.sdk;

import android.net.Uri;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AdListParser
{
  public static AdData parseAdList(String encodedXml)
  {
    String xml = Uri.decode(encodedXml);
    AdData adData = new AdData();
    try
    {
      XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
      parser.setInput(new StringReader(xml));
      int eventType = parser.getEventType();
      // count starts at zero and grows only when an adInfo's first child is campaignId, so it
      // counts ads that have that child.
      adData.setCount(0);
      for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equals("AdList")))
        {
          // Reads attributes by position rather than by name, taking the third as the name and the
          // fourth as the code.
          adData.setListName(Uri.decode(parser.getAttributeValue(2)));
          adData.setListCode(Uri.decode(parser.getAttributeValue(3)));
        }
        if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equals("adInfo")))
        {
          // The children must come in exactly this order. nextText leaves the parser on the
          // element's end tag, so each following nextTag moves to the next start tag. A child with
          // a different name adds nothing to its list, which leaves that list one entry shorter
          // than the others.
          parser.nextTag();
          if (parser.getName().equals("campaignId"))
          {
            adData.addCampaignId(Uri.decode(parser.nextText()));
            adData.setCount(adData.getCount() + 1);
          }
          parser.nextTag();
          if (parser.getName().equals("campaignType"))
            adData.addCampaignType(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("imageURL"))
            adData.addImageUrl(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("modifyTime"))
            adData.addModifyTime(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("cURL"))
            adData.addClickUrl(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("packageName"))
            adData.addPackageName(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("advertisement"))
            adData.addAdvertisement(Uri.decode(parser.nextText()));
          parser.nextTag();
          if (parser.getName().equals("appStatus"))
            adData.addAppStatus(Uri.decode(parser.nextText()));
        }
      }
      return adData;
    }
    catch (IOException | XmlPullParserException e)
    {
      adData = null;
    }
    return adData;
  }
}
