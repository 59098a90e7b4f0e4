/*
 * Builds and shows full-window translucent dialogs: a loading dialog with a random tip and two
 * spinning images, a one-button prompt, and a share sheet with two layouts. Every dialog comes
 * from createDialog. Each click listener here does its action and then dismisses the dialog. The
 * loading dialog reads its tips from the shared ApiConfig.systemInfo. When there are none, it
 * starts ConfigLoadTask, which refills that field for later calls.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Window;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.task.DispatchTask;

import java.util.Random;

public final class DialogHelper
{
	public static Dialog showLoadingDialog(final Context paramContext) {
		
		Dialog loadDialog = createDialog(paramContext, R.layout.progress_loading);
		
		TextView tieshi = (TextView)loadDialog.findViewById(R.id.tieshi);
		// Without tips, the tip view keeps the layout's text and ConfigLoadTask runs; a non-null
		// response replaces ApiConfig.systemInfo, so a tip appears only in a later dialog.
		if (ApiConfig.systemInfo == null || ApiConfig.systemInfo.sysTips == null || ApiConfig.systemInfo.sysTips.size() <= 0) {
			DispatchTask loadConfigTask = new ConfigLoadTask(paramContext);
			loadConfigTask.disableDialog(false);
			loadConfigTask.execute(Integer.valueOf(37));
		} else {
			Random random = new Random();
			// nextInt(size) picks an index from 0 to size-1; e.g. three tips give index 0, 1 or 2.
			tieshi.setText((String)ApiConfig.systemInfo.sysTips.get(random.nextInt(ApiConfig.systemInfo.sysTips.size())));
		}
		
		ImageView leftImage = (ImageView)loadDialog.findViewById(R.id.nei_zhuan);
		ImageView rightImage = (ImageView)loadDialog.findViewById(R.id.wai_zhuan);
		// startSpin posts the animation start to each view, so it runs later on the UI thread
		// rather than inside this call.
		startSpin(leftImage);
		startSpin(rightImage);
		
		// The spins repeat without end, so dismissing the dialog has to clear them.
		loadDialog.setOnDismissListener(new ClearAnimationOnDismiss(leftImage, rightImage));
		loadDialog.show();
		
		return loadDialog;
	}
  
  
	/**
	 * The no-title feature has to be requested before setContentView, or the call throws.
	 */
	public static Dialog createDialog(Context context, int viewResourceId){
	    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(viewResourceId);
	    
	    return dialog;
	}
	
	public static Dialog showPerfectInfoDialog(Context context, Callback callback) {
		
		Dialog dialog = createDialog(context, R.layout.wanshan_dialog);
		
		Button perfectInfoButton = (Button)dialog.findViewById(R.id.perfect_image);
		// callback may be null; the button then only dismisses the dialog.
		perfectInfoButton.setOnClickListener(new PerfectInfoClickListener(callback, dialog));
		
		dialog.show();
		
		return dialog;
	}
  
	/**
	 * 0: Sina Weibo and WeChat Moments options only
	 * 1: WeChat, QQ, SMS and Sina Weibo options
	 * @param mic
	 * @param callbackType
	 * @param actionListener
	 */
	public static void showShareDialog(final Context mic, int callbackType, final ShareActionListener actionListener){
		final Dialog dialog = createDialog(mic, R.layout.share);
		
		RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.layout_share_main);
		layout.setVisibility(View.VISIBLE);
		
		TextView chooseShare = (TextView)dialog.findViewById(R.id.choose_share);
		Button weixin = (Button)dialog.findViewById(R.id.btn_share_weixin);
		Button sms = (Button)dialog.findViewById(R.id.btn_share_sms);
		Button qq = (Button)dialog.findViewById(R.id.btn_share_qq);
		Button sina = (Button)dialog.findViewById(R.id.btn_share_sina);
		Button weixinFriends = (Button)dialog.findViewById(R.id.btn_share_weixin_friends);
		Button cancel = (Button)dialog.findViewById(R.id.btn_share_cancel);
		
		// A callbackType other than 0 or 1 shows the layout with no click listeners attached here.
		if(callbackType == 0){
			chooseShare.setVisibility(View.VISIBLE);
			
			weixin.setVisibility(View.GONE);
			sms.setVisibility(View.GONE);
			qq.setVisibility(View.GONE);
			
			// Each share listener gets the cancel button and resets its background before
			// dismissing.
			sina.setOnClickListener(new SinaShareClickListener(cancel, actionListener, dialog));
			weixinFriends.setOnClickListener(new WeixinFriendsClickListener(cancel, actionListener, dialog));
			cancel.setOnClickListener(new CancelClickListener(cancel, dialog));

		}else if(callbackType == 1){
			chooseShare.setVisibility(View.INVISIBLE);
			
			weixin.setOnClickListener(new WeixinClickListener(cancel, actionListener, dialog));
			qq.setOnClickListener(new QqClickListener(cancel, actionListener, dialog));
			sms.setOnClickListener(new SmsClickListener(cancel, actionListener, dialog));
			sina.setOnClickListener(new SinaPanelClickListener(cancel, actionListener, dialog));
			weixinFriends.setVisibility(View.GONE);
			cancel.setOnClickListener(new CloseDialogClickListener(cancel, dialog));
		}
		dialog.show();
		

	}
	
	 private static void startSpin(ImageView paramImageView) {
		    paramImageView.post(new RotateStarter(paramImageView));
		  }
}
