/*
 * Mutable holder for one app entry, with every field starting as an empty string or zero, so a
 * getter returns null only if a caller stored null. AppList.getItem fills one from its parallel
 * lists, and AppList.addItemIfNew reads one back into them.
 */
package net.jalnedor.appdriver.sdk;

public final class AppItem {

    private String appName = "";

    private String appSubInfo = "";

    private String iconURL = "";

    private String pakName = "";

    private Integer campaignID = 0;

    private Integer campaignType = 0;

    private String advertisement = "";

    private Integer appStatus = 0;

    private String appDetialImg = "";

    private String confirmPoint = "";

    private String getConditions = "";

    private String appDetial = "";

    private String appDownLoadURL = "";

    /**
     * Set by AppList.getItem to the position the item was read from. AppList.addItemIfNew does not
     * read it.
     */
    private int index = 0;

    private int point = 0;

    public String getAppName() {
        return appName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCampaignID(Integer campaignID) {
        this.campaignID = campaignID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSubInfo() {
        return appSubInfo;
    }

    public void setCampaignType(Integer campaignType) {
        this.campaignType = campaignType;
    }

    public void setAppSubInfo(String appSubInfo) {
        this.appSubInfo = appSubInfo;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getPakName() {
        return pakName;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setPakName(String pakName) {
        this.pakName = pakName;
    }

    public Integer getCampaignID() {
        return campaignID;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public Integer getCampaignType() {
        return campaignType;
    }

    public void setAppDetialImg(String appDetialImg) {
        this.appDetialImg = appDetialImg;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setConfirmPoint(String confirmPoint) {
        this.confirmPoint = confirmPoint;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setGetConditions(String getCondition) {
        this.getConditions = getCondition;
    }

    public String getAppDetialImg() {
        return appDetialImg;
    }

    public void setAppDetial(String appDetial) {
        this.appDetial = appDetial;
    }

    public String getConfirmPoint() {
        return confirmPoint;
    }

    public void setAppDownLoadURL(String appDownLoadURL) {
        this.appDownLoadURL = appDownLoadURL;
    }

    /**
     * Reads the value stored by setGetConditions.
     */
    public String getConditions() {
        return getConditions;
    }

    public String getAppDetial() {
        return appDetial;
    }

    public String getAppDownLoadURL() {
        return appDownLoadURL;
    }

    public int getIndex() {
        return index;
    }

    public int getPoint() {
        return point;
    }

}
