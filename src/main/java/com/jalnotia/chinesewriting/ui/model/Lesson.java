/*
 * Groups a list of ChineseText entries under an id and an integer type, with an optional native ad
 * attached, and joins the entries' text or pinyin into display strings. Parceling writes id,
 * listText and type in that order, and the Parcel constructor reads them back in the same order.
 * The ad is never written, so a copy rebuilt from a parcel has none.
 */
package com.jalnotia.chinesewriting.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class Lesson implements Parcelable {
    public static final int CONTENT_TYPE = 1;
    private int id;
    private List<ChineseText> listText;
    private int type;
    private UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves listText null; both join methods treat null the same as an empty list.
     */
    public Lesson() {
    }

    protected Lesson(Parcel in) {
        id = in.readInt();
        listText = in.createTypedArrayList(ChineseText.CREATOR);
        type = in.readInt();
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ChineseText> getListText() {
        return listText;
    }

    public void setListText(List<ChineseText> listText) {
        this.listText = listText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Each entry is preceded by three spaces, so entries "A" and "B" give "   A   B", with a
     * leading gap. A null or empty list gives "".
     */
    public String getTextChinese() {
        StringBuilder stringBuilder = new StringBuilder();

        if (listText != null && listText.size() > 0) {
            for (ChineseText chineseText : listText) {
                stringBuilder.append("   ");
                stringBuilder.append(chineseText.getText());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the same way as getTextChinese but uses getPinyin, so both strings have the same
     * per-entry spacing.
     */
    public String getPinYinChinese() {
        StringBuilder stringBuilder = new StringBuilder();
        if (listText != null && listText.size() > 0) {
            for (ChineseText chineseText : listText) {
                stringBuilder.append("   ");
                stringBuilder.append(chineseText.getPinyin());
            }
        }
        return stringBuilder.toString();
    }

    public static int getContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeTypedList(listText);
        parcel.writeInt(type);
    }
}
