/*
 * A value of three strings with no setters, built by MyCustomApplication from lessons.json and
 * passed as a Parcelable. Parceling writes and reads the fields in one order, so the Parcel
 * constructor and writeToParcel must change together.
 */
package com.jalnotia.chinesewriting.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One character of a lesson: the character, its pinyin with tone marks and its numbered pinyin,
 * which also names the character's raw audio clip.
 */
public class ChineseText implements Parcelable {
    private String text;
    private String pinyin;
    private String pinyinNumber;

    public ChineseText(String text, String pinyin, String pinyinNumber) {
        this.text = text;
        this.pinyin = pinyin;
        this.pinyinNumber = pinyinNumber;
    }

    /**
     * Reads in writeToParcel's order: text, pinyin, pinyinNumber.
     */
    protected ChineseText(Parcel in) {
        text = in.readString();
        pinyin = in.readString();
        pinyinNumber = in.readString();
    }

    public static final Creator<ChineseText> CREATOR = new Creator<ChineseText>() {
        @Override
        public ChineseText createFromParcel(Parcel in) {
            return new ChineseText(in);
        }

        @Override
        public ChineseText[] newArray(int size) {
            return new ChineseText[size];
        }
    };

    public String getText() {
        return text;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Audio.speak trims this and looks it up as a raw resource name; with no match it speaks the
     * character instead.
     */
    public String getPinyinNumber() {
        return pinyinNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(pinyin);
        parcel.writeString(pinyinNumber);
    }
}
