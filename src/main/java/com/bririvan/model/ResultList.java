/*
 * Serializable; code starts at 0 and message starts empty, but the raw items list stays null until
 * assigned.
 */
package com.bririvan.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResultList implements Serializable {
   public Integer code = 0;
   public String message = "";
   public ArrayList items;
}
