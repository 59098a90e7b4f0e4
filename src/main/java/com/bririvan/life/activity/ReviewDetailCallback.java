/*
 * Fills the review detail screen from a program detail result. The last video sets videoUrl and is
 * passed on to the activity, and the summary and title fill their views. The rankings replace the
 * list data before the list is resized. Null data shows a failure toast, and a zero status does
 * nothing.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Toast;

import com.bririvan.model.DetailBean;
import com.bririvan.life.model.ProgramDetailInfo;
import com.bririvan.task.DispatchTask;

/**
 * 回调
 * <p>Title: ReviewDetailCallback</p>
 */
final class ReviewDetailCallback extends DispatchTask
{
  ReviewDetailCallback(b_channel_program_review_detail_activity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  final b_channel_program_review_detail_activity activity;

  @Override
  protected final void onResult(Object data, int status)
  {
	if(status != 0)
    {
      ProgramDetailInfo info = (ProgramDetailInfo)data;
      
      if (info != null)
        {
       	  int i = info.videos.size(); 
       	  if(i > 0){
       		  // The last video is the one used, so with three videos it is index 2.
       		  DetailBean pdi = (DetailBean)info.videos.get(i-1);
       		  this.activity.videoUrl = pdi.date;
  	          b_channel_program_review_detail_activity.access$200(this.activity,pdi);
       	  }
  	      this.activity.programSummary = info.summary;
  	      // Two full-width spaces are put before the summary, and the span over indexes 1 to 2
  	      // sets the second space to 35 pixels, which changes the indent width.
  	      this.activity.programSummary = "　　" + this.activity.programSummary;
          SpannableString ss = new SpannableString(this.activity.programSummary);
          ss.setSpan(new AbsoluteSizeSpan(35), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          this.activity.summaryView.setText(ss);
          this.activity.programTitle = info.title;
          this.activity.titleView.setText(this.activity.programTitle);
          // The list data is replaced before notifyDataSetChanged and setListViewHeight because
          // the adapter reads rankingItems for its count and rows.
          this.activity.rankingItems = info.rankings;
          this.activity.rankingAdapter.notifyDataSetChanged();
          b_channel_program_review_detail_activity.setListViewHeight(this.activity.rankingList);
        }
      else
      {
        Toast.makeText(this.activity, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
