/*
 * The four kinds of history row; each History subclass passes one to its base class.
 */
package com.aldano.sf.model;

public enum HistoryType {
    HEADER,
    DATE,
    ITEM,
    MOVIE
}
