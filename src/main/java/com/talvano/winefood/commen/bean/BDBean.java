/*
 * Holds the waypoint list as BDPlanBean entries.
 */
package com.talvano.winefood.commen.bean;

import java.util.List;

/**
 * 百度导航中间点
 */
public class BDBean {
    public List<BDPlanBean> viaPoints;
}
