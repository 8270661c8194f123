/*
 * Declares two callbacks: onDone without arguments and onButtonClicked with an int tag.
 */
package com.jalnotia.chinesewriting.ui.custom;

public interface OnHandWriteListener {

    void onDone();

    void onButtonClicked(int tag);
}
