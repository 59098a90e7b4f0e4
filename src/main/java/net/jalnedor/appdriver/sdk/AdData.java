/*
 * Holds one parsed ad list as parallel lists of strings, where the same index across campaign IDs,
 * image URLs, click URLs, texts, modify times, package names, app statuses and campaign types
 * describes one ad, plus the list's name and code. The add methods append in the order a parser
 * reads each ad, and the count is set separately. The indexed getters and status scans therefore
 * only line up while every list holds at least count entries. The status scans look for the value
 * "0".
 */
package net.jalnedor.appdriver.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AdData
{
  /**
   * Ad count, kept apart from the list sizes; the status scans loop up to this value, not up to a
   * list's size, so a list shorter than count makes them throw IndexOutOfBoundsException.
   */
  private int count = 0;
  private List campaignIds = new ArrayList();
  private List imageUrls = new ArrayList();
  private List clickUrls = new ArrayList();
  private List advertisements = new ArrayList();
  private List modifyTimes = new ArrayList();
  private List packageNames = new ArrayList();
  private List appStatuses = new ArrayList();
  private List campaignTypes = new ArrayList();
  private String listName = "";
  private String listCode = "";

  public final String getListCode()
  {
    return this.listCode;
  }

  public final void setCount(int count)
  {
    this.count = count;
  }

  /**
   * Replaces an existing entry, so index must already be within appStatuses or List.set throws.
   */
  public final void setAppStatus(int index, String status)
  {
    this.appStatuses.set(index, status);
  }

  public final void setListCode(String listCode)
  {
    this.listCode = listCode;
  }

  public final String getListName()
  {
    return this.listName;
  }

  public final String getCampaignId(int index)
  {
    return (String)this.campaignIds.get(index);
  }

  public final void setListName(String listName)
  {
    this.listName = listName;
  }

  public final int getCount()
  {
    return this.count;
  }

  public final String getImageUrl(int index)
  {
    return (String)this.imageUrls.get(index);
  }

  public final void addCampaignId(String campaignId)
  {
    this.campaignIds.add(campaignId);
  }

  public final String getClickUrl(int index)
  {
    return (String)this.clickUrls.get(index);
  }

  public final void addImageUrl(String imageUrl)
  {
    this.imageUrls.add(imageUrl);
  }

  /**
   * Makes two passes over the first count statuses: the first counts entries equal to "0", the
   * second fills an array of exactly that size with their indices in ascending order. Example:
   * statuses "0", "1", "0" with count 3 give {0, 2}. Returns null, not an empty array, when none
   * match.
   */
  public final int[] getZeroStatusIndices()
  {
    int index = 0;
    int zeroCount = 0;
    for (int k = 0; k < this.count; k++)
      if (((String)this.appStatuses.get(k)).equals("0"))
        zeroCount++;
    if (zeroCount == 0)
      return null;
    int[] indices = new int[zeroCount];
    int next = 0;
    for (; index < this.count; index++)
    {
      if (((String)this.appStatuses.get(index)).equals("0"))
      {
        indices[next] = index;
        next++;
      }
    }
    return indices;
  }

  public final String getModifyTime(int index)
  {
    return (String)this.modifyTimes.get(index);
  }

  public final void addClickUrl(String clickUrl)
  {
    this.clickUrls.add(clickUrl);
  }

  public final String getAdvertisement(int index)
  {
    return (String)this.advertisements.get(index);
  }

  public final void addModifyTime(String modifyTime)
  {
    this.modifyTimes.add(modifyTime);
  }

  public final String getPackageName(int index)
  {
    return (String)this.packageNames.get(index);
  }

  public final void addAdvertisement(String advertisement)
  {
    this.advertisements.add(advertisement);
  }

  public final String getAppStatus(int index)
  {
    return (String)this.appStatuses.get(index);
  }

  public final void addPackageName(String packageName)
  {
    this.packageNames.add(packageName);
  }

  public final String getCampaignType(int index)
  {
    return (String)this.campaignTypes.get(index);
  }

  public final void addAppStatus(String status)
  {
    this.appStatuses.add(status);
  }

  public final void addCampaignType(String campaignType)
  {
    this.campaignTypes.add(campaignType);
  }

  /**
   * Scans every package name, ignoring count, and returns the first index whose name equals the
   * argument, or -1; a null argument never matches because String.equals(null) is false.
   */
  public final int indexOfPackageName(String packageName)
  {
    for (int i = 0; i < this.packageNames.size(); i++)
      if (((String)this.packageNames.get(i)).equals(packageName))
        return i;
    return -1;
  }

  /**
   * True when some ad within count has this package name and status "0"; the loop stops at the
   * first such ad and needs both lists to hold count entries.
   */
  public final boolean isPackageUnused(String packageName)
  {
    boolean found = false;
    for (int i = 0; i < this.count; i++)
    {
      if (((String)this.packageNames.get(i)).equals(packageName)
          && ((String)this.appStatuses.get(i)).equals("0"))
      {
        found = true;
        break;
      }
    }
    return found;
  }
}
