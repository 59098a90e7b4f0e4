/*
 * Handles a program detail result. With data, it enables the arrow button and, when there are
 * videos, keeps the first video's date for sharing and loads a background from its title. With
 * null data and a non-zero status, it shows a failure toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.model.DetailBean;
import com.bririvan.life.model.ProgramDetailInfo;
import com.bririvan.task.DispatchTask;

/** 节目详情回调，成功时启用箭头按钮
 * <p>Title: ProgramReviewInfoCallback</p>
 */
final class ProgramReviewInfoCallback extends DispatchTask
{
  ProgramReviewInfoCallback(b_channel_program_review_activity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  final b_channel_program_review_activity activity;

  @Override
  protected final void onResult(Object data, int status)
  {
	if(status != 0)
    {
      ProgramDetailInfo info = (ProgramDetailInfo)data;
       if (info != null)
       {
         // Full alpha (255) undoes the dimmed value of 85 that ProgramReviewListCallback sets when
         // a day has no program.
         this.activity.arrowButton.getBackground().setAlpha(255);
         this.activity.arrowButton.setClickable(true);
        	 // videos must be non-null, and an empty list leaves defaultText and the background
        	 // unchanged.
        	 if(info.videos.size() > 0){
        		 // ProgramReviewShareListener passes this value as the url for page 666.
        		 this.activity.defaultText = ((DetailBean)info.videos.get(0)).date;
        		 b_channel_program_review_activity.loadBackground(this.activity, ((DetailBean)info.videos.get(0)).title);
        	 }
       }
       else{
    	   Toast.makeText(this.activity, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
       }
    }
  }
}
