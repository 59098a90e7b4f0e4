/*
 * Builds share content for a group dinner from the activity's remark, date, hotel and image
 * fields, then sends it to WeChat, SMS, QQ Zone or Weibo. Each method reads the activity's state
 * at the moment it is called, so the text reflects whatever the user entered last.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bririvan.life.util.ShareActionListener;
import com.bririvan.life.util.ShareUtils;
import com.bririvan.life.util.WeChatShare;

final class DinnerShareDialogListener implements ShareActionListener {
    final a_chihuo_groupdinner_activity activity;

    DinnerShareDialogListener(a_chihuo_groupdinner_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWeixinShare() {
        String content = "我发起了一次饭局";
        // The remark is appended only when it has non-blank content; a remark of only spaces is
        // left out.
        if (this.activity.remark.trim().length() > 0) {
            content = String.valueOf(content) + ":" + this.activity.remark;
        }
        // The title is the date text, then the hotel name and address read from the on-screen
        // views, for example date + "于" + name + " (" + address + ").".
        String title = String.valueOf(this.activity.dateText) + "于" + this.activity.hotelNameView.getText().toString() + " (" + this.activity.hotelAddressView.getText().toString() + ").";
        // With no images, an empty thumbnail string is passed; otherwise the district image is
        // used.
        if (this.activity.images == null) {
            WeChatShare.shareWebpageToWeChat(this.activity.context, title, content, "", this.activity.shareUrl, 2, true);
        } else {
            WeChatShare.shareWebpageToWeChat(this.activity.context, title, content, this.activity.images.district, this.activity.shareUrl, 2, true);
        }
    }

    @Override
    public final void onWeixinFriendsShare() {
    }

    @Override
    public final void onSmsShare() {
        String smsBody;
        // This branch tests for an exactly empty remark, unlike the trim checks elsewhere, so a
        // remark of only spaces still takes the themed branch.
        if (this.activity.remark.equals("")) {
            smsBody = "我通过示例生活APP向您发起了一次饭局，时间:" + this.activity.dateView.getText().toString() + "；地点：" + this.activity.hotelNameView.getText().toString() + "(" + this.activity.hotelAddressView.getText().toString() + ")；一起来吃吃喝喝嘎嘎山湖吧！\n" + "【服务提供：示例生活，下载：http://app.example】";
        } else {
            smsBody = "我通过示例生活APP向您发起了一次饭局，主题为：" + this.activity.remark + "；时间:" + this.activity.dateView.getText().toString() + "；地点：" + this.activity.hotelNameView.getText().toString() + "(" + this.activity.hotelAddressView.getText().toString() + ")；一起来吃吃喝喝嘎嘎山湖吧！\n" + "【服务提供：示例生活，下载：http://app.example】";
        }
        // A VIEW intent of type vnd.android-dir/mms-sms with an sms_body extra opens messaging
        // with the body prefilled. No recipient is set here.
        Intent mmsIntent = new Intent("android.intent.action.VIEW");
        mmsIntent.putExtra("sms_body", smsBody);
        mmsIntent.setType("vnd.android-dir/mms-sms");
        this.activity.startActivity(mmsIntent);
    }

    @Override
    public final void onQqShare() {
        Bundle params = new Bundle();
        // QQ reads the stored hotelName and hotelAddress fields rather than the views, and
        // includes the remark even when it is empty.
        params.putString("title", "饭局主题：" + this.activity.remark);
        params.putString("summary", String.valueOf(this.activity.dateText) + "于" + this.activity.hotelName + "(" + this.activity.hotelAddress + ")");
        params.putString("site", "示例生活");
        params.putString("targetUrl", this.activity.shareUrl);
        // The bundle of title, summary, site and target URL is handed to the activity's
        // shareToQzone.
        a_chihuo_groupdinner_activity.shareToQzone(this.activity, params);
    }

    @Override
    public final void onSinaShare() {
        String shareWeiboTxt = "与美食的不期而遇，就是我们相聚之时。";
        // The same non-blank remark test as WeChat chooses between the two Weibo texts, and both
        // texts end with shareUrl.
        if (this.activity.remark.trim().length() > 0) {
            shareWeiboTxt = String.valueOf(shareWeiboTxt) + "我发起了一次饭局:" + this.activity.remark + "。时间:" + this.activity.dateText + ",地点:" + this.activity.hotelNameView.getText().toString() + " (" + this.activity.hotelAddressView.getText().toString() + ").亲爱的饭搭子们，有空吗？一起来吧！ " + "【服务提供：@示例生活】 " + this.activity.shareUrl;
        } else {
            shareWeiboTxt = String.valueOf(shareWeiboTxt) + "我发起了一次饭局,时间:" + this.activity.dateText + ",地点:" + this.activity.hotelNameView.getText().toString() + " (" + this.activity.hotelAddressView.getText().toString() + ").亲爱的饭搭子们，有空吗？一起来吧！ " + "【服务提供：@示例生活】 " + this.activity.shareUrl;
        }
        // Weibo gets the full picture (detail), while WeChat gets the thumbnail (district).
        if (this.activity.images == null) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            ShareUtils.shareWeibo(new Handler(), this.activity.context, shareWeiboTxt, "");
        } else {
            ShareUtils.shareWeibo(new Handler(), this.activity.context, shareWeiboTxt, this.activity.images.detail);
        }
    }
}
