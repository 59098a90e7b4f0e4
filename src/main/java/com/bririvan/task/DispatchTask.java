/*
 * Runs one of many model-layer fetch or submit calls on the background thread, chosen by an
 * integer code in the first execute argument; the later arguments are cast to what each model
 * method takes. The returned object, or null for an unknown code or an empty argument list, comes
 * back on the main thread. There DialogTask dismisses the loading dialog, and the subclass's
 * onResult gets the object with 0 if Back was pressed on the dialog and 1 otherwise.
 */
package com.bririvan.task;

import android.content.Context;

import com.bririvan.life.model.AgentListResponse;
import com.bririvan.life.model.AnswerSubmit;
import com.bririvan.life.model.AttitudeSubmit;
import com.bririvan.life.model.BusinessCircleList;
import com.bririvan.life.model.CouponDetailFetcher;
import com.bririvan.life.model.CouponSmsResult;
import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.life.model.GuessPriceFetcher;
import com.bririvan.life.model.GuessPriceReceivesResponse;
import com.bririvan.life.model.GuessPriceRewardsResponse;
import com.bririvan.life.model.GuessPriceSubmitter;
import com.bririvan.life.model.InteractionDetailResponse;
import com.bririvan.life.model.InteractionListResponse;
import com.bririvan.life.model.InteractionWinnersResponse;
import com.bririvan.life.model.InvestigateFetcher;
import com.bririvan.life.model.ListResponse;
import com.bririvan.life.model.ParadeResponse;
import com.bririvan.life.model.ProgramDetailInfo;
import com.bririvan.life.model.ProgramReviewInfo;
import com.bririvan.life.model.QuestionAnswer;
import com.bririvan.life.model.QuestionHistory;
import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.model.RecommendFoodList;
import com.bririvan.life.model.ResearchHistoryData;
import com.bririvan.life.model.ResultSubmitResponse;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.model.RestaurantSearch;
import com.bririvan.life.model.SearchResultPage;
import com.bririvan.life.model.ServiceListResult;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.life.model.SystemInfoResponse;
import com.bririvan.life.model.UserRankFetcher;
import com.bririvan.life.model.UserShowFetcher;

import java.util.List;

public abstract class DispatchTask extends DialogTask
{
	/**
	 * Holds the same Context that was passed to the superclass.
	 */
	protected Context appContext;

	public DispatchTask(final Context context) {
		super(context);
		this.appContext = context;
	}

	@Override
	protected Object doInBackground(final Object... array) {
		Object o = null;
		// array[0] selects the request, the remaining entries are its arguments
		if (array.length > 0) {
			// The cast unboxes an Integer, so a null code throws NullPointerException and any
			// other boxed type throws ClassCastException.
			switch ((int)array[0]) {
			default: {
				// Codes with no case, such as 26, return null just like an empty argument list.
				o = null;
				break;
			}
			case 30: {
				// Each case reads fixed positions, so too few arguments throws
				// ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException, both
				// on the background thread.
				o = ListResponse.fetchList((Integer)array[1], (Integer)array[2], (Integer)array[3]);
				break;
			}
			case 28: {
				// Cases 27 to 29 share one search with a leading 0. For example, execute(28, "a",
				// "b", 1, 20) calls search(0, "a", "b", 1, 20).
				o = SearchResultPage.search(0, (String)array[1], (String)array[2], (int)array[3], (int)array[4]);
				break;
			}
			case 29: {
				// Code 29 sends null in place of the first string, and code 27 below sends null in
				// place of the second.
				o = SearchResultPage.search(0, null, (String)array[1], (int)array[2], (int)array[3]);
				break;
			}
			case 27: {
				o = SearchResultPage.search(0, (String)array[1], null, (int)array[2], (int)array[3]);
				break;
			}
			case 2: {
				o = ServiceListResult.listServices((int)array[1], (int)array[2]);
				break;
			}
			case 1: {
				// Arguments after the code are ignored here; both counts are fixed at 0.
				o = StyleListResult.listStyles(0, 0);
				break;
			}
			case 3: {
				// Arguments are reordered: array[8] fills the third string slot, and array[7]
				// comes before array[6].
				o = RestaurantSearch.searchFiltered((int)array[1], (String)array[2], (String)array[3], (String)array[8], (int)array[7], (int)array[6], (String)array[4], (String)array[5],
						(int)array[9], (int)array[10]);
				break;
			}
			case 4: {
				o = RestaurantSearch.searchByStyle((int)array[1], (String)array[2], (String)array[3], (String)array[4], (int)array[5], (int)array[6]);
				break;
			}
			case 5: {
				o = RestaurantSearch.searchNearby((int)array[1], (String)array[2], (String)array[3], (int)array[4], (int)array[5]);
				break;
			}
			case 6: {
				// Works like code 3, but with null for the third string slot, and the last two
				// ints come from array[8] and array[9] instead of array[9] and array[10].
				o = RestaurantSearch.searchFiltered((int)array[1], (String)array[2], (String)array[3], null, (int)array[7], (int)array[6], (String)array[4], (String)array[5], (int)array[8], (int)array[9]);
				break;
			}
			case 7: {
				o = RestaurantSearch.searchByKeyword((Integer)array[1], (String)array[2], (String)array[3], (String)array[4], (Integer)array[5], (Integer)array[6]);
				break;
			}
			case 8: {
				o = BusinessCircleList.fetchBusinessCircles();
				break;
			}
			case 9: {
				// Codes 9 and 10 put the second argument in different slots. For example,
				// execute(9, 5, 7) calls createFavorite(5, 0, 7), while execute(10, 5, 7) calls
				// createFavorite(5, 7, 0).
				o = FavoriteCreator.createFavorite((Integer)array[1], 0, (Integer)array[2]);
				break;
			}
			case 10: {
				o = FavoriteCreator.createFavorite((Integer)array[1], (Integer)array[2], 0);
				break;
			}
			case 11: {
				o = FavoriteDestroyer.destroyFavorite((Integer)array[1], (Integer)array[2], (Integer)array[3], (Integer)array[4]);
				break;
			}
			case 12: {
				o = ParadeResponse.fetchParade();
				break;
			}
			case 13: {
				// array[2] is passed before array[1]; code 16 does the same.
				o = AgentListResponse.fetchAgents((Integer)array[2], (int)array[1]);
				break;
			}
			case 14: {
				// A Long is required here, so an Integer argument throws ClassCastException.
				o = ProgramReviewInfo.fetchReview((Long)array[1]);
				break;
			}
			case 15: {
				o = ProgramDetailInfo.fetchDetail((Integer)array[1]);
				break;
			}
			case 16: {
				o = QuestionAnswer.fetch((Integer)array[2], (int)array[1]);
				break;
			}
			case 17: {
				o = AnswerSubmit.submitAnswer((Integer)array[1], (Integer)array[2], (Integer)array[3], (String)array[4], (String)array[5]);
				break;
			}
			case 18: {
				o = QuestionHistory.fetchHistory((Integer)array[1]);
				break;
			}
			case 19: {
				o = ResearchHistoryData.fetchHistory((Integer)array[1]);
				break;
			}
			case 20: {
				o = AttitudeSubmit.submitAttitude((Integer)array[1], (String)array[2]);
				break;
			}
			case 21: {
				o = RestaurantDetail.fetchRestaurantDetail((Integer)array[1], (Integer)array[2]);
				break;
			}
			case 22: {
				o = InvestigateFetcher.fetchInvestigate((Integer)array[1], (int)array[2]);
				break;
			}
			case 23: {
				o = CouponDetailFetcher.fetchCouponDetail((Integer)array[1]);
				break;
			}
			case 24: {
				o = CouponSmsResult.sendCouponSms((Integer)array[1], (String)array[2]);
				break;
			}
			case 25: {
				o = RecommendFoodList.fetchRecommendFoods((Integer)array[1]);
				break;
			}
			case 31: {
				o = RankingsDetail.fetchRankingsDetail((Integer)array[1], (Integer)array[2]);
				break;
			}
			case 32: {
				o = UserRankFetcher.fetchUserRanks((Integer)array[1], (Integer)array[2], (Integer)array[3]);
				break;
			}
			case 33: {
				o = GuessPriceReceivesResponse.fetchReceives((Integer)array[1], (Integer)array[2], (Integer)array[3]);
				break;
			}
			case 34: {
				o = GuessPriceRewardsResponse.fetchRewards((Integer)array[1]);
				break;
			}
			case 35: {
				o = GuessPriceSubmitter.submitGuessPrices((Integer)array[1], (List)array[2]);
				break;
			}
			case 36: {
				// A null third argument fails when it is unboxed to boolean.
				o = GuessPriceFetcher.fetchGuessPrices((int)array[1], (int)array[2], (boolean)array[3]);
				break;
			}
			case 37: {
				o = SystemInfoResponse.fetchSystemInfo();
				break;
			}
			case 38: {
				// The Context comes from the arguments, not from appContext.
				o = InteractionDetailResponse.fetchInteraction((Context)array[1], (int)array[2]);
				break;
			}
			case 39: {
				o = ResultSubmitResponse.submitResult((Integer)array[1], (Integer)array[2], (String)array[3]);
				break;
			}
			case 40: {
				o = InteractionListResponse.fetchInteractions((Integer)array[1], (Integer)array[2]);
				break;
			}
			case 41: {
				o = InteractionWinnersResponse.fetchWinners((Integer)array[1]);
				break;
			}
			case 50: {
				o = UserShowFetcher.fetchUserShow((Integer)array[1]);
				break;
			}
			}
		}
		return o;
	}

	@Override
	protected void onPostExecute(final Object o) {
		// Dismisses the loading dialog, if shown, before the result is delivered.
		super.onPostExecute(o);
		// For example, with no Back press onResult(o, 1) runs, and after a Back press on the
		// dialog onResult(o, 0) runs; with the dialog disabled, backPressed stays false, so the
		// result is always 1.
		if (this.backPressed) {
			this.onResult(o, 0);
		}
		if (!this.backPressed) {
			this.onResult(o, 1);
		}
	}
}
