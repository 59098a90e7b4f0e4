/*
 * Primitive id and count beside a TravelPlan, a LinkBean author and a title string.
 */
package com.bririvan.model;

public final class OrderBean {
    public int id;
    public int count;
    public TravelPlan plan;
    public LinkBean author;
    public String title;
}
