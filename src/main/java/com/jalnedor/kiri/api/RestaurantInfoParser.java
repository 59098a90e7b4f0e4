/*
 * Parses a JSON body into a CommentInfo and stores it as the holder's detail. A JSONException
 * marks the parser failed instead of propagating, so callers run parse and then check isSuccess
 * before reading getResult.
 */
package com.jalnedor.kiri.api;

import com.bririvan.model.CommentInfo;
import com.bririvan.model.LinkBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class RestaurantInfoParser
{
  private DetailHolder result = new DetailHolder();

  private boolean success = true;

  public final void parse(byte[] data)
  {
    String str = new String(data);
    try
    {
      JSONObject results = new JSONObject(str).getJSONObject("results");
      CommentInfo info = new CommentInfo();
      info.id = results.getInt("id");
      info.url = results.getString("url");
      info.restaurantId = results.getInt("restaurant");
      info.type = results.getInt("type");
      // Images are read only when the value is neither the text "null" nor JSON null; get throws
      // for a missing key, which ends the parse as failed.
      if (!results.get("images").equals("null") && !results.isNull("images"))
      {
        JSONObject imagesJson = results.getJSONObject("images");
        LinkBean images = new LinkBean();
        // Each size key is optional: big goes to name, small to url, medium to remark.
        if (imagesJson.has("big"))
          images.name = imagesJson.getString("big");
        if (imagesJson.has("small"))
          images.url = imagesJson.getString("small");
        if (imagesJson.has("medium"))
          images.remark = imagesJson.getString("medium");
        info.images = images;
      }
      this.result.getInfo().detail = info;
      return;
    }
    catch (JSONException e)
    {
      this.success = false;
      e.printStackTrace();
    }
  }

  public final DetailHolder getResult()
  {
    return this.result;
  }

  public final boolean isSuccess()
  {
    return this.success;
  }
}
