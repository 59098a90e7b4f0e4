/*
 * Serializable holder for one group of items built by ItemGrouper.
 */
package com.bririvan.life.prefs;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemGroup
  implements Serializable
{
  public ArrayList items;
}
