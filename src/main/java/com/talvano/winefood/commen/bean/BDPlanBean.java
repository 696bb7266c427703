/*
 * One waypoint: longitude, latitude and display name, all nullable.
 */
package com.talvano.winefood.commen.bean;

/**
 * 百度导航中间点
 */
public class BDPlanBean {
    public Double lng;
    public Double lat;
    public String name;
}
