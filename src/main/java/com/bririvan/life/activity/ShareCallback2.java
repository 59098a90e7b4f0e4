/*
 * Share actions for the restaurant detail. The Weibo and WeChat timeline actions build text from
 * the restaurant's title and address and pass along the shareText given at construction. The SMS,
 * WeChat and QQ callbacks have empty bodies.
 */
package com.bririvan.life.activity;

import android.os.Handler;

import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;

final class ShareCallback2 implements ShareActionListener {
    final a_chihuo_otherdetail_activity activity;
    private final String shareText;
    ShareCallback2(a_chihuo_otherdetail_activity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }
    @Override
    public final void onSinaShare() {
        // restaurant is dereferenced without a check, so these callbacks rely on the detail having
        // loaded; the share click in ActionClickListener only proceeds when it has.
        String content = "这家有料，伙伴们快来淘一淘！" + activity.restaurant.title + "," + activity.restaurant.address + "。【来自@食趣家 APP】";
        ShareUtils.shareWeibo(new Handler(), activity.context, content, shareText);
    }
    @Override
    public final void onSmsShare() {}
    @Override
    public final void onWeixinShare() {}
    @Override
    public final void onWeixinFriendsShare() {
        String timelineTxt = "众里寻“她”千百度，刚发现“" + activity.restaurant.title + "”餐厅早已把美味和盘托出！餐厅地址：" + activity.restaurant.address;
        String title = "我在食趣家发现的美食餐厅：" + activity.restaurant.title;
        WeChatShare.shareWebpageToWeChat(activity.context, timelineTxt, title, shareText, activity.restaurant.shareUrl, 1, false);
    }
    @Override
    public final void onQqShare() {}
}
