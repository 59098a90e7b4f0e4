package com.bririvan.model;

import java.util.ArrayList;

/** One group of plan themes (ChannelItem entries) of PlanThemeData. */
public final class PlanThemeGroup
{
  public ArrayList themes;
}
