/*
 * Splits a list into at most three ItemGroup objects: the first two hold up to three items each
 * and the last holds up to six.
 */
package com.bririvan.life.prefs;

import java.util.ArrayList;

public final class ItemGrouper
{
  // splits the list into groups of items 0-2, 3-5 and 6-11
  public static ArrayList group(ArrayList items)
  {
    // Null or empty input gives an empty list.
    ArrayList groups = new ArrayList();
    if ((items != null) && (items.size() > 0))
    {
      // The outer loop runs at most three times and never more times than the list size; each pass
      // fills one index range, and a range with no items adds no group, e.g. 7 items give groups
      // of 3, 3 and 1, while 4 items give 3 and 1.
      for (int i = 0; (i < 3) && (i < items.size()); i++)
      {
        if (i == 0)
        {
          ItemGroup group = null;
          for (int j = 0; (j < 3) && (j < items.size()); j++)
          {
            if (group == null)
            {
              group = new ItemGroup();
              group.items = new ArrayList();
            }
            group.items.add(items.get(j));
          }
          if (group != null)
            groups.add(group);
        }
        else if (i == 1)
        {
          ItemGroup group = null;
          for (int j = 3; (j < 6) && (j < items.size()); j++)
          {
            if (group == null)
            {
              group = new ItemGroup();
              group.items = new ArrayList();
            }
            group.items.add(items.get(j));
          }
          if (group != null)
            groups.add(group);
        }
        else if (i == 2)
        {
          ItemGroup group = null;
          // Items after index 11 are never placed in any group.
          for (int j = 6; (j < 12) && (j < items.size()); j++)
          {
            if (group == null)
            {
              group = new ItemGroup();
              group.items = new ArrayList();
            }
            group.items.add(items.get(j));
          }
          if (group != null)
            groups.add(group);
        }
      }
    }
    return groups;
  }
}
