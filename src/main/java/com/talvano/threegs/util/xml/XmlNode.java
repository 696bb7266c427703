package com.talvano.threegs.util.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a parsed XML document: its name, attributes, text and child elements.
 */
public class XmlNode {
    private final String name;
    /**
     * Keyed by name, so a repeated attribute replaces the earlier value, and the source order is
     * not kept.
     */
    private final Map<String, String> attributes = new HashMap<>();
    /**
     * Kept in document order, which is why getChild answers with the first match.
     */
    private final List<XmlNode> children = new ArrayList<>();
    private String data;

    public XmlNode(String name) {
        this.name = name;
    }

    public void addAttribute(String attr, String value) {
        attributes.put(attr, value);
    }

    public void addChild(XmlNode child) {
        children.add(child);
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The first child element with this name, or null.
     */
    public XmlNode getChild(String childName) {
        for (XmlNode child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }
}
