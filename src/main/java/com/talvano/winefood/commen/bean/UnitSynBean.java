/*
 * Pairs a unit number with its unit name, both kept as strings.
 */
package com.talvano.winefood.commen.bean;

public class UnitSynBean {

    public String unitNum;
    public String unitName;

    public UnitSynBean(String unitNum, String unitName) {
        this.unitNum = unitNum;
        this.unitName = unitName;
    }
}
