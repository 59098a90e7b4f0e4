/*
 * Turns a numeric screen id into an explicit Intent for one Activity class and starts it from the
 * given Context, optionally carrying a Bundle of extras. The whole mapping lives in one switch,
 * with ids grouped by hundreds under the section comments. Callbacks in this package launch
 * screens by number through it, for example 207 with guess_pricelimit_data, 214 with
 * iteractionsfeedback_data and 403 with userdata, so renumbering a case changes where those
 * callers land.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Final class with a single static method and no fields, so it keeps no state between launches.
 */
public final class ActivityLauncher {

	/**
	 * 跳转到下一个Activity
	 * 
	 * @param context
	 * @param activityId
	 * @param bundle
	 */
	public static void startActivityById(Context context, int activityId,
			Bundle bundle) {
		// Only a matching case assigns the intent, so every target screen must have its own case
		// below.
		Intent intent = null;
		// The hundreds digit picks a block: 1xx comes first, then 2xx, 3xx, 4xx and 5xx under
		// their section comments, followed by 601 to 604 and 666.
		switch (activityId) {
		case 100:
			intent = new Intent(context, WelcomeActivity.class);
			break;
		case 101:
			intent = new Intent(context, a_chihuo_rankinglist_activity.class);
			break;
		case 102:
			intent = new Intent(context, a_chihuo_groupdinner_activity.class);
			break;
		case 103:
			intent = new Intent(context, a_chihuo_coupon_activity.class);
			break;
		case 104:
			intent = new Intent(context,
					a_recommended_dishes_activity.class);
			break;
		case 105:
			intent = new Intent(context,
					a_chihuo_restaurantdetail_activity.class);
			break;
		case 106:
			intent = new Intent(context, a_search_list_activity.class);
			break;
		case 107:
			intent = new Intent(context, a_chihuo_searchlistresult_activity.class);
			break;
		// There is no case 108; the 1xx block goes straight from 107 to 109.
		case 109:
			intent = new Intent(context, a_chihuo_otherdetail_activity.class);
			break;
		case 110:
			intent = new Intent(context, a_map_navigation_activity.class);
			break;
		case 111:
			intent = new Intent(context,
					a_recommended_dish_detail.class);
			break;
		// ------------------------------B_区档期相关-----------------------------------
		case 201:
			intent = new Intent(context, b_channel_program_parade_activity.class);
			break;
		case 202:
			intent = new Intent(context,
					b_channel_program_review_activity.class);
			break;
		case 203:
			intent = new Intent(context,
					b_channel_program_review_detail_activity.class);
			break;
		case 204:
			intent = new Intent(context, b_channel_agent_activity.class);
			break;
		case 205:
			intent = new Intent(context, b_channel_interactive_activity.class);
			break;
		case 206:
			intent = new Intent(context, b_channel_gamemain_activity.class);
			break;
		// 207 is the id GuessPriceLimitCallback launches with the price-limit data bundle once the
		// player may guess.
		case 207:
			intent = new Intent(context,
					b_channel_gameplaylimit_activity.class);
			break;
		// There is no case 208; the 2xx block goes straight from 207 to 209.
		case 209:
			intent = new Intent(context, b_channel_gameawardsqilist_activity.class);
			break;
		case 210:
			intent = new Intent(context,
					b_channel_gameprizeplatform_activity.class);
			break;
		case 211:
			intent = new Intent(context, b_channel_gameprize_activity.class);
			break;
		case 212:
			intent = new Intent(context,
					b_channel_getprizeresult_activity.class);
			break;
		case 213:
			intent = new Intent(context,
					b_channel_gamecheckrank_activity.class);
			break;
		// 214 is the id IterationFeedbackCallback launches with a SettingsBean under
		// iteractionsfeedback_data after an answer is stored.
		case 214:
			intent = new Intent(context, b_channel_gameguessresult_activity.class);
			break;
		case 215:
			intent = new Intent(context,
					b_channel_gameaward_detaillist_activity.class);
			break;
		// ------------------------------C_搜索相关-------------------------------------
		case 301:
			intent = new Intent(context, c_search_resultlist_activity.class);
			break;
		case 302:
			intent = new Intent(context, c_search_resultmap_activity.class);
			break;
		case 303:
			intent = new Intent(context, c_search_filter_activity.class);
			break;
		// ------------------------------D_个人通道-------------------------------------
		case 401:
			intent = new Intent(context, d_message_activity.class);
			break;
		case 402:
			intent = new Intent(context, d_message_detail_activity.class);
			break;
		// 403 is the id OpenEditInfoListener launches with the current user bean under userdata.
		case 403:
			intent = new Intent(context, d_editinfo_activity.class);
			break;
		case 404:
			intent = new Intent(context, d_login_activity.class);
			break;
		case 405:
			intent = new Intent(context, d_myplan_activity.class);
			break;
		case 406:
			intent = new Intent(context, d_register_activity.class);
			break;
		case 407:
			intent = new Intent(context, d_addplan_activity.class);
			break;
		case 408:
			intent = new Intent(context, d_recommend_activity.class);
			break;
		case 409:
			intent = new Intent(context, d_myfavorite_activity.class);
			break;
		case 410:
			intent = new Intent(context, d_selfsetting_activity.class);
			break;
		case 411:
			intent = new Intent(context, d_plan_detail_activity.class);
			break;
		// ------------------------------E_常规通道-------------------------------------
		case 501:
			intent = new Intent(context, e_question_activity.class);
			break;
		case 502:
			intent = new Intent(context, e_question_history_activity.class);
			break;
		case 503:
			intent = new Intent(context, e_research_activity.class);
			break;
		case 504:
			intent = new Intent(context, e_research_history_activity.class);
			break;
		case 505:
			intent = new Intent(context, e_share_activity.class);
			break;
		case 506:
			intent = new Intent(context, e_about_activity.class);
			break;
		case 507:
			intent = new Intent(context, e_service_activity.class);
			break;
		case 508:
			intent = new Intent(context, e_attitude_activity.class);
			break;
		case 601:
			intent = new Intent(context, mainActivity01.class);
			break;
		case 602:
			intent = new Intent(context, FullAdActivity.class);
			break;

		case 603:
			intent = new Intent(context, weibo_edit_activity.class);
			break;
		case 604:
			intent = new Intent(context, weibo_contact_activity.class);
			break;
		case 666:
			intent = new Intent(context, video_activity.class);
			break;

		}

		if (bundle != null) {
			// putExtras copies the bundle's entries into the intent, so the target screen reads
			// them back under the same keys its caller used.
			intent.putExtras(bundle);
		}

		// The launch uses the passed context, which may be an activity itself or, as in
		// OpenEditInfoListener, a context field held by one.
		context.startActivity(intent);
	}
}
