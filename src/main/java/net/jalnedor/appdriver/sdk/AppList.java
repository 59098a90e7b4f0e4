/*
 * Holds a list of apps as parallel per-field lists, plus header values: status, title, msg,
 * reflash, mediaCurrency and a list-level point. parse builds the lists from XML, and toXml writes
 * the same element layout back. Items go in and out as AppItem copies through getItem and
 * addItemIfNew, which treats a repeat of the same campaignID and campaignType as already present.
 * filter, copyFrom and sortByAppStatus are all built from those two calls. Index i means the same
 * app in every list, and size counts the apps.
 */
package net.jalnedor.appdriver.sdk;

import android.net.Uri;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class AppList implements Serializable {

    /**
     * Filled from the AppListItem status attribute by parse and carried over by copyFrom. filter
     * leaves it at 0 in the list it returns.
     */
    private int status;
    private String title = "";
    private String msg = "";
    /**
     * Raw attribute text. isNoCache is its only reader besides toXml.
     */
    private String reflash = "";
    private String mediaCurrency = "";

    /**
     * List-level value, set only by setPoint and copyFrom and written by toXml as an attribute.
     * parse does not read it, so a parsed list keeps 0.
     */
    private int point;

    /**
     * Raw lists holding String or Integer values, cast back by the *At getters. addItemIfNew
     * appends one entry to every list. parse appends only for the child elements it finds.
     */
    private List appNames = new ArrayList();
    private List appSubInfos = new ArrayList();
    private List iconURLs = new ArrayList();
    private List pakNames = new ArrayList();
    private List campaignIDs = new ArrayList();
    private List campaignTypes = new ArrayList();
    private List advertisements = new ArrayList();
    private List appStatuses = new ArrayList();
    private List appDetialImgs = new ArrayList();
    private List confirmPoints = new ArrayList();
    private List getConditionsList = new ArrayList();
    private List appDetials = new ArrayList();
    private List downloadURLs = new ArrayList();
    /**
     * Per-app points. parse adds 0 for each app, setPointAt changes one entry, and toXml does not
     * write them.
     */
    private List points = new ArrayList();

    /**
     * Stays -1 until setSelectedIndex is called. The class stores it for callers and never uses
     * it, and clear does not reset it.
     */
    private int selectedIndex = -1;

    /**
     * Loops, getCount and isEmpty go by this count, not by the lengths of the lists.
     */
    private int size = 0;

    /**
     * Builds a list from XML: header attributes from AppListItem, and one entry per app element,
     * read from its children.
     */
    public static AppList parse(String applistXml) {
        AppList appList = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(applistXml));
            int eventType;
            eventType = parser.getEventType();
            appList = new AppList();
            appList.size = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // A missing string attribute gives null. A missing or non-numeric status makes
                // parseInt throw NumberFormatException, which is not caught here, so it leaves
                // parse.
                if (eventType == XmlPullParser.START_TAG
                        && parser.getName().equals("AppListItem")) {
                    appList.status = Integer.parseInt(parser.getAttributeValue(null, "status"));
                    appList.title = parser.getAttributeValue(null, "title");
                    appList.msg = parser.getAttributeValue(null, "msg");
                    appList.reflash = parser.getAttributeValue(null, "reflash");
                    appList.mediaCurrency = parser.getAttributeValue(null, "mediaCurrency");
                }
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("app")) {
                    // Moves to the first child start tag. Each check below looks at whatever tag
                    // the previous step left current, so children are matched only in this fixed
                    // order. After nextText the parser sits on the child's end tag, and nextTag
                    // then advances to the next child or to the app end tag.
                    parser.nextTag();
                    if (parser.getName().equals("appName")) {
                        appList.addAppName(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("appSubInfo")) {
                        appList.addAppSubInfo(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("iconURL")) {
                        // Uri.decode turns percent-escapes in the URL text back into characters.
                        // The same is done for appDetialImg.
                        appList.addIconURL(Uri.decode(parser.nextText().trim()));
                        parser.nextTag();
                    }
                    if (parser.getName().equals("pakName")) {
                        appList.addPakName(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("campaignID")) {
                        // Non-numeric text throws NumberFormatException, which parse does not
                        // catch. The same holds for campaignType and appStatus.
                        appList.addCampaignID(Integer.parseInt(parser.nextText().trim()));
                        parser.nextTag();
                    }
                    if (parser.getName().equals("campaignType")) {
                        appList.addCampaignType(Integer.parseInt(parser.nextText().trim()));
                        parser.nextTag();
                    }
                    if (parser.getName().equals("advertisement")) {
                        appList.addAdvertisement(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("appStatus")) {
                        appList.addAppStatus(Integer.parseInt(parser.nextText().trim()));
                        parser.nextTag();
                    }
                    if (parser.getName().equals("appDetialImg")) {
                        appList.addAppDetialImg(Uri.decode(parser.nextText().trim()));
                        parser.nextTag();
                    }
                    if (parser.getName().equals("confirmPoint")) {
                        appList.addConfirmPoint(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("getConditions")) {
                        appList.addGetConditions(parser.nextText().trim());
                        parser.nextTag();
                    }
                    if (parser.getName().equals("appDetial")) {
                        appList.addAppDetial(parser.nextText().trim());
                        parser.nextTag();
                    }
                    // No nextTag follows, so the outer parser.next() moves on from here. An app
                    // without this child gets an empty URL and still counts.
                    if (parser.getName().equals("appDownLoadURL")) {
                        appList.addDownloadURL(parser.nextText().trim());
                    } else {
                        appList.addDownloadURL("");
                    }
                    // An app counts even when some children were missing. Those lists are then
                    // shorter, and the *At getters return defaults past their ends.
                    appList.size++;
                    appList.addPoint(0);
                }
                eventType = parser.next();
            }
        } catch (IOException e) {
            appList = null;
        } catch (XmlPullParserException e) {
            appList = null;
        }
        return appList;
    }

    /**
     * Each add helper appends to one list and leaves size alone. The caller increments size once
     * per app.
     */
    private void addCampaignID(Integer campaignID) {
        campaignIDs.add(campaignID);
    }

    private void addCampaignType(Integer campaignType) {
        campaignTypes.add(campaignType);
    }

    private void addAppName(String appName) {
        appNames.add(appName);
    }

    private void addAppStatus(Integer appStatus) {
        appStatuses.add(appStatus);
    }

    private void addAppSubInfo(String appSubInfo) {
        appSubInfos.add(appSubInfo);
    }

    private void addPoint(Integer point) {
        points.add(point);
    }

    private void addIconURL(String iconURL) {
        iconURLs.add(iconURL);
    }

    private void addPakName(String pakName) {
        pakNames.add(pakName);
    }

    private void addAdvertisement(String advertisement) {
        advertisements.add(advertisement);
    }

    private void addAppDetialImg(String appDetialImg) {
        appDetialImgs.add(appDetialImg);
    }

    private void addConfirmPoint(String confirmPoint) {
        confirmPoints.add(confirmPoint);
    }

    private void addGetConditions(String getConditions) {
        getConditionsList.add(getConditions);
    }

    private void addAppDetial(String appDetial) {
        appDetials.add(appDetial);
    }

    private void addDownloadURL(String downloadURL) {
        downloadURLs.add(downloadURL);
    }

    /**
     * The *At getters return "" or 0 when idx is at or past the list's end, or when the entry is
     * null. For example, with 3 names, getAppNameAt(5) gives "". A negative idx still reaches
     * List.get and throws.
     */
    private String getAppNameAt(int idx) {
        return this.appNames.size() <= idx
                ? "" : appNames.get(idx) == null ? "" : (String) appNames.get(idx);
    }

    private String getAppSubInfoAt(int idx) {
        return this.appSubInfos.size() <= idx
                ? "" : appSubInfos.get(idx) == null ? "" : (String) appSubInfos.get(idx);
    }

    /**
     * Public, and used by filter and by the duplicate check in addItemIfNew.
     */
    public Integer getCampaignIDAt(int idx) {
        return this.campaignIDs.size() <= idx
                ? 0 : campaignIDs.get(idx) == null ? 0 : (Integer) campaignIDs.get(idx);
    }

    public Integer getAppStatusAt(int idx) {
        return this.appStatuses.size() <= idx
                ? 0 : appStatuses.get(idx) == null ? 0 : (Integer) appStatuses.get(idx);
    }

    public Integer getCampaignTypeAt(int idx) {
        return this.campaignTypes.size() <= idx
                ? 0 : campaignTypes.get(idx) == null ? 0 : (Integer) campaignTypes.get(idx);
    }

    private String getIconURLAt(int idx) {
        return this.iconURLs.size() <= idx
                ? "" : iconURLs.get(idx) == null ? "" : (String) iconURLs.get(idx);
    }

    public String getPakNameAt(int idx) {
        return this.pakNames.size() <= idx
                ? "" : pakNames.get(idx) == null ? "" : (String) pakNames.get(idx);
    }

    public String getAdvertisementAt(int idx) {
        return this.advertisements.size() <= idx
                ? "" : advertisements.get(idx) == null ? "" : (String) advertisements.get(idx);
    }

    private String getAppDetialImgAt(int idx) {
        return this.appDetialImgs.size() <= idx
                ? "" : appDetialImgs.get(idx) == null ? "" : (String) appDetialImgs.get(idx);
    }

    private String getConfirmPointAt(int idx) {
        return this.confirmPoints.size() <= idx
                ? "" : confirmPoints.get(idx) == null ? "" : (String) confirmPoints.get(idx);
    }

    private String getGetConditionsAt(int idx) {
        return this.getConditionsList.size() <= idx
                ? "" : getConditionsList.get(idx) == null
                        ? "" : (String) getConditionsList.get(idx);
    }

    private String getAppDetialAt(int idx) {
        return this.appDetials.size() <= idx
                ? "" : appDetials.get(idx) == null ? "" : (String) appDetials.get(idx);
    }

    private String getDownloadURLAt(int idx) {
        return this.downloadURLs.size() <= idx
                ? "" : downloadURLs.get(idx) == null ? "" : (String) downloadURLs.get(idx);
    }

    /**
     * Returns a new list holding only the items whose campaign type fits the given mode
     * (types 0 to 3, or types 4 and 5); any other mode returns the list unchanged.
     */
    public static AppList filter(AppList appList, int mode) {
        // The result starts empty. Its status and point stay 0, because only title, msg, reflash
        // and mediaCurrency are copied across.
        AppList appFilterList = new AppList();
        switch (mode) {
            case 4140004:
                // Example: campaign types [0, 4, 2, 5]. Mode 4140004 keeps items 0 and 2, now at
                // indexes 0 and 1. Mode 4140005 keeps items 1 and 3.
                for (int i = 0; i < appList.getCount(); i++) {
                    if (appList.getCampaignTypeAt(i) >= 0
                            && appList.getCampaignTypeAt(i) <= 3) {
                        // addItemIfNew also drops a second item with the same campaignID and
                        // campaignType.
                        appFilterList.addItemIfNew(appList.getItem(i));
                    }
                }
                appFilterList.title = appList.title;
                appFilterList.msg = appList.msg;
                appFilterList.reflash = appList.reflash;
                appFilterList.mediaCurrency = appList.mediaCurrency;
                return appFilterList;
            case 4140005:
                for (int i = 0; i < appList.getCount(); i++) {
                    if ((appList.getCampaignTypeAt(i) == 4)
                            || (appList.getCampaignTypeAt(i) == 5)) {
                        appFilterList.addItemIfNew(appList.getItem(i));
                    }
                }
                appFilterList.title = appList.title;
                appFilterList.msg = appList.msg;
                appFilterList.reflash = appList.reflash;
                appFilterList.mediaCurrency = appList.mediaCurrency;
                return appFilterList;
            default:
                // Returns the same instance, not a copy, so later changes to the result also
                // change the input.
                return appList;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMediaCurrency() {
        return mediaCurrency;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Returns size, which can differ from a single list's length after parse.
     */
    public int getCount() {
        return size;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No range check. Any int is stored.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Uses List.set, so idx must be below the current number of points, or
     * IndexOutOfBoundsException is thrown.
     */
    public void setPointAt(int idx, Integer point) {
        this.points.set(idx, point);
    }

    /**
     * Sets the app status at the given index to 2; the second argument is not used.
     * @param idx Index
     */
    public void markAppStatus(int idx, int status) {
        // Uses List.set, so idx must be within appStatuses. sortByAppStatus then places this app
        // after all apps whose status is 0.
        this.appStatuses.set(idx, 2);
    }

    /**
     * Returns a snapshot, so changing the returned AppItem does not change this list. An
     * out-of-range idx gives an item with all default values, with index still set to idx.
     */
    public AppItem getItem(int idx) {
        AppItem appItem = new AppItem();
        appItem.setAdvertisement(getAdvertisementAt(idx));
        appItem.setAppDetial(getAppDetialAt(idx));
        appItem.setAppDetialImg(getAppDetialImgAt(idx));
        appItem.setAppDownLoadURL(getDownloadURLAt(idx));
        appItem.setAppName(getAppNameAt(idx));
        appItem.setAppStatus(getAppStatusAt(idx));
        appItem.setAppSubInfo(getAppSubInfoAt(idx));
        appItem.setCampaignID(getCampaignIDAt(idx));
        appItem.setCampaignType(getCampaignTypeAt(idx));
        appItem.setConfirmPoint(getConfirmPointAt(idx));
        appItem.setGetConditions(getGetConditionsAt(idx));
        appItem.setIconURL(getIconURLAt(idx));
        appItem.setPakName(getPakNameAt(idx));
        // Guarded inline in the same way as the *At getters, since points has no such getter.
        appItem.setPoint(points.size() <= idx ? 0 : points.get(idx) == null ? 0 : (Integer) points.get(idx));
        appItem.setIndex(idx);
        return appItem;
    }

    public static AppItem newItem() {
        return new AppItem();
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * True only for the exact text "1". A null or any other value gives false, because equals is
     * called on the literal.
     */
    public boolean isNoCache() {
        return "1".equals(reflash);
    }

    /**
     * Empties every per-app list and size. The header fields, point and selectedIndex keep their
     * values.
     */
    public void clear() {
        appNames.clear();
        appSubInfos.clear();
        iconURLs.clear();
        pakNames.clear();
        campaignIDs.clear();
        campaignTypes.clear();
        advertisements.clear();
        appStatuses.clear();
        appDetialImgs.clear();
        confirmPoints.clear();
        getConditionsList.clear();
        appDetials.clear();
        downloadURLs.clear();
        points.clear();
        size = 0;
    }

    /**
     * Appends o's items that are not already here by campaignID and campaignType, so existing
     * items keep their places. Then every header field, including point and status, is overwritten
     * from o.
     */
    public void copyFrom(AppList o) {
        for (int i = 0; i < o.getCount(); i++) {
            addItemIfNew(o.getItem(i));
        }
        title = o.title;
        reflash = o.reflash;
        mediaCurrency = o.mediaCurrency;
        msg = o.msg;
        point = o.point;
        status = o.status;
    }

    /**
     * Stable two-pass split: apps with status 0 first, then the rest, each group in its original
     * order. Example: statuses [2, 0, 1, 0] give the order 1, 3, 0, 2. appStatuses must hold at
     * least size entries, and a null entry throws NullPointerException.
     */
    public void sortByAppStatus() {
        ArrayList<AppItem> sortedAppList = new ArrayList<AppItem>();
        for (int i = 0; i < size; i++) {
            if (appStatuses.get(i).equals(0)) {
                sortedAppList.add(getItem(i));
            }
        }
        for (int i = 0; i < size; i++) {
            if (!appStatuses.get(i).equals(0)) {
                sortedAppList.add(getItem(i));
            }
        }
        // The list is emptied first so that addItemIfNew checks against nothing already stored.
        // Items sharing a campaignID and campaignType collapse to the first one in the new order.
        clear();
        for (int i = 0; i < sortedAppList.size(); i++) {
            addItemIfNew(sortedAppList.get(i));
        }
    }

    /**
     * Adds the item unless one with the same campaignID and campaignType is already stored, and
     * returns whether it was added. The scan is linear, so adding n items costs on the order of n²
     * comparisons. A null campaignID or campaignType on the item throws NullPointerException
     * through intValue.
     */
    public boolean addItemIfNew(AppItem item) {
        boolean added = false;
        boolean is_new = true;

        for (int i = 0; i < size; i++) {
            if (item.getCampaignID().intValue() == getCampaignIDAt(i).intValue()
                    && item.getCampaignType().intValue() == getCampaignTypeAt(i).intValue()) {
                is_new = false;
                break;
            }
        }
        if (is_new) {
            addAdvertisement(item.getAdvertisement());
            addAppDetial(item.getAppDetial());
            addAppDetialImg(item.getAppDetialImg());
            addDownloadURL(item.getAppDownLoadURL());
            addAppName(item.getAppName());
            addAppStatus(item.getAppStatus());
            addAppSubInfo(item.getAppSubInfo());
            addCampaignID(item.getCampaignID());
            addCampaignType(item.getCampaignType());
            addConfirmPoint(item.getConfirmPoint());
            addGetConditions(item.getConditions());
            addIconURL(item.getIconURL());
            addPakName(item.getPakName());
            addPoint(item.getPoint());
            // One append to every list followed by one increment keeps all lists and size aligned.
            size++;
            added = true;
        }

        return added;
    }

    public String toXml() {
        // Xml Serializer
        StringWriter writer = new StringWriter();
        String output = "";
        try {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            xmlSerializer.setOutput(writer);

            // start DOCUMENT
            xmlSerializer.startDocument("UTF-8", true);
            // Same element names and order that parse reads, with an added point attribute on the
            // root.
            xmlSerializer.startTag("", "AppListItem");
            xmlSerializer.attribute("", "status", status + "");
            xmlSerializer.attribute("", "point", point + "");
            xmlSerializer.attribute("", "title", title);
            xmlSerializer.attribute("", "msg", msg);
            xmlSerializer.attribute("", "reflash", reflash);
            xmlSerializer.attribute("", "mediaCurrency", mediaCurrency);
            // Loops to size using the *At getters, so a short list writes empty text, or 0, rather
            // than failing.
            for (int i = 0; i < size; i++) {
                xmlSerializer.startTag("", "app");
                xmlSerializer.startTag("", "appName");
                xmlSerializer.text(getAppNameAt(i));
                xmlSerializer.endTag("", "appName");
                xmlSerializer.startTag("", "appSubInfo");
                xmlSerializer.text(getAppSubInfoAt(i));
                xmlSerializer.endTag("", "appSubInfo");
                xmlSerializer.startTag("", "iconURL");
                xmlSerializer.text(getIconURLAt(i));
                xmlSerializer.endTag("", "iconURL");
                xmlSerializer.startTag("", "pakName");
                xmlSerializer.text(getPakNameAt(i));
                xmlSerializer.endTag("", "pakName");
                xmlSerializer.startTag("", "campaignID");
                xmlSerializer.text(getCampaignIDAt(i) + "");
                xmlSerializer.endTag("", "campaignID");
                xmlSerializer.startTag("", "campaignType");
                xmlSerializer.text(getCampaignTypeAt(i) + "");
                xmlSerializer.endTag("", "campaignType");
                xmlSerializer.startTag("", "advertisement");
                xmlSerializer.text(getAdvertisementAt(i));
                xmlSerializer.endTag("", "advertisement");
                xmlSerializer.startTag("", "appStatus");
                xmlSerializer.text(getAppStatusAt(i) + "");
                xmlSerializer.endTag("", "appStatus");
                xmlSerializer.startTag("", "appDetialImg");
                xmlSerializer.text(getAppDetialImgAt(i));
                xmlSerializer.endTag("", "appDetialImg");
                xmlSerializer.startTag("", "confirmPoint");
                xmlSerializer.text(getConfirmPointAt(i));
                xmlSerializer.endTag("", "confirmPoint");
                xmlSerializer.startTag("", "getConditions");
                xmlSerializer.text(getGetConditionsAt(i));
                xmlSerializer.endTag("", "getConditions");
                xmlSerializer.startTag("", "appDetial");
                xmlSerializer.text(getAppDetialAt(i));
                xmlSerializer.endTag("", "appDetial");
                xmlSerializer.startTag("", "appDownLoadURL");
                xmlSerializer.text(getDownloadURLAt(i));
                xmlSerializer.endTag("", "appDownLoadURL");
                xmlSerializer.endTag("", "app");
            }
            xmlSerializer.endTag("", "AppListItem");
            xmlSerializer.endDocument();
            // On any exception this line is skipped, so the result is "" and any partly written
            // text is discarded.
            output = writer.toString();
        } catch (Exception e) {
        }
        return output;
    }
}
