/*
 * Slides the tab layout through its horizontal margins in steps: a background loop publishes one
 * step per pause, the UI thread applies each step with clamping, and the sign of the returned step
 * decides the cleanup. The activity's lock is held for the whole loop, so overlapping slides run
 * one after another.
 */
package com.bririvan.life.activity;

import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.view.View;

import com.bririvan.custom.ui.OnDataMarker;

final class MenuSlideTask extends AsyncTask {
   final mainActivity01 mainActivity;
   private boolean noListener;
   private OnDataMarker markerListener;

   public MenuSlideTask(mainActivity01 activity) {
      this.noListener = false;
      this.mainActivity = activity;
      this.noListener = true;
   }

   public MenuSlideTask(mainActivity01 activity, OnDataMarker listener) {
      this.noListener = false;
      this.mainActivity = activity;
      this.markerListener = listener;
      if(listener == null) {
         this.noListener = true;
         return;
      }
   }

   // Publishes one margin step per pause until the whole margin has been covered
   private Integer slideMenu(Integer ...steps) {
      try {
         this.mainActivity.lock.lock();
         int count;
         // The step count is maxMargin divided by |step|, rounded up; with maxMargin 300 and step
         // 7, 300 % 7 is 6, so count is 43. A zero step would throw ArithmeticException here.
         if(this.mainActivity.maxMargin % Math.abs(steps[0].intValue()) == 0) {
            count = this.mainActivity.maxMargin / Math.abs(steps[0].intValue());
         } else {
            count = this.mainActivity.maxMargin / Math.abs(steps[0].intValue()) + 1;
         }

         for(int i = 0; i < count; ++i) {
            // Each publish sends twice the step and each pause lasts |step| milliseconds; the
            // clamping in onProgressUpdate holds the margin at its bound once it is reached.
            Integer[] progress = new Integer[]{Integer.valueOf(steps[0].intValue() * 2)};
            this.publishProgress(progress);

            try {
               Thread.sleep((long)Math.abs(steps[0].intValue()));
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      } finally {
         this.mainActivity.lock.unlock();
      }

      // Returning the original step lets onPostExecute know the slide direction.
      return steps[0];
   }

   @Override
   protected final Object doInBackground(Object ...params) {
      return this.slideMenu((Integer[])params);
   }

   @Override
   protected final void onPostExecute(Object result) {
      Integer step = (Integer)result;
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.mainActivity.tabLayout.getLayoutParams();
      if(step.intValue() > 0) {
         // After a positive slide with drawerState 1, the custom menu view is hidden.
         if(mainActivity01.drawerState == 1) {
            this.mainActivity.customMenuView.setVisibility(View.INVISIBLE);
            if(!this.noListener) {
               if(params.leftMargin == 0 && params.rightMargin == 0) {
                  OnDataMarker listener = this.markerListener;
               } else {
                  OnDataMarker listener = this.markerListener;
               }
            }
         } else if(!this.noListener) {
            OnDataMarker listener = this.markerListener;
         }
      } else if(mainActivity01.drawerState == 0) {
         if(!this.noListener) {
            if(params.leftMargin == this.mainActivity.maxMargin && Math.abs(params.rightMargin) == this.mainActivity.maxMargin) {
               OnDataMarker listener = this.markerListener;
            } else {
               OnDataMarker listener = this.markerListener;
            }
         }
      } else if(!this.noListener) {
         OnDataMarker listener = this.markerListener;
      }

   }

   @Override
   protected final void onProgressUpdate(Object ...values) {
      Integer[] steps = (Integer[])values;
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.mainActivity.tabLayout.getLayoutParams();
      if(steps[0].intValue() > 0) {
         // A positive step moves leftMargin toward 0 and a negative one toward maxMargin, each
         // clamped at that bound.
         params.leftMargin = Math.max(params.leftMargin - steps[0].intValue(), 0);
      } else {
         params.leftMargin = Math.min(params.leftMargin - steps[0].intValue(), this.mainActivity.maxMargin);
      }

      // rightMargin mirrors leftMargin so the layout keeps its width while it shifts.
      params.rightMargin = -params.leftMargin;
      this.mainActivity.tabLayout.setLayoutParams(params);
   }
}
