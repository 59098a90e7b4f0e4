/*
 * Orders KeyValue items by the lowercased first character of the key alone and returns the char
 * difference, so keys sharing a first letter compare equal. An empty key makes charAt(0) throw.
 */
package com.bririvan.life.activity;

import java.util.Comparator;

import com.bririvan.model.KeyValue;

final class ContactNameComparator
  implements Comparator
{
  final weibo_contact_activity activity;

  ContactNameComparator(weibo_contact_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int compare(Object first, Object second)
  {
    char firstChar = ((KeyValue)first).key.toLowerCase().charAt(0);
    char secondChar = ((KeyValue)second).key.toLowerCase().charAt(0);
    return firstChar - secondChar;
  }
}
