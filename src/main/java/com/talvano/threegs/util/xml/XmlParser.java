/*
 * Builds an in-memory tree of XmlNode objects from an XML stream with Android's pull parser and
 * returns the "COLLADA" child of a synthetic root. parse turns off namespace processing, wraps the
 * document in a root named "xml" and hands it to the recursive loadNode. loadNode reads events
 * until its element's end tag. Parser and IO failures are rethrown as RuntimeException, and the
 * stream is closed on every path.
 */
package com.talvano.threegs.util.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
    public static XmlNode parse(InputStream in){
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            if(parser.getEventType() == XmlPullParser.START_DOCUMENT){
                XmlNode root = new XmlNode("xml");
                loadNode(parser,root);
                return root.getChild("COLLADA");
            }
            else return null;
        } catch (XmlPullParserException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }finally {
            try {
                in.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * Each call fills one element: child start tags recurse, and the call returns on the first
     * END_TAG, which belongs to its own element. At the top level it runs until END_DOCUMENT
     * instead.
     */
    private static void loadNode(XmlPullParser parser, XmlNode root) throws XmlPullParserException, IOException {
        int type = parser.next();
        while(type!=XmlPullParser.END_DOCUMENT){
            if(type==XmlPullParser.START_TAG){
                XmlNode child = new XmlNode(parser.getName());
                for(int i=0;i<parser.getAttributeCount();++i){
                    child.addAttribute(parser.getAttributeName(i),parser.getAttributeValue(i));
                }
                root.addChild(child);
                loadNode(parser,child);
            }
            else if(type==XmlPullParser.END_TAG){
                return;
            }
            else if(type==XmlPullParser.TEXT){
                // Text goes to the element whose start tag opened the current call.
                root.setData(parser.getText());
            }
            type = parser.next();
        }
    }
}
