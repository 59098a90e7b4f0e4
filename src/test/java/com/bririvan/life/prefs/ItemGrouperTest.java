/*
 * Checks how ItemGrouper.group splits fourteen numbered items into three groups: the second group
 * holds three items, and the third holds six ending at item 11.
 */
package com.bririvan.life.prefs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.Test;

public class ItemGrouperTest
{
  @Test
  public void groupsThreeThreeThenUpToSix()
  {
    ArrayList items = new ArrayList();
    for (int i = 0; i < 14; i++)
      items.add(i);
    ArrayList groups = ItemGrouper.group(items);
    assertEquals(3, groups.size());
    assertEquals(3, ((ItemGroup) groups.get(1)).items.size());
    assertEquals(6, ((ItemGroup) groups.get(2)).items.size());
    // Item 11 in the sixth place means the third group starts at item 6, after the first two
    // groups of three.
    assertEquals(11, ((ItemGroup) groups.get(2)).items.get(5));
  }
}
