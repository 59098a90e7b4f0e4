/*
 * Builds share content for one Article and share URL for a_chihuo_main_activity. Only the Weibo
 * and WeChat-friends callbacks send anything; the QQ, WeChat and SMS callbacks are empty.
 */
package com.bririvan.life.activity;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;
import com.bririvan.model.Article;

final class ShareCallback implements ShareActionListener {
  private final Article product;
  private final String shareUrl;
  
  ShareCallback(a_chihuo_main_activity activity, Article product, String shareUrl) {
    this.activity = activity;
    this.product = product;
    this.shareUrl = shareUrl;
  }

  @Override
  public void onSinaShare() {
    String shareString = "漫步于美味制造，新鲜出炉的榜单让你找到久违的感动！@美味指南 向您推荐:" + product.title;
    // When the article has no image URL, a fixed site address is appended instead, so the Weibo
    // text always ends with an address.
    String defaultImgUrl = CommonUtils.isBlank(product.imageUrl) ? "http://app.foodguide.example/" : product.imageUrl;
    shareString += " " + defaultImgUrl;

    ShareUtils.shareWeibo(activity.uiHandler, activity.context, shareString, this.shareUrl);
  }

  @Override
  public void onQqShare() {
  }

  @Override
  public void onWeixinFriendsShare() {
    String webTitle = "美味指南：" + product.title;
    String webDesc  = "吃货朋友们，让我们一起顿悟美食真谛，堵住我们的悠悠“胃口”，这次榜单一定。。。";
    // The title is the article title behind a fixed prefix, and the description is fixed text. The
    // link is the shareUrl captured at construction, and the image is product.imageUrl as given.
    WeChatShare.shareWebpageToWeChat(activity.context, webDesc, webTitle, this.shareUrl, product.imageUrl, 1, false);
  }

  @Override
  public void onWeixinShare() {
  }

  @Override
  public void onSmsShare() {

  }

  final a_chihuo_main_activity activity;
}
