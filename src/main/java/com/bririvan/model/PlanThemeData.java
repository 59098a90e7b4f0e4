package com.bririvan.model;

import java.util.List;

/** Plan theme names grouped as the plan screens show them (PlanThemeGroup items). */
public final class PlanThemeData
{
  public List themeGroups;
}
