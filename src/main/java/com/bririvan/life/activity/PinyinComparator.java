/*
 * Orders KeyValue items by the first letter of the key's Hanyu Pinyin spelling, produced by
 * pinyin4j with the activity's pinyinFormatter.
 */
package com.bririvan.life.activity;

import java.util.Comparator;

import com.bririvan.model.KeyValue;

final class PinyinComparator
  implements Comparator
{
  final weibo_contact_activity activity;

  PinyinComparator(weibo_contact_activity activity)
  {
    this.activity = activity;
  }

  /**
   * Spaces are stripped and only the lowercased first letters are compared. For example, initials
   * b and z give 'b' - 'z' = -24, which puts the first item earlier; keys with the same initial
   * compare equal.
   */
  private int compareByPinyin(KeyValue first, KeyValue second)
  {
    try
    {
      String firstPinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinString(first.key, activity.pinyinFormatter, "");
      String firstTrimmed = firstPinyin.replaceAll(" ", "");
      String secondPinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinString(second.key, activity.pinyinFormatter, "");
      String secondTrimmed = secondPinyin.replaceAll(" ", "");
      char firstChar = firstTrimmed.toLowerCase().charAt(0);
      char secondChar = secondTrimmed.toLowerCase().charAt(0);
      int result = firstChar - secondChar;
      return result;
    }
    catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination exception)
    {
    }
    // An invalid output format combination is swallowed, and the pair is treated as equal.
    return 0;
  }

  @Override
  public final int compare(Object first, Object second)
  {
    return compareByPinyin((KeyValue)first, (KeyValue)second);
  }
}
