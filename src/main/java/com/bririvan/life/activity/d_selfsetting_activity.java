/*
 * Builds the personal-setting screen and submits its choices. onCreate finds the views and sizes
 * tag boxes and text from the screen, then starts a SelfSettingRequestCallback task. When online,
 * it either starts a SelfSettingThread with loadState 0, if ApiConfig.cachedStyles or
 * ApiConfig.cachedItems is missing, or calls initAdapters to fill the area spinner and the three
 * category grids from those caches. buildTagRows and layoutTags turn tagList into rows of tappable
 * boxes. onClick handles the header and toggle buttons; on confirm it checks the selection maps
 * and businessDistrictId when tipEnabled is nonzero, then starts SelfSettingThread with loadState
 * 1.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.SelfGridAdapter;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.BusinessCircleList;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ItemBean;
import com.bririvan.model.ChannelItem;
import com.bririvan.model.IdNameItem;
import com.bririvan.model.ListResult;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class d_selfsetting_activity extends BaseActivity{
	 private ImageView backImage;  
	 private ImageView okImage;
	 private TextView  titleView;
	 private Button tipOnButton;
	 private Button tipOffButton;
	 private Button styleOnButton;
	 private Button styleOffButton;
	 private LinearLayout tipLayout;
	 private RadioGroup searchRadioGroup;
	 private Spinner areaSpinner;
	 private MyGridView themeGrid;
     private MyGridView flavorGrid;
     private MyGridView specialGrid;
     private SelfGridAdapter themeAdapter;
     private SelfGridAdapter flavorAdapter;
     private SelfGridAdapter specialAdapter;
	 
	 Spinner businessSpinner;
	 /**
	  * Holds ItemBean entries; loadBusinessDistricts replaces it with the districts of one
	  * ApiConfig.cachedItems entry.
	  */
	 ArrayList businessList;
	 /**
	  * While tipEnabled is nonzero, onClick refuses to submit when this is zero or negative.
	  */
	 int businessDistrictId;
	 /**
	  * Holds IdNameItem entries; buildTagRows adds one row per entry before layoutTags places
	  * them.
	  */
	 ArrayList tagList;
	 List themeItems,flavorItems;
	 private List specialItems;
	 RadioButton radioButton;
	 LinearLayout facilitiesLayout;
     /**
      * Set in onCreate from the screen width: a small box fills a third of a row, a medium one two
      * thirds including the margin between them, and a large one the whole row.
      */
     private int smallItemWidth;
     private int mediumItemWidth;
     private int largeItemWidth;
     /**
      * Index of the row layoutTags is filling; it starts at 0 and layoutTags only ever increases
      * it.
      */
     private int currentRow=0;
     /**
      * Keyed by row index; holds the summed name length of the row's boxes, which layoutTags keeps
      * under 20 for a box to join.
      */
     private HashMap rowWidths=new HashMap();
     /**
      * Keyed by row index; holds the summed weight of the row's boxes (1 small, 2 medium, 3
      * large), kept at most 3.
      */
     private HashMap rowWeights=new HashMap();
     String frequencyText="每天一次" ;
	 /**
	  * onClick checks these maps for emptiness, and buildSelectionString joins their values with
	  * commas in HashMap iteration order.
	  */
	 HashMap serviceSelection= new HashMap();
	 HashMap themeSelection=new HashMap();
	 HashMap flavorSelection=new HashMap();
	 HashMap specialSelection=new HashMap();
	 /**
	  * Sized in initAdapters to one flag per item of the matching list, all starting false.
	  */
	 boolean themeChecked[]; 
	 boolean flavorChecked[]; 
	 boolean specialChecked[]; 
	 /**
	  * Each is 1 or 0, set by its on and off buttons; while tipEnabled is nonzero, onClick
	  * requires every selection before submitting.
	  */
	 int tipEnabled=1;
	 int styleEnabled=1;
	 /**
	  * These are static, so the density-based values chosen in onCreate also apply to any other
	  * instance.
	  */
	 private static int textSize =15;
	 private static int textPadding = 10;
	 private final int slotFirst=0;
	 private final int slotSecond=1;
	 private final int slotZero = 0;
	 private final int slotOne = 1;
	 private final int slotTwo = 2;
	 private final int slotThree = 3;
	 
	 /**
	  * Appends each value followed by a comma, then drops the last comma. Values "3" and "7" give
	  * "3,7" in the map's iteration order, and an empty map gives an empty string.
	  */
	 static String joinValues(Map map){
		 StringBuffer sb=new StringBuffer();
		 for (Iterator iter = map.entrySet().iterator(); iter.hasNext();)  
			  {  
			     Map.Entry element = (Map.Entry) iter.next();    
			     
			     sb.append(element.getValue()+",");    
			  }  
		 String s=sb.toString();
		 if(s.length()>0)s=s.substring(0, s.length()-1);
		 return s;
	 }
	/**
	 * Needs ApiConfig.cachedStyles.styles to hold all three categories. A missing one leaves its list
	 * null, and the size() calls below then throw.
	 */
	final void initAdapters(){
		// The area spinner is filled only when the area cache exists; the grid setup below runs
		// either way.
		if(ApiConfig.cachedItems!=null){
			String [] areaNames= new String[ApiConfig.cachedItems.size()];
            for(int i=0;i<ApiConfig.cachedItems.size();i++)
            	areaNames[i]=((BusinessCircleList)ApiConfig.cachedItems.get(i)).districtName;
            ArrayAdapter<String> adapterArea=new ArrayAdapter<String>(d_selfsetting_activity.this,R.layout.spinner_style,areaNames);
            adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    this.areaSpinner.setAdapter(adapterArea);
		    areaSpinner.setSelection(0);
		}
        // Must run before the size() calls, because it is what assigns themeItems, flavorItems and
        // specialItems.
        loadCategories();
  	    themeChecked=new boolean[themeItems.size()];
  	    flavorChecked=new boolean[flavorItems.size()];
  	    specialChecked=new boolean[specialItems.size()];
  	    // Each adapter gets its own off-state drawable for its boxes.
  	    themeAdapter=new SelfGridAdapter(d_selfsetting_activity.this,themeItems,R.drawable.theme_box_off);
  	    flavorAdapter=new SelfGridAdapter(d_selfsetting_activity.this,flavorItems,R.drawable.kouwei_box_off);
  	    specialAdapter=new SelfGridAdapter(d_selfsetting_activity.this,specialItems,R.drawable.special_box_off);
  	    themeGrid.setAdapter(themeAdapter);
  	    flavorGrid.setAdapter(flavorAdapter);
  	    specialGrid.setAdapter(specialAdapter);
	}
	 /**
	  * Places each tagList entry as a TextView box in the rows buildTagRows added, sized by name
	  * length. For the first entry, 1–5 characters is small (weight 1), up to 10 is medium (weight
	  * 2) and anything else is large (weight 3). For later entries the bounds are 6 and 12, and a
	  * length of 0 is large. A later box joins the current row only if the row's length sum stays
	  * under 20, the row already holds fewer than 3 boxes and its weight sum stays at most 3.
	  */
	 private void layoutTags(LinearLayout backLayout){  
		    String message="";
		    int width=0,areaWidth = 0,count;
		    int id=0;
		    LinearLayout layout;
		    int weight;
		    TextView textView;
		    LinearLayout.LayoutParams param;
		    for(int i=0;i<tagList.size();i++){
		        if(i!=0){
		          // Counts the boxes already in the current row, one of the three tests for
		          // staying in it.
		          count=((LinearLayout)backLayout.getChildAt(currentRow)).getChildCount();
		          message=((IdNameItem)tagList.get(i)).name;
		          id=((IdNameItem)tagList.get(i)).id;
		          int length=message.length();
		          if(length>0&&length<=6){
		            width=smallItemWidth;
		            weight=1;
		          }
		          else if(length>6&&length<=12){
		            width=mediumItemWidth;
		            weight=2;
		          }
		          else{
		            width=largeItemWidth;
		            weight=3;
		          }
		          // The previous entry always wrote both maps for currentRow, so these lookups
		          // find a value.
		          int rowWeight=weight+((Integer)rowWeights.get(currentRow)).intValue();
		          areaWidth=length+((Integer)rowWidths.get(currentRow)).intValue();
		          // stay in the current row while it has room, else start the next one
		          if(areaWidth<20&&count<3&&rowWeight<=3){
		            // Example: a row holding one 2-character box (weight 1) takes an 8-character
		            // medium box, giving weight 3, length 10 and count 1, so it stays; a further
		            // 3-character box would reach weight 4 and start a new row.
		            weight=rowWeight;
		          }
		          else{
		            // There is at most one advance per entry after the first and one row per
		            // entry, so getChildAt(currentRow) below finds a row when currentRow started
		            // at 0.
		            currentRow++;
		            // A new row starts its length sum with this box alone, and weight keeps this
		            // box's own value.
		            areaWidth=length;
		          }
		          layout=(LinearLayout)backLayout.getChildAt(currentRow);
		          // Recounted for the row actually chosen, so only a box that is not first in its
		          // row gets the 10-pixel left margin that smallItemWidth and mediumItemWidth
		          // leave room for.
		          count= layout.getChildCount();
		          textView=new TextView(this);
		          textView.setGravity(Gravity.CENTER);
	              textView.setPadding(textPadding, textPadding, textPadding, textPadding);
	              textView.setTextColor(Color.WHITE);
	              textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	              textView.setBackgroundResource(R.drawable.service_box_off);
		          if(count>0){
		        	//related to margin
		            param=new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);  
		            param.setMargins(10, 0, 0, 0);  
		            textView.setLayoutParams(param); 
		          }
		          else{
		            param=new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);  
		            textView.setLayoutParams(param); 
		          }
		          textView.setId(id);
		          textView.setText(message);
		          // Later boxes get a SecondServiceBoxClickListener; only the first entry's box
		          // gets a ServiceBoxClickListener.
		          textView.setOnClickListener(new SecondServiceBoxClickListener(this));
		          layout.addView(textView);
		          // Records the row's new totals for the next entry's fit tests.
		          rowWidths.put(currentRow,areaWidth);
		          rowWeights.put(currentRow,weight);
		        }
		        else{
		          message=((IdNameItem)tagList.get(i)).name;
		          id=((IdNameItem)tagList.get(i)).id;
		          int length=message.length();
		          // The first entry goes into currentRow with no fit tests.
		          layout=(LinearLayout)backLayout.getChildAt(currentRow);
		         textView=new TextView(this);
		          if(length>0&&length<=5){
		            width=smallItemWidth;
		            weight=1;
		          }
		          else if(length>0&&length<=10){
		            width=mediumItemWidth;
		            weight=2;
		          }
		          else{
		            width=largeItemWidth;
		            weight=3;
		          }
		          param=new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);  
		          textView.setGravity(Gravity.CENTER);
		          textView.setPadding(textPadding, textPadding, textPadding, textPadding);
		          textView.setTextColor(Color.WHITE);
		          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		          textView.setBackgroundResource(R.drawable.service_box_off);
		          textView.setId(id);
		          textView.setText(message);
		          //related to size
		          textView.setLayoutParams(param); 
		          textView.setOnClickListener(new ServiceBoxClickListener(this));
		          layout.addView(textView);
		          // Starts the row totals from this first box.
		          rowWidths.put(currentRow,length);
		          rowWeights.put(currentRow,weight);
		        }
		    }
		}
	 // adds one horizontal row per tag, then fills the rows with the tags
	 static void buildTagRows(d_selfsetting_activity activity, LinearLayout backLayout){
		 LinearLayout row;
		 LinearLayout.LayoutParams param;
		 for(int i=0;i<activity.tagList.size();i++){
			 row=new LinearLayout(activity);
			 row.setOrientation(LinearLayout.HORIZONTAL);
			 // Every row but the first gets a 10-pixel top gap.
			 if(i!=0){
				 param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				 param.setMargins(0, 10, 0, 0);
				 row.setLayoutParams(param);
			 }
			 else{
				 row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			 }
			 backLayout.addView(row,i);
		 }
		 // Runs only after all rows exist, since layoutTags fetches rows by index.
		 activity.layoutTags(backLayout);
	 }
	 /**
	  * Fills businessSpinner with the districts of the ApiConfig.cachedItems entry at position and
	  * selects the first one. With no districts, it shows a toast and gives the spinner an empty
	  * adapter instead.
	  */
	 static void loadBusinessDistricts(d_selfsetting_activity activity, Spinner spinner, int position){
		 activity.businessList=((BusinessCircleList)ApiConfig.cachedItems.get(position)).districts;
		 if(activity.businessList.size()>0){
			 String [] districtNames=new String[activity.businessList.size()];
			 for(int i=0;i<activity.businessList.size();i++)
				 districtNames[i]=((ItemBean)activity.businessList.get(i)).name;
			 ArrayAdapter<String> adapterDistrict=new ArrayAdapter<String>(activity,R.layout.spinner_style,districtNames);
			 adapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 activity.businessSpinner.setAdapter(adapterDistrict);
			 activity.businessSpinner.setSelection(0);
			 return;
		 }
		 Toast.makeText(activity, "抱歉，该区域暂无相关商圈信息", Toast.LENGTH_SHORT).show();
		 activity.businessSpinner.setSelection(-1);
		 activity.businessSpinner.setAdapter(new ArrayAdapter(activity,R.layout.spinner_style,new String[0]));
	 }
	 /**
	  * Joins the theme, flavor and special values in that order. Maps holding {"1"}, {"4","5"} and
	  * {"9"} give "1,4,5,9", and an empty flavor map with the same others gives "1,,9".
	  */
	 static String buildSelectionString(d_selfsetting_activity activity){
		 return new StringBuffer()
				 .append(joinValues(activity.themeSelection)+",")
				 .append(joinValues(activity.flavorSelection)+",")
				 .append(joinValues(activity.specialSelection)).toString();
	 }
	 /**
	  * Takes the item lists of the style groups whose message is 就餐主题, 口味 or 特殊条件 as themeItems,
	  * flavorItems and specialItems, and removes the entry named 摇一摇 from each. The fields point
	  * at the cached lists themselves, so the removal also changes ApiConfig.cachedStyles. If
	  * several entries match, the loop keeps the last, and only that one is removed.
	  */
	 private void loadCategories(){
			 ChannelItem removeableElement=new ChannelItem();
			 // Throws if ApiConfig.cachedStyles is null, and it is only called once that is checked.
			 for(ListResult item:ApiConfig.cachedStyles.styles){
				 if(item.message.equals("就餐主题")){
					 themeItems=item.items;
					 for(ChannelItem subItem:(ArrayList<ChannelItem>)item.items){
						 if(subItem.name.equals("摇一摇"))removeableElement=subItem;
					 }
					 themeItems.remove(removeableElement);
				 } 
				 else if(item.message.equals("口味")){
					 flavorItems=item.items;
					 for(ChannelItem subItem:(ArrayList<ChannelItem>)item.items){
						 if(subItem.name.equals("摇一摇"))removeableElement=subItem;
					 }
					 flavorItems.remove(removeableElement);
					
				 }
				 else if(item.message.equals("特殊条件")){
					 specialItems=item.items;
					 for(ChannelItem subItem:(ArrayList<ChannelItem>)item.items){
						 if(subItem.name.equals("摇一摇"))removeableElement=subItem;
					 }
					 specialItems.remove(removeableElement);
				 }
			 }  
		} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState		);
		this.setContentView(R.layout.d_selfsetting);
		CommonUtils.initDisplayMetrics(d_selfsetting_activity.this);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    CommonUtils.getDeviceId(telephonyManager,d_selfsetting_activity.this);
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This is the full screen width in pixels, and the box widths below are derived from it.
        int columnWidth = metrics.widthPixels;
	    facilitiesLayout=(LinearLayout) findViewById(R.id.selfsettingservice_facilities);
		backImage=(ImageView)this.findViewById(R.id.tabtopleft);
		okImage=(ImageView)this.findViewById(R.id.tabtopright);
		 titleView=(TextView)this.findViewById(R.id.tabtoptitle);
		 backImage.setImageResource(R.drawable.back);
		 backImage.setOnClickListener(this);
		 titleView.setText("个性定制设置");
		 okImage.setImageResource(R.drawable.ok);
		 okImage.setOnClickListener(this);
		 tipOnButton=(Button)this.findViewById(R.id.selfsettingtipon);		 
		 tipOnButton.setOnClickListener(this);
		 tipOffButton=(Button)this.findViewById(R.id.selfsettingtipoff);
		 tipOffButton.setOnClickListener(this);
		 styleOnButton=(Button)this.findViewById(R.id.playstyleon);		 
		 styleOnButton.setOnClickListener(this);
		 styleOffButton=(Button)this.findViewById(R.id.playstyleoff);
		 styleOffButton.setOnClickListener(this);
		 tipLayout=(LinearLayout)this.findViewById(R.id.selfSettinglayout);
		 searchRadioGroup=(RadioGroup)this.findViewById(R.id.searchRadioGroup);
		 areaSpinner =(Spinner)findViewById(R.id.selfsettingarea);
		 businessSpinner =(Spinner)findViewById(R.id.business_district);
		 areaSpinner.setOnItemSelectedListener(new SelfSettingSpinnerListener(this));
		 businessSpinner.setOnItemSelectedListener(new ThemeSpinnerListener(this));
		 themeGrid=(MyGridView)this.findViewById(R.id.selfthemegride);
		 themeGrid.setOnItemClickListener(new ThemeItemClickListener(this));
		 flavorGrid=(MyGridView)this.findViewById(R.id.selfkouweigride);
		 flavorGrid.setOnItemClickListener(new KouweiItemClickListener(this));
		 specialGrid=(MyGridView)this.findViewById(R.id.selfspecialselectorgride);
		 specialGrid.setOnItemClickListener(new SpecialItemClickListener(this));
		//related to column width
		 int gap=((LinearLayout.LayoutParams)facilitiesLayout.getLayoutParams()).leftMargin;
		 // Density in [1, 1.5) gives 11sp text with 5px padding, [1.5, 2) gives 13 and 7, and any
		 // other value, including below 1, gives 15 and 9.
		 float diff=metrics.density;
	        if(diff>=1&&diff<1.5){
	        	textSize =11;
				textPadding = 5;
	        }
	        else if(diff>=1.5&&diff<2){
	        	textSize =13;
				textPadding = 7;
		    }
	        else{
	        	textSize=15;
				textPadding = 9;
	        }
	        // Example: width 1080 and gap 30 give small (1080-20-60)/3 = 333, medium 676 and large
	        // 1020, so three small boxes with two 10-pixel margins fill 1019 of the 1020 pixels
	        // available.
	        smallItemWidth=(columnWidth-20-gap*2)/3;
	        mediumItemWidth=smallItemWidth*2+10;
	        largeItemWidth=columnWidth-gap*2;
		// The task is started before the network check, so it runs whether or not the device is
		// online.
		final DispatchTask task;
		task=new SelfSettingRequestCallback(d_selfsetting_activity.this,this);
		task.disableDialog(false);
		task.execute(2,1,5);
		if(!HttpUtil.isNetworkAvailable(d_selfsetting_activity.this)){
			showToast("网络断开，请重新连接网络...");
		}
		else{
		     // A missing cache starts SelfSettingThread with loadState 0 behind the loading view.
		     // With both caches present, initAdapters runs only when the styles list is set, since
		     // loadCategories iterates it.
		     if(ApiConfig.cachedStyles==null||ApiConfig.cachedItems==null
		      		       	){
		    	   loadState=0;
			       showLoading();
			       Thread thread=new SelfSettingThread(this);
			       thread.start();
		    	 }
		     else{
		    	 if(ApiConfig.cachedStyles.styles!=null)initAdapters();
		     }
		     // Registered only in the online branch, so when offline the radio group has no
		     // listener.
		     searchRadioGroup.setOnCheckedChangeListener(new SelfSettingRadioListener(d_selfsetting_activity.this));
		    }
	}
    /**
     * Built when the instance is constructed, before onCreate runs, and given this activity.
     */
    Handler handler = new SelfSettingHandler(this);

	@Override
	public void onClick(View view) {
		if(view==backImage)this.finish();
		else if (view==okImage){
			// When offline, confirm only shows a toast and nothing is submitted.
			if(!HttpUtil.isNetworkAvailable(d_selfsetting_activity.this))
				showToast("网络断开，请重新连接网络...");
			else{
			// The checks run in this order, and the first failing one shows its toast and returns;
			// with tipEnabled 0 all of them are skipped.
			if(tipEnabled!=0){
			 if(themeSelection.size()<=0){
					showToast("请选择就餐主题...");
					return;
				}
				if(flavorSelection.size()<=0){
					showToast("请选择口味...");
					return;
				}
				if(specialSelection.size()<=0){
					showToast("请选择特殊条件...");
					return;
				}
				if(businessDistrictId<=0){
					showToast("请选择商圈...");
					return;
				}
				if(serviceSelection.size()<=0){
					showToast("请选择服务设施...");
					return;
				}
			}
			// Starts SelfSettingThread with loadState 1, where onCreate uses 0.
			loadState=1;
			showLoading();
			Thread thread=new SelfSettingThread(this);
			thread.start();
	      }
		}
		else if(view==tipOnButton){
			// The chosen button of each pair turns #FFCE0F and the other #333333; only the tip
			// pair also shows or hides tipLayout.
			tipEnabled=1;
			tipLayout.setVisibility(View.VISIBLE);
			tipOnButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			tipOffButton.setBackgroundColor(Color.parseColor("#333333"));
		}
		else if(view==tipOffButton){
			tipEnabled=0;
			tipLayout.setVisibility(View.GONE);
			tipOffButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			tipOnButton.setBackgroundColor(Color.parseColor("#333333"));
		}
		else if(view==styleOnButton){
			styleEnabled=1;
			styleOnButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			styleOffButton.setBackgroundColor(Color.parseColor("#333333"));
		}
		else if(view==styleOffButton){
			styleEnabled=0;
			styleOffButton.setBackgroundColor(Color.parseColor("#FFCE0F"));
			styleOnButton.setBackgroundColor(Color.parseColor("#333333"));
		}
	}
	
}
