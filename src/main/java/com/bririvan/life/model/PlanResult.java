/*
 * Response model carrying only a plan id besides the inherited fields.
 */
package com.bririvan.life.model;

import java.io.Serializable;

public final class PlanResult extends ApiResponse
  implements Serializable
{
  public Integer id;
}
