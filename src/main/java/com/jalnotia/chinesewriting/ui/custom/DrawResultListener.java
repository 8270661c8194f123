/*
 * A callback whose onResult does nothing; subclasses override it to receive DrawView's boolean
 * result.
 */
package com.jalnotia.chinesewriting.ui.custom;

public class DrawResultListener {
    public void onResult(boolean isCorrect) {

    }

}
