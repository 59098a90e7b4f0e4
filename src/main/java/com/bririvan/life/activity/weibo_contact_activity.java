/*
 * Shows the signed-in Weibo user's friends as a list sorted by pinyin, with a search box, and
 * returns the chosen name to the caller. onCreate reads the uid from the SDK preferences and
 * either reuses the lists cached in static ApiConfig fields or calls refresh, which passes this
 * activity to friendsApi.a as its listener. a(String) parses each page, adds it to contacts and
 * pinyinContacts, sorts both, and posts numbered messages to ContactListHandler. Recently chosen
 * contacts are kept in the "weibo_recent_contact" preferences under "name,timestamp" keys;
 * saveRecentContact adds them and onDestroy trims the oldest one. The static helpers give the
 * listener classes access to the activity's fields.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.model.KeyValue;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.ui.ImageCallback;
import com.bririvan.ui.WebImageView;
import com.bririvan.auth.WeiboAuthStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class weibo_contact_activity extends BaseActivity implements ImageCallback, com.weibo.sdk.android.net.g {
	private TextView titleView;
	private ImageView closeButton;
	private ImageView refreshButton;
	private View whiteLine;

	private com.weibo.sdk.android.a_2 oauthToken;
	private long uid;
	private com.weibo.sdk.android.a.b friendsApi;
    
	ListView contactList;
	private ListView searchList;
	RelativeLayout loadingView;
	private ContactAdapter searchAdapter;
    /**
     * While true, each parsed page also reloads recent contacts in a(String); clearHasMore turns
     * this off and the refresh button turns it back on.
     */
    boolean hasMore = true;
	int totalCount = 0;
	int recentCount = 0;
	private Handler handler;
    /**
     * contacts holds the users' original name/value pairs, and pinyinContacts holds the same users
     * keyed by uppercase toneless pinyin. The search in onClick reads both lists at the same
     * index.
     */
    ArrayList contacts;
    ArrayList pinyinContacts;
    ArrayList searchResults;
    private EditText searchEdit;
	private ImageView searchButton;
	Context context;
	boolean recentLoaded = false;
	/**
	 * When set, a(String) discards the response after hiding the loading view; refresh clears it
	 * before every request.
	 */
	boolean cancelled;
	
	private int pageSize = 50;
	/**
	 * Paging cursor sent with each request; a(String) replaces it with the page's nextCursor and
	 * copies that value into ApiConfig.pageIndex so a later onCreate can continue from it.
	 */
	int cursor = 0;
	private boolean filterFlag = false;
	ContactListAdapter contactAdapter;
	net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat pinyinFormatter;
	ArrayList recentContacts;
	
	/**
	 * Adds one KeyValue per stored recent contact to recentContacts. recentCount and recentLoaded
	 * are only changed when the store is non-empty, so an empty store leaves them at their
	 * previous values.
	 */
	private void loadRecentContacts() {
    	HashMap hash = com.bririvan.life.util.RecentContactStore.getRecentContacts(context);
    	if(hash.size() > 0) {
    		recentCount = hash.size();
    		recentLoaded = true;
    		
    		Set entries = hash.entrySet();
			Iterator iterator = entries.iterator();
			
			while(iterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry)iterator.next();
				KeyValue kv = new KeyValue();
				// Only the name before the comma is kept; a stored key "Alice,1000" becomes
				// "Alice".
				kv.key = ((String)mapEntry.getKey()).split(",")[0];
				kv.value = ((String)mapEntry.getValue());
				recentContacts.add(kv);
			}
    	}
    }

	// Stores the contact as "name,timestamp" unless a contact with that name is already saved
	static void saveRecentContact(weibo_contact_activity activity, KeyValue contact) {
		Context context = activity.context;
		String name = contact.key;
		String value = contact.value;
		SharedPreferences sp = context.getSharedPreferences("weibo_recent_contact", Context.MODE_PRIVATE);
		Iterator iterator = ((HashMap) sp.getAll()).entrySet().iterator();
		boolean exists = false;
		while (iterator.hasNext()) {
			if (((String) ((Map.Entry) iterator.next()).getKey()).split(",")[0].equals(name)) {
				exists = true;
				break;
			}
		}
		if (!exists) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(name + "," + System.currentTimeMillis(), value);
			editor.commit();
		}
	}

	/**
	 * Result code 999 together with the "contact_name" extra is exactly what
	 * weibo_edit_activity.onActivityResult checks for before inserting the mention.
	 */
	static void returnContact(weibo_contact_activity activity, String contactName) {
		Intent intent = new Intent();
		intent.putExtra("contact_name", contactName);
		activity.setResult(999, intent);
		activity.finish();
	}

	static void clearHasMore(weibo_contact_activity activity, boolean value) {
		// Stops a(String) from reloading recent contacts on the pages that follow.
		activity.hasMore = false;
	}

	static void markCancelled(weibo_contact_activity activity, boolean value) {
		activity.cancelled = true;
	}
	
	View loadMoreView;
	Button loadMoreButton;
	
	/**
	 * cancelled is reset before the request is made, so a response to this request is not dropped
	 * by a(String).
	 */
	final void refresh() {
		cancelled = false;
		friendsApi.a(uid, pageSize, cursor, filterFlag, this);			
		
		showLoading();
		
		loadingDialog.setOnKeyListener(new ContactBackKeyListener(this));
	}

	static View createLoadMoreView(weibo_contact_activity activity) {
		activity.loadMoreView = activity.getLayoutInflater().inflate(R.layout.load_more, null);
		// An alpha of 120 out of 255 makes the footer a roughly half-transparent near-black strip.
		activity.loadMoreView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		activity.loadMoreButton = (Button) activity.loadMoreView.findViewById(R.id.load);
		activity.loadingView = (RelativeLayout) activity.loadMoreView.findViewById(R.id.loading);
		activity.loadMoreButton.setOnClickListener(new NetworkRetryListener(activity));
		return activity.loadMoreView;
	}

	/**
	 * The adapter is attached only once both lists hold entries, so an empty result leaves the
	 * list without an adapter.
	 */
	static void attachContactAdapter(weibo_contact_activity activity) {
		if (activity.contacts != null && activity.contacts.size() > 0
				&& activity.pinyinContacts != null && activity.pinyinContacts.size() > 0) {
			activity.contactList.setAdapter(activity.contactAdapter);
		}
	}

	@Override
	public final void onImageLoaded(WebImageView imageView, Bitmap bitmap,
			String imageUrl) {
		// The main list is always redrawn when an image arrives; the search adapter is redrawn
		// only while its list is visible and has results.
		contactAdapter.notifyDataSetChanged();
		if (searchResults != null
				&& searchResults.size() > 0
				&& searchList.getVisibility() == View.VISIBLE) {
			searchAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void a(com.weibo.sdk.android.l e) {
		hideLoading();

		// Posts 101, the same message a(String) sends when the response cannot be parsed.
		handler.sendEmptyMessage(101);
	}

	@Override
	public final void a(final String jsonString) {
		hideLoading();

		if (cancelled) {
			return;
		}

		final com.bririvan.life.model.UserListFetcher userList = com.bririvan.life.model.UserListFetcher.parseUserList(jsonString);

		if (userList != null) {
			handler.sendEmptyMessage(100);
			// Saving the cursor before checking the users means an empty page still advances
			// paging.
			cursor = userList.nextCursor;
			ApiConfig.pageIndex = userList.nextCursor;
			if (userList.users != null && userList.users.size() > 0) {
				try {
					for (int i = 0; i < userList.users.size(); i++) {
						KeyValue kv = new KeyValue();
						KeyValue kv1 = (KeyValue) userList.users.get(i);
						String text = kv1.key;
						// The format is uppercase without tones, with an empty separator, and
						// spaces are then removed. A two-character name therefore becomes both
						// syllables run together in capitals, which is what the search compares
						// against.
						String pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinString(text, pinyinFormatter, "");
						pinyin = pinyin.replaceAll(" ", "");
						kv.key = pinyin;
						kv.value = kv1.value;
						pinyinContacts.add(kv);
					}
				} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
					// conversion stops at the first name that cannot be formatted
				}

				// The two lists are sorted separately with different comparators, and each sorted
				// list is then published to ApiConfig for reuse by a later onCreate.
				Collections.sort(pinyinContacts, new ContactNameComparator(this));
				ApiConfig.favoriteItems = pinyinContacts;

				for (int i = 0; i < userList.users.size(); i++) {
					contacts.add(userList.users.get(i));
				}
				
				Collections.sort(contacts, new PinyinComparator(this));
				ApiConfig.recentItems = contacts;

				if(hasMore) {
					loadRecentContacts();
				}
			
				// For example, 3 recent entries and 50 loaded contacts give a totalCount of 53.
				totalCount = recentCount + contacts.size();
				
				handler.sendEmptyMessage(103);
			}

			// A next cursor of 0 triggers message 102 in addition to any 103 posted above.
			if (cursor == 0) {
				handler.sendEmptyMessage(102);
			}
		} else {
			handler.sendEmptyMessage(101);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		pinyinFormatter = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		pinyinFormatter.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
		pinyinFormatter.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		contacts = new ArrayList();
		pinyinContacts = new ArrayList();
		recentContacts = new ArrayList();
		searchResults = new ArrayList();
		handler = new ContactListHandler(this);
		
		setContentView(R.layout.weibo_contact);

		SharedPreferences sp = getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_PRIVATE);
		String uidText = sp.getString("uid", "");
		// A missing uid becomes 0, in which case the block below is skipped and no contacts are
		// loaded at all.
		uid = uidText.length() > 0 ? Long.parseLong(uidText) : 0;

		closeButton = (ImageView) findViewById(R.id.tabtopleft);
		closeButton.setBackgroundResource(R.drawable.contact_close_shape);
		refreshButton = (ImageView) findViewById(R.id.tabtopright);
		refreshButton.setBackgroundResource(R.drawable.contact_refresh_shape);
		closeButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#F26DAF"));
		titleView.setText("");

		whiteLine = findViewById(R.id.weibo_contact_whiteline);
		whiteLine.setBackgroundColor(Color.WHITE);
		whiteLine.getBackground().setAlpha(51);

		searchEdit = (EditText) findViewById(R.id.weibo_contact_edit);
		searchButton = (ImageView) findViewById(R.id.weibo_contact_search);
		searchButton.setOnClickListener(this);

		contactList = (ListView) findViewById(R.id.contact_list);
		contactAdapter = new ContactListAdapter(this);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		
		
        searchList = (ListView)findViewById(R.id.search_list);
        searchAdapter = new ContactAdapter(this);
		searchList.setAdapter(searchAdapter);
		searchList.setOnItemClickListener(new ContactTabItemClickListener(this));

		oauthToken = WeiboAuthStore.loadToken(this);
		friendsApi = new com.weibo.sdk.android.a.b(oauthToken);

		if (uid != 0) {
			// Both cached lists must be non-empty to skip the network; the cursor is restored from
			// pageIndex so paging continues where it stopped.
			if(ApiConfig.recentItems != null && ApiConfig.recentItems.size() > 0
				&& ApiConfig.favoriteItems != null && ApiConfig.favoriteItems.size() > 0) {
				contacts = ApiConfig.recentItems;
				pinyinContacts = ApiConfig.favoriteItems;
				cursor = ApiConfig.pageIndex;
				loadRecentContacts();
				totalCount = contacts.size() + recentCount;
				
				handler.sendEmptyMessage(103);
			} else {
				refresh();
			}
		}
    }

	@Override
	public void onBackPressed() {
		// Back goes through the close button, whose case in onClick calls finish.
		closeButton.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weibo_contact_search:
			// Earlier results are cleared first, so each search starts from an empty result list.
			if (searchResults != null && searchResults.size() > 0) {
				searchResults.clear();
			}
			
			if(pinyinContacts !=null && pinyinContacts.size() > 0 
					&& contacts !=null && contacts.size() > 0) {
				String searchTxt = searchEdit.getText().toString().trim();
				boolean hasChinese = CommonUtils.containsChinese(searchTxt);
				if (CommonUtils.isBlank(searchTxt)) {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				} else {
					ArrayList searchResultsIndex = new ArrayList();
					for (int i = 0; i < pinyinContacts.size(); i++) {
						String pinyin = ((KeyValue)pinyinContacts.get(i)).key;
						String contact = ((KeyValue)contacts.get(i)).key;
						// If the text contains Chinese, it is matched against the original names.
						// Otherwise it is uppercased and matched against the pinyin keys, so
						// typing "li" matches any key containing "LI".
						if (hasChinese) {
							if (contact.contains(searchTxt)) {
								searchResultsIndex.add(Integer.valueOf(i));
							}
						} else {
							if (pinyin.contains(searchTxt.toUpperCase())) {
								searchResultsIndex.add(Integer.valueOf(i));
							}
						}
					}
					
					for (int j = 0; j < searchResultsIndex.size(); j++) {
						searchResults.add((KeyValue) contacts.get(((Integer) searchResultsIndex.get(j)).intValue()));
					}
					
					// When nothing matches, both lists keep their current visibility, so the
					// previous view stays on screen.
					if (searchResults != null && searchResults.size() > 0) {
						contactList.setVisibility(View.GONE);
						searchList.setVisibility(View.VISIBLE);
						searchAdapter.notifyDataSetChanged();
					}
				}
			}

			break;
		case R.id.tabtopleft:
			finish();
			break;
		case R.id.tabtopright:
			// The refresh button resets paging, empties the search and both lists, and sets the
			// static ApiConfig lists to null. Without that, a new onCreate would reuse the cached
			// lists instead of fetching them again.
			hasMore = true;
			cursor = 0;

			searchList.setAdapter(null);
			searchResults.clear();
			searchList.setVisibility(View.GONE);
			handler.sendEmptyMessage(102);
			
			contactList.setAdapter(null);
			contactList.setVisibility(View.VISIBLE);
			
			if(contacts != null && contacts.size() > 0) {
				contacts.clear();
			}
			
			if(pinyinContacts != null && pinyinContacts.size() > 0) {
				pinyinContacts.clear();
			}
			
			if(ApiConfig.recentItems != null) {
				ApiConfig.recentItems.clear();
				ApiConfig.recentItems = null;
			}
			
			if(ApiConfig.favoriteItems != null) {
				ApiConfig.favoriteItems.clear();
				ApiConfig.favoriteItems = null;
			}
			
			refresh();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ArrayList list = new ArrayList();
		HashMap hash = com.bririvan.life.util.RecentContactStore.getRecentContacts(context);
		
		// The store is trimmed only when it holds more than five entries, and only one entry is
		// removed per destroy. For example, with six entries one is deleted and five remain.
		if(hash.size() > 5) {
			Set entries = hash.entrySet(); 
	        Iterator iterator = entries.iterator(); 
	        while (iterator.hasNext()) { 
	            Map.Entry mapEntry = (Map.Entry) iterator.next(); 
	            // The part after the comma is the timestamp written by saveRecentContact; the
	            // timestamps are sorted as strings and the first one is taken.
	            list.add(((String) mapEntry.getKey()).split(",")[1]);
	        } 
	        
	        Collections.sort(list);
	        
	        String query = (String)list.get(0);
	        
	        iterator = hash.entrySet().iterator();
	        String keyname = "";
	        while(iterator.hasNext()) {
	        	Map.Entry mapEntry = (Map.Entry)iterator.next();
	            // The first key whose timestamp equals that smallest value is removed from the
	            // "weibo_recent_contact" preferences.
	            if(((String)mapEntry.getKey()).split(",")[1].equals(query)) {
	            	keyname = (String) mapEntry.getKey();
	            	break;
	            }
	        }
	        
	        SharedPreferences sp = context.getSharedPreferences("weibo_recent_contact", MODE_PRIVATE); 
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(keyname);
			editor.commit();
		}
	}
}
