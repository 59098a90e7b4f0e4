/*
 * Lists award winners, each as a name and a masked phone number. getView reuses rows via
 * GameAwardViewHolder and reads each EventBean. It builds the phone text by replacing the fourth
 * through eighth characters with X.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.model.EventBean;

import java.util.List;

/**
 * 类GameAwardAdapter       
 */
public final class GameAwardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Must hold EventBean elements; getView casts each one.
	 */
	private List items;
	
	public GameAwardAdapter(Context context,List items){
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		GameAwardViewHolder holder = null;
		if(view == null){
			view = inflater.inflate(R.layout.b_channel_gameaward_detailitem, null);
			holder = new GameAwardViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.gameaward_itemname);
			holder.phoneView = (TextView) view.findViewById(R.id.gameaward_itemphone);
			view.setTag(holder);
		}else{
			holder = (GameAwardViewHolder) view.getTag();
		}
		
		EventBean bean = (EventBean)this.getItem(position);
		holder.nameView.setText(bean.name);
		
		// The bean's url field carries the phone number here; a null value would fail at
		// toCharArray.
		String phoneNum = bean.url;
		StringBuffer displayName=new StringBuffer();
		char[] ch = phoneNum.toCharArray();
	    // Indices 3 to 7 become X and every other character is kept. "12345678901" yields
	    // "123XXXXX901", a 5-character "12345" yields "123XX", and strings of 3 or fewer
	    // characters pass through unchanged.
	    for(int i=0;i<ch.length;i++){
	    	if(i>=3 && i<=7){
	    		displayName.append("X");	
	    	}else{
	    		displayName.append(ch[i]);
	    	}
	    }
		holder.phoneView.setText(displayName.toString());
		
		return view;
	}

}
