/*
 * Callback run when an action finishes, e.g. GameServices.purchase.
 */
package com.altatro.pocketsudoku;

public interface DoneCallback {

    void onDone();
}
