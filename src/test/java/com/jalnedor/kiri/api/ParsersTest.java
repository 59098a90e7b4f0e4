/*
 * Feeds hand-written JSON to RestaurantParser and RestaurantInfoParser and checks where each value
 * ends up in the model objects. Several values land in fields with other names. Restaurant images
 * go into images.comments as Place objects with the medium size in detail. Food images go into
 * images.photos as LinkBean objects with the big size in name. Each video becomes a DetailBean
 * with the video URL in date and the medium still in url.
 */
package com.jalnedor.kiri.api;

import static org.junit.Assert.assertEquals;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.model.CommentInfo;
import com.bririvan.model.DetailBean;
import com.bririvan.model.LinkBean;
import com.bririvan.model.Place;

import org.junit.Test;

/**
 * The parsers fill the fields the screens read (the same names the app's own parsers use).
 */
public class ParsersTest
{
  @Test
  public void restaurantDetailLandsWhereTheDetailScreenReadsIt()
  {
    String json = "{\"results\":{\"id\":7,\"title\":\"T\",\"services\":[],\"coupons\":[],"
        + "\"videos\":[{\"images\":{\"small\":\"vs\",\"big\":\"vb\",\"medium\":\"vm\"},\"url\":\"v.mp4\"}],"
        + "\"images\":{\"restaurant\":[{\"big\":\"rb\",\"small\":\"rs\",\"medium\":\"rm\"}],\"food\":[{\"big\":\"fb\",\"small\":\"fs\",\"medium\":\"fm\"}]},"
        + "\"recommend_foods\":[]}}";
    RestaurantParser parser = new RestaurantParser();
    // parse takes the raw bytes of the answer; the result is read afterwards through getResult.
    parser.parse(json.getBytes());
    // getPayload unwraps the RestaurantDetail from the parser's result.
    RestaurantDetail detail = parser.getResult().getPayload();
    assertEquals("T", detail.title);
    assertEquals("rm", ((Place) detail.images.comments.get(0)).detail);
    assertEquals("fb", ((LinkBean) detail.images.photos.get(0)).name);
    // The video's own URL lands in date, not in url.
    assertEquals("v.mp4", ((DetailBean) detail.videos.get(0)).date);
    assertEquals("vm", ((DetailBean) detail.videos.get(0)).url);
  }

  @Test
  public void promotionKeepsItsTypeAndBigImage()
  {
    RestaurantInfoParser parser = new RestaurantInfoParser();
    // The JSON type 2 and restaurant 7 become Integer fields of the CommentInfo, and images.big
    // lands in images.name.
    parser.parse("{\"results\":{\"id\":1,\"url\":\"u\",\"restaurant\":7,\"type\":2,\"images\":{\"big\":\"b\"}}}".getBytes());
    CommentInfo info = parser.getResult().getInfo().detail;
    assertEquals(Integer.valueOf(2), info.type);
    assertEquals(Integer.valueOf(7), info.restaurantId);
    assertEquals("b", info.images.name);
  }
}
