/*
 * Adapts a list of ReportBean prizes to rows of the prize_item layout, reusing row views through
 * PrizeViewHolder. The activity's selectedIndex decides which row gets the highlighted background.
 * Because rows only change when getView runs again, the list must be refreshed after selectedIndex
 * changes.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.model.ReportBean;

import java.util.List;

public final class PrizeAdapter extends BaseAdapter {
 
   private LayoutInflater inflater;
   
   /**
    * Held as passed to the constructor and must be non-null, and every element must be a
    * ReportBean, or the cast in getView throws.
    */
   private List items;
   
   final b_channel_gameprize_activity activity;
   
   public PrizeAdapter(b_channel_gameprize_activity gamePrizeActivity, Activity hostActivity, List list) {
       super();
       activity = gamePrizeActivity;
       this.items = list;
       this.inflater = hostActivity.getLayoutInflater();
   }
   
   @Override
   public final int getCount() {
       return this.items.size();
  }
   
   @Override
   public final Object getItem(int position) {
       return this.items.get(position);
   }
  
   @Override
   public final long getItemId(int position) {
       return position;
   }
   
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
       
	   ReportBean prize = (ReportBean)this.items.get(position);
       PrizeViewHolder holder;
       
	   // A new row is inflated and its four text views are looked up once and cached in the tag,
	   // and recycled rows reuse the cached holder.
	   if (convertView == null) {
           convertView = this.inflater.inflate(R.layout.prize_item, null);
           holder = new PrizeViewHolder( this );
           holder.nameView = ((TextView)convertView.findViewById(R.id.prizename));
           holder.typeView = ((TextView)convertView.findViewById(R.id.prizetype));
           holder.countView = ((TextView)convertView.findViewById(R.id.prizecount));
           holder.unitView = ((TextView)convertView.findViewById(R.id.prizedanwei));
           
           convertView .setTag(holder);
          } else {
           holder = (PrizeViewHolder)convertView.getTag();
          }
          // Both branches set a background because a recycled row keeps its old one, so with
          // selectedIndex 2 only row 2 shows the on state.
          if (activity.selectedIndex == position) {
           convertView.setBackgroundResource(R.drawable.taozuiquan_on); //背景1
          } else {
           convertView.setBackgroundResource(R.drawable.taozuiquan_off);//背景2
          }
       
       holder.nameView.setText(prize.name);//名称

       // The status number is turned into text for the count view.
       holder.countView.setText(String.valueOf(prize.status));
       holder.typeView.setText(prize.reason);//类型
       holder.unitView.setText(prize.detail);
       return convertView;
    }
  }
