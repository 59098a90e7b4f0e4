/*
 * Filter screen that gathers a time window, a distance, an area and a set of selected service
 * tags. On the confirm click it returns them through setResult with code 20; the back click
 * finishes without setting a result. onCreate binds the views, fills the hour and minute spinners,
 * sizes the tags from the screen width, and then starts FilterCuisineSpinnerCallback and
 * FilterResultCallback. access$300 adds empty rows, and addServiceTags packs one TextView per
 * entry of areas into them. access$200 maps seek bar stops to a distance, and access$400 refills
 * the district spinner from ApiConfig.cachedItems.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Gravity;
import android.util.TypedValue;

import com.bririvan.model.IdNameItem;
import com.bririvan.task.DispatchTask;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.BusinessCircleList;
import com.bririvan.model.ItemBean;
import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c_search_filter_activity extends BaseActivity {
  Spinner areaSpinner;
  Spinner businessDistrictSpinner;
  /**
   * Sent unchanged as the area_id extra on confirm.
   */
  int areaId;
  TextView distanceOne;
  TextView distanceTwo;
  TextView distanceFive;
  TextView distanceTen;
  TextView distanceAll;
  private ImageView confirmButton;
  private ImageView backButton;
  private TextView titleView;
  private Spinner fromHourSpinner;
  private Spinner toHourSpinner;
  private Spinner fromMinSpinner;
  private Spinner toMinSpinner;
  private SeekBar distanceSeekBar;
  /**
   * Backing arrays for the time spinners. Their adapters are built from these same arrays, so a
   * selected position indexes straight back into them when the time string is built.
   */
  private String hours[];
  private String minutes[];
  /**
   * Sent as the distance extra on confirm. onCreate replaces this 0 through access$200 with the
   * value for progress 0, which is 1.
   */
  int distance = 0;
  LinearLayout serviceFacilities;
  /**
   * Tag widths in pixels, computed in onCreate and read by addServiceTags. The medium width equals
   * two small widths plus the 10-pixel gap between them, and the large width is the whole usable
   * row.
   */
  private int smallItemWidth;
  private int mediumItemWidth;
  private int largeItemWidth;
  /**
   * onCreate replaces these defaults according to screen density. Because they are static, the
   * values are shared by every instance.
   */
  private static int padding = 10;
  /**
   * Index of the row that addServiceTags is filling. It only grows, moving up by one each time a
   * tag does not fit.
   */
  private int rowIndex = 0;
  private static int textSize = 15;
  /**
   * Running totals per row, keyed by row index. rowLengths sums the characters of the names in a
   * row, and rowWeights sums their size weights (1 small, 2 medium, 3 large).
   */
  private HashMap rowLengths = new HashMap();
  private HashMap rowWeights = new HashMap();
  /**
   * On confirm, the keys are cast to Integer and joined into the service_ids extra; the values are
   * not read here.
   */
  HashMap selectedServices = new HashMap();
  ArrayList areas;
  ArrayList businessDistricts;

  /**
   * Places one TextView per entry of areas into the rows of the given layout, which access$300 has
   * already filled with areas.size() empty rows. A tag moves at most one row down, so rowIndex
   * never passes areas.size() - 1 and getChildAt always finds a row. Each tag writes the running
   * length and weight of its row, so the lookup for the current row always finds an entry.
   */
  final void addServiceTags(LinearLayout paramLinearLayout) {
    for (int i = 0; i < this.areas.size(); i++) {
      if (i != 0)
      {
        // j counts the tags already in the current row; it is checked below against the
        // three-per-row limit.
        LinearLayout localLinearLayout1 = (LinearLayout)paramLinearLayout.getChildAt(this.rowIndex);
        int j = localLinearLayout1.getChildCount();
        String str1 = ((IdNameItem)this.areas.get(i)).name;
        int k = ((IdNameItem)this.areas.get(i)).id;
        int m = str1.length();
        int n;
        int i1;
        // Names of 1-6 characters take the small width and 7-12 the medium one. An empty name, or
        // one longer than 12, takes the large width with weight 3.
        if ((m > 0) && (m <= 6))
        {
          n = this.smallItemWidth;
          i1 = 1;
        }
        else if ((m > 6) && (m <= 12))
        {
          n = this.mediumItemWidth;
          i1 = 2;
        }
        else
        {
          n = this.largeItemWidth;
          i1 = 3;
        }
        int i2 = ((Integer)this.rowWeights.get(Integer.valueOf(this.rowIndex))).intValue() + i1;
        int i3 = ((Integer)this.rowLengths.get(Integer.valueOf(this.rowIndex))).intValue() + m;
        // start a new row when the current one is full
        if ((i3 >= 20) || (j >= 3) || (i2 > 3))
        {
          // Example: a row holding one 2-character tag (length 2, weight 1) accepts an 8-character
          // tag (length 10, weight 3). A following 3-character tag would push the weight to 4, so
          // it starts the next row with length 3 and weight 1. The current row always holds a tag
          // here, so a large tag always starts and fills its own row.
          this.rowIndex += 1;
          i3 = m;
          i2 = i1;
        }
        LinearLayout localLinearLayout2 = (LinearLayout)paramLinearLayout.getChildAt(this.rowIndex);
        TextView localTextView = new TextView(this);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.setPadding(padding, padding, padding, padding);
        localTextView.setTextColor(-1);
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        localTextView.setBackgroundResource(R.drawable.service_box_off);
        // Only tags after the first in a row get the 10-pixel left margin, which the width
        // formulas in onCreate reserve.
        if (localLinearLayout2.getChildCount() > 0)
        {
          LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(n, LinearLayout.LayoutParams.WRAP_CONTENT);
          localLayoutParams2.setMargins(10, 0, 0, 0);
          localTextView.setLayoutParams(localLayoutParams2);
        }
        else
        {
          localTextView.setLayoutParams(new LinearLayout.LayoutParams(n, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        localTextView.setId(k);
        localTextView.setText(str1);
        localTextView.setOnClickListener(new SearchFilterTagClickListener(this));
        localLinearLayout2.addView(localTextView);
        this.rowLengths.put(Integer.valueOf(this.rowIndex), Integer.valueOf(i3));
        this.rowWeights.put(Integer.valueOf(this.rowIndex), Integer.valueOf(i2));
      }
      else
      {

        // The first tag starts the row at rowIndex and sets that row's totals outright instead of
        // adding to them. Its size thresholds are 5 and 10 characters instead of 6 and 12.
        String str2 = ((IdNameItem)this.areas.get(i)).name;
        int i4 = ((IdNameItem)this.areas.get(i)).id;
        int i5 = str2.length();
        LinearLayout localLinearLayout3 = (LinearLayout)paramLinearLayout.getChildAt(this.rowIndex);
        TextView localTextView = new TextView(this);
        int i1;
        int i6;
        if ((i5 > 0) && (i5 <= 5))
        {
          i6 = this.smallItemWidth;
          i1 = 1;
        }
        else if ((i5 > 0) && (i5 <= 10))
        {
          i6 = this.mediumItemWidth;
          i1 = 2;
        }
        else
        {
          i6 = this.largeItemWidth;
          i1 = 3;
        }
        LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(i6, LinearLayout.LayoutParams.WRAP_CONTENT);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.setPadding(padding, padding, padding, padding);
        localTextView.setTextColor(-1);
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        localTextView.setBackgroundResource(R.drawable.service_box_off);
        localTextView.setId(i4);
        localTextView.setText(str2);
        localTextView.setLayoutParams(localLayoutParams3);
        // Only the first tag uses SearchFilterTagToggleListener; all later tags use
        // SearchFilterTagClickListener.
        localTextView.setOnClickListener(new SearchFilterTagToggleListener(this));
        localLinearLayout3.addView(localTextView);
        this.rowLengths.put(Integer.valueOf(this.rowIndex), Integer.valueOf(i5));
        this.rowWeights.put(Integer.valueOf(this.rowIndex), Integer.valueOf(i1));
      }
    }
  }

  // highlights the distance label for the seek bar stop and stores the distance (0 means all)
  static void access$200(c_search_filter_activity activity, int progress) {
    // Only the stops 0, 20, 46, 75 and 100 change anything. The chosen label turns #FF0066 and the
    // others turn white (-1). Any other progress falls to default and leaves the colours and the
    // distance as they were.
    switch (progress) {
      case 0:
        activity.distanceOne.setTextColor(Color.parseColor("#FF0066"));
        activity.distanceTwo.setTextColor(-1);
        activity.distanceFive.setTextColor(-1);
        activity.distanceAll.setTextColor(-1);
        activity.distanceTen.setTextColor(-1);
        activity.distance = 1;
        break;
      case 20:
        activity.distanceOne.setTextColor(-1);
        activity.distanceTwo.setTextColor(Color.parseColor("#FF0066"));
        activity.distanceFive.setTextColor(-1);
        activity.distanceAll.setTextColor(-1);
        activity.distanceTen.setTextColor(-1);
        activity.distance = 2;
        break;
      case 46:
        activity.distanceOne.setTextColor(-1);
        activity.distanceTwo.setTextColor(-1);
        activity.distanceFive.setTextColor(Color.parseColor("#FF0066"));
        activity.distanceAll.setTextColor(-1);
        activity.distanceTen.setTextColor(-1);
        activity.distance = 5;
        break;
      case 75:
        activity.distanceOne.setTextColor(-1);
        activity.distanceTwo.setTextColor(-1);
        activity.distanceFive.setTextColor(-1);
        activity.distanceAll.setTextColor(-1);
        activity.distanceTen.setTextColor(Color.parseColor("#FF0066"));
        activity.distance = 10;
        break;
      case 100:
        activity.distanceOne.setTextColor(-1);
        activity.distanceTwo.setTextColor(-1);
        activity.distanceFive.setTextColor(-1);
        activity.distanceAll.setTextColor(Color.parseColor("#FF0066"));
        activity.distanceTen.setTextColor(-1);
        activity.distance = 0;
        break;
      default:
        break;
    }
  }

  // adds one horizontal row per service, then fills the rows with tags
  static void access$300(c_search_filter_activity activity, LinearLayout container) {
    // Rows are inserted at index i, so they sit at the front of container and match the row
    // indexes addServiceTags passes to getChildAt, even if container already held children. Only
    // row 0 has no 10-pixel top margin.
    for (int i = 0; i < activity.areas.size(); i++) {
      if (i != 0)
      {
        LinearLayout localRow = new LinearLayout(activity);
        localRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(0, 10, 0, 0);
        localRow.setLayoutParams(localLayoutParams);
        container.addView(localRow, i);
      }
      else
      {
        LinearLayout localRow = new LinearLayout(activity);
        localRow.setOrientation(LinearLayout.HORIZONTAL);
        localRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(localRow, i);
      }
    }
    // Must run after the rows exist, because addServiceTags only fills rows and never creates
    // them.
    activity.addServiceTags(container);
  }

  // fills the business district spinner for the selected area
  static void access$400(c_search_filter_activity activity, Spinner spinner, int position) {
    // position indexes ApiConfig.cachedItems directly, so the area spinner must list areas in the same
    // order.
    activity.businessDistricts = ((BusinessCircleList)ApiConfig.cachedItems.get(position)).districts;
    // Example: a district list of two items gives a two-name adapter with the first name selected.
    // An empty list instead shows a short toast and gives the spinner an adapter with no items.
    if (activity.businessDistricts.size() > 0) {
      String[] names = new String[activity.businessDistricts.size()];
      for (int i = 0; i < activity.businessDistricts.size(); i++) {
        names[i] = ((ItemBean)activity.businessDistricts.get(i)).name;
      }
      ArrayAdapter districtAdapter = new ArrayAdapter(activity, R.layout.spinner_style, names);
      districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      activity.businessDistrictSpinner.setAdapter(districtAdapter);
      activity.businessDistrictSpinner.setSelection(0);
      return;
    }
    Toast.makeText(activity,
        "\u62b1\u6b49\uff0c\u8be5\u533a\u57df\u6682\u65e0\u76f8\u5173\u5546\u5708\u4fe1\u606f", 0).show();
    activity.businessDistrictSpinner.setSelection(-1);
    activity.businessDistrictSpinner.setAdapter(new ArrayAdapter(activity, R.layout.spinner_style, new String[0]));
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId()) {
      case R.id.tabtopleft:
    	  finish();
    	  break;
      case R.id.tabtopright:
        // Joins the keys of selectedServices with commas and no trailing comma. Keys 3 and 7 give
        // "3,7" in HashMap iteration order, and an empty map gives an empty string.
        StringBuffer localStringBuffer = new StringBuffer();
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = this.selectedServices.entrySet().iterator();
        while (localIterator.hasNext())
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
          localArrayList.add((Integer)localEntry.getKey());
        }
        for (int i = 0; i < localArrayList.size(); i++)
          if (i != -1 + localArrayList.size())
            localStringBuffer.append(localArrayList.get(i) + ",");
          else
            localStringBuffer.append(localArrayList.get(i));
        String str1 = localStringBuffer.toString();
        int j = this.distance;
        // The time string has the form fromHour:fromMin-toHour:toMin. Each part is taken from the
        // resource arrays at the spinner's selected position, and every spinner starts at position
        // 0.
        String str2 = this.hours[this.fromHourSpinner.getSelectedItemPosition()];
        String str3 = this.hours[this.toHourSpinner.getSelectedItemPosition()];
        String str4 = this.minutes[this.fromMinSpinner.getSelectedItemPosition()];
        String str5 = this.minutes[this.toMinSpinner.getSelectedItemPosition()];
        String str6 = str2 + ":" + str4 + "-" + str3 + ":" + str5;
        Intent localIntent = new Intent();
        localIntent.putExtra("time", str6);
        localIntent.putExtra("distance", j);
        localIntent.putExtra("service_ids", str1);
        localIntent.putExtra("area_id", this.areaId);
        // The only result this activity sets: code 20 with the extras time, distance, service_ids
        // and area_id.
        setResult(20, localIntent);
        finish();
      default:
        break;

    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    CommonUtils.initDisplayMetrics(this);
	    // "phone" is the TELEPHONY_SERVICE name, so the cast to TelephonyManager holds.
	    TelephonyManager localTelephonyManager = (TelephonyManager)getSystemService("phone");
	    CommonUtils.getDeviceId(localTelephonyManager, this);
	    setContentView(R.layout.c_find_taozui_filter);
	    this.hours = getResources().getStringArray(R.array.hour);
	    this.minutes = getResources().getStringArray(R.array.min);
	    this.serviceFacilities = ((LinearLayout)findViewById(R.id.service_facilities));
	    this.distanceOne = ((TextView)findViewById(R.id.distance_one));
	    this.distanceTwo = ((TextView)findViewById(R.id.distance_two));
	    this.distanceFive = ((TextView)findViewById(R.id.distance_five));
	    this.distanceTen = ((TextView)findViewById(R.id.distance_ten));
	    this.distanceAll = ((TextView)findViewById(R.id.distance_all));
	    
	    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
	    float f = localDisplayMetrics.density;
	    RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.distanceTwo.getLayoutParams();
	    RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.distanceTen.getLayoutParams();
	    
	    // For density below 1 or at least 2, distanceTwo is placed left of distanceFive (rule 0,
	    // LEFT_OF) with a 100-pixel right margin, and distanceTen right of it (rule 1, RIGHT_OF)
	    // with a 100-pixel left margin. Densities from 1 up to 2 keep the positions set in the
	    // layout file.
	    if (!((f >= 1) && (f < 1.5D)) && !((f >= 1.5D) && (f < 2))) {
	    	  localLayoutParams1.addRule(0, this.distanceFive.getId());
	    	  localLayoutParams1.setMargins(0, 0, 100, 0);
	    	  localLayoutParams2.addRule(1, this.distanceFive.getId());
	    	  localLayoutParams2.setMargins(100, 0, 0, 0);
	    	  this.distanceTwo.setLayoutParams(localLayoutParams1);
	    	  this.distanceTen.setLayoutParams(localLayoutParams2);
	      }
	    
	    this.confirmButton = ((ImageView)findViewById(R.id.tabtopright));
	    this.confirmButton.setImageResource(R.drawable.confirm_btn_shape);
	    this.confirmButton.setOnClickListener(this);
	    this.backButton = ((ImageView)findViewById(R.id.tabtopleft));
	    this.backButton.setImageResource(R.drawable.back);
	    this.backButton.setOnClickListener(this);
	    this.titleView = ((TextView)findViewById(R.id.tabtoptitle));
	    this.titleView.setTextColor(Color.parseColor("#CC33CC"));
	    this.titleView.setText("筛选");
	    this.fromHourSpinner = ((Spinner)findViewById(R.id.from_hour));
	    this.fromMinSpinner = ((Spinner)findViewById(R.id.from_min));
	    this.toHourSpinner = ((Spinner)findViewById(R.id.to_hour));
	    this.toMinSpinner = ((Spinner)findViewById(R.id.to_min));
	    this.areaSpinner = ((Spinner)findViewById(R.id.area));
	    this.businessDistrictSpinner = ((Spinner)findViewById(R.id.business_district));
	    this.areaSpinner.setOnItemSelectedListener(new SearchFilterSpinnerListener(this));
	    this.businessDistrictSpinner.setOnItemSelectedListener(new SearchFilterTypeListener(this));
	    
	    // One adapter serves both hour spinners and another serves both minute spinners, so both
	    // ends of the time window offer the same choices.
	    ArrayAdapter fromHourAdapter = new ArrayAdapter(this, R.layout.spinner_style, this.hours);
	    
	    fromHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.fromHourSpinner.setAdapter(fromHourAdapter);
	    this.fromHourSpinner.setSelection(0);
	    this.toHourSpinner.setAdapter(fromHourAdapter);
	    this.toHourSpinner.setSelection(0);
	    ArrayAdapter fromMinAdapter = new ArrayAdapter(this, R.layout.spinner_style, this.minutes);
	    fromMinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.fromMinSpinner.setAdapter(fromMinAdapter);
	    this.fromMinSpinner.setSelection(0);
	    this.toMinSpinner.setAdapter(fromMinAdapter);
	    this.toMinSpinner.setSelection(0);
	    this.distanceSeekBar = ((SeekBar)findViewById(R.id.seekbar));
	    this.distanceSeekBar.setProgress(0);
	    this.distanceSeekBar.setOnSeekBarChangeListener(new SearchFilterSeekBarListener(this));
	    // access$200 is called directly so the label colours and the distance match the starting
	    // stop, giving distance 1 before the bar is touched.
	    access$200(this, this.distanceSeekBar.getProgress());
	    
	    DisplayMetrics localDisplayMetrics2 = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics2);
	    int k = localDisplayMetrics2.widthPixels;
	    int m = ((LinearLayout.LayoutParams)this.serviceFacilities.getLayoutParams()).leftMargin;
	    float f2 = localDisplayMetrics2.density;
	    // Density below 1.5 gives 11sp text and 5px padding, and density below 2 gives 13sp and
	    // 7px. Everything else, including density below 1, gives 15sp and 9px.
	    if ((f2 >= 1) && (f2 < 1.5D)) {
	      textSize = 11;
	      padding = 5;
	    } else if ((f2 >= 1.5D) && (f2 < 2)) {
	      textSize = 13;
	      padding = 7;
	    } else {
	      textSize = 15;
	      padding = 9;
	    }
	    // Three small tags plus two 10-pixel gaps fill the width minus twice the left margin.
	    // Example: width 720 and margin 30 give small (720 - 20 - 60) / 3 = 213, medium 10 + 426 =
	    // 436 and large 720 - 60 = 660.
	    this.smallItemWidth = ((k - 20 - m * 2) / 3);
	    this.mediumItemWidth = (10 + this.smallItemWidth * 2);
	    this.largeItemWidth = (k - m * 2);
	    
	    // Runs last in onCreate, after the widths, text size and padding are set.
	    new FilterCuisineSpinnerCallback(this, this).execute(Integer.valueOf(8));
	    DispatchTask localCentralProxyTask = new FilterResultCallback(this, this);
	    localCentralProxyTask.disableDialog(false);
	    localCentralProxyTask.execute(Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(5));
	  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Each pause calls a_2.a and each resume calls a_2.b with this activity, after the superclass
    // call.
    a_2.a(this);
  }

  @Override
  protected void onResume() {
	    super.onResume();
	    a_2.b(this);
	  }
}
