/*
 * Builds a vertical promotion screen from five child views (point header, list, recommendations,
 * detail and web page) and drives it through a numeric state held in SessionCounters. Each
 * transition goes through setState, which updates the counters and posts message 101 to the static
 * shared handler. access$300 then reacts to 101 and to every other code by toggling visibility,
 * binding AdRequestManager caches or starting further loads that are handed the same handler.
 * load() starts a session, goBack() steps the state back, and release() ends the session by
 * marking the view destroyed and clearing the handler. init must have completed on a supported
 * platform before load or goBack is called.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class PromotionView extends LinearLayout {
    // --- Fields ---
    
    /**
     * Media ID.
     */
    int mediaId;

    /**
     * Identifier sent with requests.
     */
    String identifier = "";

    /**
     * Header view.
     */
    PointHeaderView headerView;

    /**
     * List view for the ad lists and search results.
     */
    SearchListLayout searchView;

    /**
     * Recommended apps view.
     */
    RecommendView bestView;
    
    /**
     * Call-to-action to show app detail info from app list.
     */
    DetailView resultView;

    /**
     * Web view for the help page and other web pages.
     */
    WebBrowserView helpView;
    
    /**
     * Created anew by each init call. It is shown before each load, dismissed when the matching
     * list code is handled, and cancelling it goes to CancelDismissListener.
     */
    ProgressDialog progressDialog;
    
    /**
     * A shared global message handler.
     */
    static WeakHostHandler handler;
    
    /**
     * Installed packages, read once in init. The list handlers compare campaign package names
     * against it to find ads whose app is already on the device.
     */
    PackageItem[] adItems = null;
    
    /**
     * Every campaign bound to a list or tapped for download is registered here through addEntry.
     * release() unregisters it.
     */
    PackageAddedReceiver adLoader;
    
    Context context;
    
    /**
     * Downloads the advertised apps.
     */
    ApkDownloader downloader;
    
    /**
     * Set by markPendingLoad and consumed by resumeLoad, so an earlier request results in at most
     * one load.
     */
    private boolean pendingLoad = false;
    
    /**
     * Indicate whether this promotion view is destroyed or not.
     */
    boolean destroyed = false;
    
    
    // ------------------------------------------------------------------
    // Static methods
    // ------------------------------------------------------------------
    
    /**
     * Sets stateful value of the current application session, and notifies changes.
     * 
     * @param what   The state the view switches to.
     * @param isText TRUE, if the list reloads.
     */
    static void setState(int what, boolean isText) {
        // State 18 is the web page. Only the reported flag flips, so clickCount keeps the list or
        // detail state that goBack returns to when it clears the flag.
        if (what == 18) {
            SessionCounters.reported = true;
        } else {
            // The old state moves into impressionCount before clickCount takes the new one. For
            // example, setState(13) after state 3 leaves impressionCount 3 and clickCount 13, and
            // message 101 compares the two.
            SessionCounters.impressionCount = SessionCounters.clickCount;
            SessionCounters.clickCount = what;
            SessionCounters.reported = false;
        }
        
        // After release() the handler is null, so the counters still change but nothing is
        // redrawn. The flag travels boxed in obj and is unboxed by the 101 case.
        if (handler != null) {
            Message xMsg = handler.obtainMessage();
            xMsg.obj = isText;
            xMsg.what = 101;
            handler.sendMessage(xMsg);
        }
    }

    /**
     * Reports an install only when the result is a PendingLaunch. The what argument is not read.
     */
    static void access$100(PromotionView view, int what, Object result) {
        if (result != null && result instanceof PendingLaunch) {
            PendingLaunch info = (PendingLaunch) result;
            // The PendingLaunch type, package name and URL are passed on as campaign id, package
            // and report URL. ReportAdListener keeps the view for the reply.
            int campaignId = info.type;
            String packageName = info.packageName;
            String reportUrl = info.url;
            AdRequestManager.getInstance().requestAd(campaignId, packageName, reportUrl,
                    new ReportAdListener(view));
        }
    }

    /**
     * Applies three server results to the header. For 4140008, 4140009 and 4140010, a success
     * value of 1 sets the point total. 4140008 also toasts the success text joined with the server
     * message, but only when that message is non-empty. A result with any other success value
     * leaves the header unchanged.
     */
    static void access$200(PromotionView view, int what, FeedbackResult result) {
        switch (what) {
            case 4140008:
                if (result.getSuccess() == 1) {
                    if (result.getMsg().length() > 0) {
                        Toast.makeText(view.context.getApplicationContext(),
                                LocalizedStrings.getInstallSuccess() + LocalizedStrings.getSeparator()
                                        + result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    view.headerView.setPointNum(String.valueOf(result.getPoint()));
                }
                break;
            case 4140009:
                if (result.getSuccess() == 1) {
                    view.headerView.setPointNum(String.valueOf(result.getPoint()));
                }
                break;
            case 4140010:
                if (result.getSuccess() == 1) {
                    view.headerView.setPointNum(String.valueOf(result.getPoint()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the messages posted to the shared handler.
     */
    static void access$300(PromotionView view, Message message) {
        // Once release() has run, the view drops every message, including replies to loads started
        // before it.
        if (view.destroyed) {
            AppDriverUtil.logInfo("isDestroy is on return");
            return;
        }

        // The what codes in the five switches below are all distinct, so each message acts in at
        // most one of them.
        switch (message.what) {
            case 101: {
                // obj is the Boolean posted by setState or goBack; any other obj type would fail
                // this cast.
                boolean reload = (Boolean) message.obj;
                // Web page state: only the help view stays visible. The header is left as it was
                // and clickCount is not read.
                if (SessionCounters.reported) {
                    view.helpView.setVisibility(VISIBLE);
                    view.searchView.setVisibility(GONE);
                    view.searchView.setHeaderVisibility(GONE);
                    view.resultView.setVisibility(GONE);
                    view.bestView.setVisibility(GONE);
                    break;
                }
                view.helpView.setVisibility(GONE);
                view.headerView.setVisibility(VISIBLE);
                // States below 12 are lists and show the list view. States 12 and above are
                // details and show the detail view instead.
                if (SessionCounters.clickCount < 12) {
                    view.searchView.setVisibility(VISIBLE);
                    view.searchView.setHeaderVisibility(VISIBLE);
                    view.resultView.setVisibility(GONE);
                } else {
                    view.searchView.setVisibility(GONE);
                    view.searchView.setHeaderVisibility(GONE);
                    view.resultView.setVisibility(VISIBLE);
                }
                // The recommendation strip appears only in state 2. This also overrides the header
                // visibility set just above, so after this the list header is visible only in
                // state 2.
                if (SessionCounters.clickCount == 2) {
                    view.bestView.setVisibility(VISIBLE);
                    view.searchView.setHeaderVisibility(VISIBLE);
                } else {
                    view.bestView.setVisibility(GONE);
                    view.searchView.setHeaderVisibility(GONE);
                }
                // The search bar is shown only in states 6 and 7.
                if (SessionCounters.clickCount != 6 && SessionCounters.clickCount != 7) {
                    view.searchView.setSearchBarVisibility(GONE);
                } else {
                    view.searchView.setSearchBarVisibility(VISIBLE);
                }
                // Each list state sets its title and refreshes the adapter for its list. Detail
                // states only update the detail view's buttons.
                switch (SessionCounters.clickCount) {
                    case 2:
                        view.helpView.setVisibility(GONE);
                        view.resultView.setVisibility(GONE);
                        view.searchView.setVisibility(VISIBLE);
                        view.searchView.setTitle(LocalizedStrings.getRewardTasks(), "");
                        // clickCount is 2 in this case, so either path refreshes list 2. A true
                        // reload flag, sent by case 4140003 and by goBack when returning to state
                        // 2, refreshes it once more.
                        if (SessionCounters.impressionCount >= 2 && SessionCounters.impressionCount != 0) {
                            view.searchView.refreshAdapter(SessionCounters.clickCount);
                        } else {
                            view.searchView.refreshAdapter(2);
                        }
                        view.searchView.setVisibility(VISIBLE);
                        if (reload) {
                            view.searchView.refreshAdapter(2);
                        }
                        break;
                    case 3:
                        view.searchView.setTitle(LocalizedStrings.getRewardTasks(), "");
                        // impressionCount differs from clickCount when the state has just changed.
                        // Either way the adapter is refreshed for this state's own list.
                        if (SessionCounters.impressionCount != SessionCounters.clickCount) {
                            view.searchView.refreshAdapter(3);
                        } else {
                            view.searchView.refreshAdapter(SessionCounters.clickCount);
                        }
                        view.searchView.setVisibility(VISIBLE);
                        break;
                    case 4:
                        view.searchView.setTitle(LocalizedStrings.getRewardTasks(), "");
                        if (SessionCounters.impressionCount != SessionCounters.clickCount) {
                            view.searchView.refreshAdapter(4);
                        } else {
                            view.searchView.refreshAdapter(SessionCounters.clickCount);
                        }
                        view.searchView.setVisibility(VISIBLE);
                        break;
                    case 5:
                        // States 5, 6 and 7 clear both title strings instead of showing the
                        // reward-task title.
                        view.searchView.setTitle("", "");
                        if (SessionCounters.impressionCount != SessionCounters.clickCount) {
                            view.searchView.refreshAdapter(5);
                        } else {
                            view.searchView.refreshAdapter(SessionCounters.clickCount);
                        }
                        view.searchView.setVisibility(VISIBLE);
                        break;
                    case 6:
                        view.searchView.setTitle("", "");
                        if (SessionCounters.impressionCount != SessionCounters.clickCount) {
                            view.searchView.refreshAdapter(6);
                        } else {
                            view.searchView.refreshAdapter(SessionCounters.clickCount);
                        }
                        view.searchView.setVisibility(VISIBLE);
                        break;
                    case 7:
                        view.searchView.setTitle("", "");
                        view.searchView.refreshAdapter(SessionCounters.clickCount);
                        view.searchView.setVisibility(VISIBLE);
                        break;
                    // Detail states 12 to 17 only refresh the buttons, because setAdInfo filled
                    // the detail view before setState was called.
                    case 12:
                        view.resultView.updateButtons();
                        break;
                    case 13:
                        view.resultView.updateButtons();
                        break;
                    case 14:
                        view.resultView.updateButtons();
                        break;
                    case 15:
                        view.resultView.updateButtons();
                        break;
                    case 16:
                        view.resultView.updateButtons();
                        break;
                    case 17:
                        view.resultView.updateButtons();
                        break;
                    default:
                        break;
                }
                break;
            }
            // Stops any page still loading, then lets goBack either leave the session or post a
            // new 101 to redraw.
            case 4150001:
                if (view.helpView != null) {
                    view.helpView.webView.stopLoading();
                }
                view.goBack();
                break;
            case 4200002:
                // Opens a listCache item as a detail with mode 2 but enters state 12, so goBack
                // returns to state 2 (12 − 10) rather than to list 5. An empty listCache ignores
                // the message.
                if (AdRequestManager.getInstance().listCache.getCount() > 0) {
                    RequestMessage request = (RequestMessage) message.obj;
                    view.resultView.setAdInfo(AdRequestManager.getInstance().listCache.getItem(request.getPosition()), 2);
                    setState(12, false);
                }
                break;
            default:
                break;
        }

        switch (message.what) {
            case 4140001: {
                // Every primary campaign is registered with adLoader before the install check
                // below.
                for (int i = 0; i < AdRequestManager.getInstance().primaryCache.getCount(); i++) {
                    view.adLoader.addEntry(AdRequestManager.getInstance().primaryCache.getCampaignIDAt(i).intValue(),
                            AdRequestManager.getInstance().primaryCache.getPakNameAt(i),
                            AdRequestManager.getInstance().primaryCache.getAdvertisementAt(i));
                }
                if (view.adItems != null) {
                    for (int i = 0; i < AdRequestManager.getInstance().primaryCache.getCount(); i++) {
                        // An ad whose package is already installed and whose status is still 0 is
                        // reported, but only when the disk cache file exists. It is then marked
                        // status 2 in either case, so later passes skip it.
                        if (PackageAddedReceiver.containsPackage(view.adItems,
                                AdRequestManager.getInstance().primaryCache.getPakNameAt(i))
                                && AdRequestManager.getInstance().primaryCache.getAppStatusAt(i).equals(0)) {
                            AdRequestManager.getInstance();
                            if (DiskCache.hasCache("xml_cache.kituri")) {
                                AdRequestManager.getInstance().requestAd(
                                        AdRequestManager.getInstance().primaryCache.getCampaignIDAt(i).intValue(),
                                        AdRequestManager.getInstance().primaryCache.getPakNameAt(i),
                                        AdRequestManager.getInstance().primaryCache.getAdvertisementAt(i),
                                        new ShowAdListener(view));
                            }
                            AdRequestManager.getInstance().primaryCache.markAppStatus(i, 2);
                        }
                    }
                }
                // The media currency is stored in LocalizedStrings and also shown in the header
                // status line.
                LocalizedStrings.storedValue = AdRequestManager.getInstance().primaryCache.getMediaCurrency();
                view.headerView.setTitle(AdRequestManager.getInstance().primaryCache.getTitle());
                view.headerView.setStatusText(AdRequestManager.getInstance().primaryCache.getMediaCurrency());
                // Sorting runs after the status marks, so the order that is saved to disk and
                // displayed reflects them.
                AdRequestManager.getInstance().primaryCache.sortByAppStatus();
                AdRequestManager.getInstance();
                AdRequestManager.saveCache(AdRequestManager.getInstance().primaryCache, "xml_cache.kituri");
                AdRequestManager.getInstance();
                // If the cache file exists after the save, a refresh with reply code 4140003 and
                // mode 2 is queued; its case below re-marks installs, re-sorts and redraws state
                // 2. The config request and the recommendation load (4140002) follow.
                if (DiskCache.hasCache("xml_cache.kituri")) {
                    AdRequestManager.getInstance().load(4140003, handler, 2);
                }
                view.searchView.setResults(AdRequestManager.getInstance().primaryCache, -1);
                AdRequestManager.getInstance().requestConfig(new ClickAdListener(view));
                AdRequestManager.getInstance().load(4140002, handler, 2);
                // setState(2) posts the 101 that draws the list. The whole view has stayed GONE
                // from init until this point.
                setState(2, false);
                view.setVisibility(VISIBLE);
                view.progressDialog.dismiss();
                break;
            }
            // Recommendations get the same registration and install check as 4140001. Matches here
            // are only reported through ShowAdListener2; they are not marked, and no disk-cache
            // check applies.
            case 4140002:
                if (AdRequestManager.getInstance().listCache != null
                        && AdRequestManager.getInstance().listCache.getCount() > 0) {
                    for (int i = 0; i < AdRequestManager.getInstance().listCache.getCount(); i++) {
                        view.adLoader.addEntry(AdRequestManager.getInstance().listCache.getCampaignIDAt(i).intValue(),
                                AdRequestManager.getInstance().listCache.getPakNameAt(i),
                                AdRequestManager.getInstance().listCache.getAdvertisementAt(i));
                    }
                    if (view.adItems != null) {
                        for (int i = 0; i < AdRequestManager.getInstance().listCache.getCount(); i++) {
                            if (PackageAddedReceiver.containsPackage(view.adItems,
                                    AdRequestManager.getInstance().listCache.getPakNameAt(i))
                                    && AdRequestManager.getInstance().listCache.getAppStatusAt(i).equals(0)) {
                                AdRequestManager.getInstance().requestAd(
                                        AdRequestManager.getInstance().listCache.getCampaignIDAt(i).intValue(),
                                        AdRequestManager.getInstance().listCache.getPakNameAt(i),
                                        AdRequestManager.getInstance().listCache.getAdvertisementAt(i),
                                        new ShowAdListener2(view));
                            }
                        }
                    }
                    view.bestView.setAdList(AdRequestManager.getInstance().listCache);
                    // Posting the current state again redraws it so the strip can show the new
                    // list. It also makes impressionCount equal to clickCount.
                    setState(SessionCounters.clickCount, false);
                }
                break;
            // Refresh reply for the primary list: installed status-0 apps are marked 2, and the
            // list is re-sorted, saved and rebound. The dialog is dismissed and the list redrawn
            // with reload true only while the state is still 2.
            case 4140003: {
                if (view.adItems != null) {
                    for (int i = 0; i < AdRequestManager.getInstance().primaryCache.getCount(); i++) {
                        if (PackageAddedReceiver.containsPackage(view.adItems,
                                AdRequestManager.getInstance().primaryCache.getPakNameAt(i))
                                && AdRequestManager.getInstance().primaryCache.getAppStatusAt(i).equals(0)) {
                            AdRequestManager.getInstance().primaryCache.markAppStatus(i, 2);
                        }
                    }
                }
                AdRequestManager.getInstance().primaryCache.sortByAppStatus();
                AdRequestManager.getInstance();
                AdRequestManager.saveCache(AdRequestManager.getInstance().primaryCache, "xml_cache.kituri");
                view.searchView.setResults(AdRequestManager.getInstance().primaryCache, -1);
                if (SessionCounters.clickCount == 2) {
                    view.progressDialog.dismiss();
                    setState(2, true);
                }
                break;
            }
            // Each list reply binds its cache, enters its state and closes the dialog: 4140004→3,
            // 4140005→4, 4140006→5, 4140007→6 and 4140012→7. The secondary and tertiary lists keep
            // their selected index; the others pass -1.
            case 4140004:
                view.searchView.setResults(AdRequestManager.getInstance().secondaryCache,
                        AdRequestManager.getInstance().secondaryCache.getSelectedIndex());
                setState(3, false);
                view.progressDialog.dismiss();
                break;
            case 4140005:
                view.searchView.setResults(AdRequestManager.getInstance().tertiaryCache,
                        AdRequestManager.getInstance().tertiaryCache.getSelectedIndex());
                setState(4, false);
                view.progressDialog.dismiss();
                break;
            case 4140006:
                view.searchView.setResults(AdRequestManager.getInstance().listCache, -1);
                setState(5, false);
                view.progressDialog.dismiss();
                break;
            case 4140007:
                view.searchView.setResults(AdRequestManager.getInstance().detailCache, -1);
                setState(6, false);
                view.progressDialog.dismiss();
                break;
            case 4140012:
                view.searchView.setResults(AdRequestManager.getInstance().extraCache, -1);
                setState(7, true);
                view.progressDialog.dismiss();
                break;
            default:
                break;
        }

        // Requests for another list show the dialog and load with mode 0, passing the reply code
        // that the second switch above handles.
        switch (message.what) {
            case 4180001:
                view.progressDialog.show();
                AdRequestManager.getInstance().load(4140004, handler, 0);
                break;
            case 4180002:
                view.progressDialog.show();
                AdRequestManager.getInstance().load(4140005, handler, 0);
                break;
            case 4180003:
                view.progressDialog.show();
                // The search text is cleared before loading list 6, one of the two lists that show
                // the search bar.
                view.searchView.setSearchText("");
                AdRequestManager.getInstance().load(4140007, handler, 0);
                break;
            case 4180004:
                view.progressDialog.show();
                AdRequestManager.getInstance().load(4140006, handler, 0);
                break;
            default:
                break;
        }

        switch (message.what) {
            case 4190001:
                // Reload the list of the current state.
                switch (SessionCounters.clickCount) {
                    // Reloads use mode 1 with the same reply code as the first load of each list.
                    case 2:
                        AdRequestManager.getInstance().load(4140003, handler, 1);
                        break;
                    case 3:
                        AdRequestManager.getInstance().load(4140004, handler, 1);
                        break;
                    case 4:
                        AdRequestManager.getInstance().load(4140005, handler, 1);
                        break;
                    case 5:
                        AdRequestManager.getInstance().load(4140006, handler, 1);
                        break;
                    case 6:
                        AdRequestManager.getInstance().load(4140007, handler, 1);
                        break;
                    // State 7 has no server reload here. Code 4140012 is posted directly, so the
                    // list is rebound from the extraCache already held.
                    case 7: {
                        Message reloadMsg = handler.obtainMessage();
                        reloadMsg.what = 4140012;
                        handler.sendMessage(reloadMsg);
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 4190002:
                // Show the detail of the selected item.
                switch (SessionCounters.clickCount) {
                    case 2:
                        if (AdRequestManager.getInstance().primaryCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            // In state 2 the detail mode follows the campaign type: 0 for types 0
                            // to 2 and 1 for types 3 to 5. Any other type leaves the detail view's
                            // earlier content but still enters state 12.
                            if (AdRequestManager.getInstance().primaryCache.getCampaignTypeAt(request.getPosition()).intValue() >= 0
                                    && AdRequestManager.getInstance().primaryCache.getCampaignTypeAt(request.getPosition()).intValue() <= 2) {
                                view.resultView.setAdInfo(
                                        AdRequestManager.getInstance().primaryCache.getItem(request.getPosition()), 0);
                            } else if (AdRequestManager.getInstance().primaryCache.getCampaignTypeAt(request.getPosition()).intValue() == 3
                                    || AdRequestManager.getInstance().primaryCache.getCampaignTypeAt(request.getPosition()).intValue() == 4
                                    || AdRequestManager.getInstance().primaryCache.getCampaignTypeAt(request.getPosition()).intValue() == 5) {
                                view.resultView.setAdInfo(
                                        AdRequestManager.getInstance().primaryCache.getItem(request.getPosition()), 1);
                            }
                            setState(12, false);
                        }
                        break;
                    case 3:
                        if (AdRequestManager.getInstance().secondaryCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            view.resultView.setAdInfo(
                                    AdRequestManager.getInstance().secondaryCache.getItem(request.getPosition()), 0);
                            // Each list state n opens its detail in state n + 10 (3→13 up to
                            // 7→17), which goBack undoes by subtracting 10. An empty cache ignores
                            // the tap.
                            setState(13, false);
                        }
                        break;
                    case 4:
                        if (AdRequestManager.getInstance().tertiaryCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            view.resultView.setAdInfo(
                                    AdRequestManager.getInstance().tertiaryCache.getItem(request.getPosition()), 1);
                            setState(14, false);
                        }
                        break;
                    case 5:
                        if (AdRequestManager.getInstance().listCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            view.resultView.setAdInfo(
                                    AdRequestManager.getInstance().listCache.getItem(request.getPosition()), 2);
                            setState(15, false);
                        }
                        break;
                    case 6:
                        if (AdRequestManager.getInstance().detailCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            view.resultView.setAdInfo(
                                    AdRequestManager.getInstance().detailCache.getItem(request.getPosition()), 1);
                            setState(16, false);
                        }
                        break;
                    case 7:
                        if (AdRequestManager.getInstance().extraCache.getCount() > 0) {
                            RequestMessage request = (RequestMessage) message.obj;
                            view.resultView.setAdInfo(
                                    AdRequestManager.getInstance().extraCache.getItem(request.getPosition()), 1);
                            setState(17, false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Search: the request payload goes to loadAsync with reply code 4140012, which binds
            // extraCache and enters state 7.
            case 4190003: {
                view.progressDialog.show();
                RequestMessage request = (RequestMessage) message.obj;
                AdRequestManager.getInstance().loadAsync(4140012, handler, 2, request.getPayload());
                break;
            }
            // This page and the two pages below all enter web state 18, which leaves clickCount in
            // place for goBack.
            case 4190005:
                view.helpView.loadUrl(AppDriverUtil.getServerUrl() + "top/help.html");
                setState(18, false);
                break;
            case 4190006: {
                WebBrowserView browser = view.helpView;
                String identifier = view.identifier;
                int mediaId = view.mediaId;
                // A TreeMap keeps the keys sorted, so buildSignedQuery receives them as
                // identifier, media_id, model, sdk_ver, system, user, whatever the insertion
                // order.
                SortedMap params = new TreeMap();
                String userId = SdkState.getDeviceId();
                // Locale.ENGLISH keeps the lowercasing independent of the device language, so the
                // key is always identifier.
                params.put("IDENTIFIER".toLowerCase(Locale.ENGLISH), identifier);
                params.put("MEDIA_ID".toLowerCase(Locale.ENGLISH), String.valueOf(mediaId));
                params.put("user", AppDriverUtil.substituteString(userId));
                params.put("model", Build.MODEL);
                params.put("system", Build.VERSION.RELEASE);
                params.put("sdk_ver", "3.0");
                // appKey is handed to buildSignedQuery with the params. identifier and mediaId
                // come from their setters and default to an empty string and 0.
                String query = AppDriverUtil.buildSignedQuery(params, SdkState.appKey);
                browser.loadUrl(AppDriverUtil.getServerUrl() + "3.0." + SdkState.appId + "q" + "?" + query);
                setState(18, false);
                break;
            }
            default:
                break;
        }

        switch (message.what) {
            // Download tap. The item's download URL, package name, campaign type, campaign id and
            // app name go to ApkDownloader.download. It keys in-progress downloads by the package
            // name and uses the campaign type to choose between downloading and opening the URL.
            case 4170001: {
                RequestMessage request = (RequestMessage) message.obj;
                view.downloader.download(request.getItem().getAppDownLoadURL(), request.getItem().getPakName(),
                        request.getItem().getCampaignType().intValue(), request.getItem().getCampaignID().intValue(),
                        request.getItem().getAppName());
                // The campaign is registered with adLoader right after download() returns, whether
                // or not the download starts.
                view.adLoader.addEntry(request.getItem().getCampaignID().intValue(),
                        request.getItem().getPakName(), request.getItem().getAdvertisement());
                break;
            }
            // Campaign detail page: unlike 4190006, the query carries campaign_id and omits
            // identifier, model and system.
            case 4170002: {
                RequestMessage request = (RequestMessage) message.obj;
                WebBrowserView browser = view.helpView;
                int campaignId = request.getItem().getCampaignID();
                int mediaId = view.mediaId;
                SortedMap params = new TreeMap();
                params.put("user", AppDriverUtil.substituteString(SdkState.getDeviceId()));
                params.put("MEDIA_ID".toLowerCase(Locale.ENGLISH), String.valueOf(mediaId));
                params.put("CAMPAIGN_ID".toLowerCase(Locale.ENGLISH), String.valueOf(campaignId));
                params.put("sdk_ver", "3.0");
                String query = AppDriverUtil.buildSignedQuery(params, SdkState.appKey);
                browser.loadUrl(AppDriverUtil.getServerUrl() + "6.0." + SdkState.appId + "cd" + "?" + query);
                setState(18, false);
                break;
            }
            default:
                break;
        }
    }
    
    // ------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------
    
    public PromotionView(Context context, AttributeSet attrs) {
        // Both constructors run init. On an unsupported platform init returns at once, leaving the
        // view empty and its fields unset.
        super(context, attrs);

        init(context);
    }
    
    public PromotionView(Context context) {
        super(context);

        init(context);
    }
    
    
    private final void init(Context context) {
        if (!AppDriverUtil.isSupportedPlatform()) {
            return;
        }
        
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        
        this.context = context;
        
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        
        // The view stays hidden until case 4140001 makes it visible.
        this.setVisibility(GONE);
        
        // The first view creates the shared handler bound to itself.
        if (handler == null) {
            handler = new WeakHostHandler(this);
        } else {
            // A handler already exists. release() marks this new view destroyed, clears the
            // handler and resets the shared caches, then the context is cast to Activity and
            // finished. A non-Activity context throws ClassCastException here.
            release();
            if (this.context != null) {
                AppDriverUtil.logInfo("this finish");
                ((Activity)this.context).finish();
            }
        }
        
        if (adLoader == null) {
            adLoader = new PackageAddedReceiver(context, new AdControllerListener(this));
        }

        if (adItems == null) {
            adItems = PackageAddedReceiver.listInstalledPackages(context);
        }
        
        if (downloader == null) {
            downloader = new ApkDownloader(context);
        }

        // The cache is created with this context, and release() clears it through the no-argument
        // getInstance.
        DrawableCache.getInstance(context);
        
        if (headerView == null) {
            headerView = new PointHeaderView(context, handler);
        }
        
        headerView.setVisibility(GONE);
        
        if (searchView == null) {
            searchView = new SearchListLayout(context, handler);
        }

        searchView.setVisibility(GONE);
        
        if (bestView == null) {
            AppDriverUtil.logInfo("bestLayout == null now new");
            bestView = new RecommendView(context, ScreenMetrics.height, handler);
            AppDriverUtil.logInfo("bestLayout == null now new over");
        }
        
        if (resultView == null) {
            resultView = new DetailView(context, handler);
        }

        resultView.setVisibility(GONE);
        
        if (helpView == null) {
            helpView = new WebBrowserView(context);
        }
        
        helpView.setVisibility(GONE);
        
        // Each init builds a fresh dialog, replacing any earlier one.
        progressDialog = LayoutFactory.createProgressDialog(context);
        progressDialog.setOnCancelListener(new CancelDismissListener(this));
        
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // Weight 1 lets the list take the height left over by the other children.
        listParams.weight = 1;
        
        LinearLayout.LayoutParams bestLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams add2WishListParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        add2WishListParams.gravity = Gravity.BOTTOM;

        // Children are added top to bottom in this order, and message 101 decides which of them
        // are visible.
        this.removeAllViews();
        this.addView(headerView);
        this.addView(searchView, listParams);
        this.addView(bestView, bestLayoutParams);
        this.addView(resultView);
        this.addView(helpView);
        
    }
    
    /**
     * Triggers to explicitly load a new ad manually.
     */
    public final void load() {
        // This is the same guard as init, so load does nothing when init built nothing.
        if (!AppDriverUtil.isSupportedPlatform()) {
            return;
        }
        
        // 重置会话状态
        SessionCounters.resetCounters();
        
        // 传递identifier和media给AdRequestManager准备请求Ad
        AdRequestManager.initInstance(identifier, mediaId);
        
        // 打开ProgressDialog
        progressDialog.show();

        // 清空缓存
        AdRequestManager requestManager = AdRequestManager.getInstance();
        // A cache may be null before the first load, hence each check. Clearing them makes their
        // counts 0 until new data arrives.
        if (requestManager.primaryCache != null) {
            requestManager.primaryCache.clear();
        }
        if (requestManager.tertiaryCache != null) {
            requestManager.tertiaryCache.clear();
        }
        if (requestManager.secondaryCache != null) {
            requestManager.secondaryCache.clear();
        }
        if (requestManager.listCache != null) {
            requestManager.listCache.clear();
        }
        if (requestManager.detailCache != null) {
            requestManager.detailCache.clear();
        }
        if (requestManager.extraCache != null) {
            requestManager.extraCache.clear();
        }

        // 同步从缓存加载广告
        if (handler != null) {
            AdRequestManager adManager = AdRequestManager.getInstance();
            boolean hasCache = false;

            // Only the primary list is read from disk. hasCache becomes true only when the file
            // exists and parses into at least one entry.
            boolean hasCache2 = DiskCache.hasCache("xml_cache.kituri");

            if (hasCache2) {
                if ("xml_cache.kituri".equals("xml_cache.kituri")) {
                 // XML广告信息缓存到primaryCache
                    adManager.primaryCache = DiskCache.loadAd("xml_cache.kituri");
                    hasCache = adManager.primaryCache != null
                            && adManager.primaryCache.getCount() > 0;
                } else if ("xml_cache.kituri".equals("best_cache.kituri")) {
                    // "Best App"的广告信息缓存到listCache
                    adManager.listCache = DiskCache.loadAd("xml_cache.kituri");
                    hasCache = adManager.listCache != null
                            && adManager.listCache.getCount() > 0;
                }
            }

            // A cache hit is drawn at once by sending 4140001 with no network wait, and that case
            // then queues the 4140003 refresh. Otherwise the primary list is loaded with mode 2
            // under the same reply code.
            if (hasCache) {
                handler.sendEmptyMessage(4140001);
            } else {
                // 异步加载广告
                AdRequestManager
                        .getInstance()
                        .load(4140001, handler, 2);
            }
        }
    }
    
    /**
     * 设置接入媒体ID号。
     * 
     * @param mediaId
     * 媒体ID号
     */
    public final void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }
    
    /**
     * Pairs with markPendingLoad; the flag is cleared only after load() returns.
     */
    protected final void resumeLoad(Context context) {
        if (pendingLoad) {
            load();
            pendingLoad = false;
        }
    }
    
    /**
     * As an app session management tool, this cleans and resets the variables in view.
     */
    protected final void release() {
        // destroyed makes access$300 drop later messages, and the null handler stops setState and
        // goBack from posting. destroyed is never reset in this class.
        destroyed = true;
        handler = null;
        
        if (ImageLoader2.getInstance() != null) {
            ImageLoader2.getInstance().recycleBitmaps();
        }
        
        if (ImageLoader.getInstance() != null) {
            ImageLoader.getInstance().clear();
        }
        
        // The instance is only tested for null; the reset itself is static.
        if (AdRequestManager.getInstance() != null) {
            AdRequestManager.getInstance();
            AdRequestManager.reset();
        }
        
        DrawableCache.getInstance().clearCache();
        
        // Each of these may still be null if init returned early, hence the checks.
        if (adLoader != null) {
            adLoader.unregister();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        
    }
    
    // ===================================================================
    // Public/Protected methods
    // ===================================================================
    
    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    
    /**
     * Only sets the flag; resumeLoad performs the load.
     */
    protected final void markPendingLoad() {
        pendingLoad = true;
    }

    /**
     * Steps back one level and redraws. From the web state it only clears reported, which returns
     * to whatever state clickCount still holds.
     */
    protected final void goBack() {
        if (SessionCounters.reported) {
            // leaving the web view
            SessionCounters.reported = false;
        } else {
            // The top list has no level above it: the promotion activity is finished, or in
            // another host the children are removed. No redraw message is sent on this path.
            if (SessionCounters.clickCount == 2) {
                if (context instanceof AppDriverPromotionActivity) {
                    ((AppDriverPromotionActivity) context).finish();
                    return;
                } else {
                    this.removeAllViews();
                    return;
                }
            } else if (SessionCounters.clickCount >= 12) { // detail view: back to the list it was opened from
                // For example, 15 − 10 = 5 and 12 − 10 = 2. impressionCount is not updated here.
                SessionCounters.clickCount -= 10;
            } else if ((SessionCounters.clickCount >= 3)
                    && (SessionCounters.clickCount <= 7)) {
                // Lists 3 to 7 all return to the top list, state 2.
                SessionCounters.clickCount = 2;
            }
        }
        
        if (handler != null) {
            Message xMsg = handler.obtainMessage();
            xMsg.what = 101;
            xMsg.obj = false;
            
            // Returning to state 2 rebinds the primary cache and sends reload true, so case 2 of
            // message 101 refreshes the adapter again. Other states are redrawn without reload.
            if (SessionCounters.clickCount == 2) {
                xMsg.obj = true;
                this.searchView.setResults(AdRequestManager.getInstance().primaryCache, -1);
            }
            
            handler.sendMessage(xMsg);
        }
    }
}
