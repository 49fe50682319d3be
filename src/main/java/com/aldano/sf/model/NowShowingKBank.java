/*
 * A now-showing list entry with no fields of its own, typed KBANK.
 */
package com.aldano.sf.model;

public class NowShowingKBank extends BaseNowShowingItem {

    public NowShowingKBank() {
        super(NowShowingType.KBANK);
    }
}
