/*
 * Result holding a list of collection records, with has_total kept as a string.
 */
package com.talvano.winefood.home.bean;

import java.util.List;

public class CollectionResult {

    /**
     * list : []
     * has_total : 0
     */

    public String has_total;
    public List<CollectionBean> list;
}
