/*
 * Integer codes for the two kinds of coming-soon list rows: header (0) and item (1).
 */
package com.aldano.sf.model;

public class ComingSoonItemType {
    public static final int HEADER = 0;
    public static final int ITEM = 1;
}
