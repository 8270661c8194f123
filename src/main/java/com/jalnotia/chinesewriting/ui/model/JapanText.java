/*
 * Holds one written character entry: its text, a lowercased romaji key, an id, a kana type,
 * optional writing text, and stroke paths parsed from a compact string. Every constructor runs the
 * stroke string through getStrokes, which splits it into strokes and points and reads each
 * coordinate with getNum. The Parcelable part carries only id, text, romaji and textWriting, so an
 * entry rebuilt from a parcel has null strokes and a null type.
 */
package com.jalnotia.chinesewriting.ui.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JapanText implements Parcelable
{

    private List<List<Point>> strokes;
    private String text;
    private int id;
    private String romaji;
    private KanaType type;
    private String textWriting;
    public static final Parcelable.Creator<JapanText> CREATOR = new Parcelable.Creator<JapanText>()
    {
        @Override
        public JapanText createFromParcel(Parcel in)
        {
            return new JapanText(in);
        }

        @Override
        public JapanText[] newArray(int size)
        {
            return new JapanText[size];
        }
    };
    public JapanText(String romaji, int id, String text, String strokes)
    {
        // The constructors lowercase romaji, but setRomaji stores its argument unchanged. A null
        // romaji throws NullPointerException here.
        this.romaji = romaji.toLowerCase();
        this.id = id;
        this.text = text;
        this.strokes = getStrokes(strokes);
        // The constructors that take no KanaType default it to Hiragana.
        this.type = KanaType.Hiragana;
    }
    public JapanText(String romaji, int id, String text, String strokes, KanaType type)
    {
        this.romaji = romaji.toLowerCase();
        this.id = id;
        this.text = text;
        this.strokes = getStrokes(strokes);
        this.type = type;
    }
    public JapanText(String romaji, int id, String text, String strokes, String textWriting)
    {
        this.romaji = romaji.toLowerCase();
        this.id = id;
        this.text = text;
        this.strokes = getStrokes(strokes);
        this.type = KanaType.Hiragana;
        this.textWriting = textWriting;
    }
    public JapanText(String romaji, int id, String text, String strokes, KanaType type, String textWriting)
    {
        this.romaji = romaji.toLowerCase();
        this.id = id;
        this.text = text;
        this.strokes = getStrokes(strokes);
        this.type = type;
        this.textWriting = textWriting;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other mixes up the values.
     */
    protected JapanText(Parcel in)
    {
        id = in.readInt();
        text = in.readString();
        romaji = in.readString();
        textWriting = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(romaji);
        dest.writeString(textWriting);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getRomaji()
    {
        return romaji;
    }

    public void setRomaji(String romaji)
    {
        this.romaji = romaji;
    }

    public List<List<Point>> getStrokes()
    {
        return strokes;
    }

    public void setStrokes(List<List<Point>> strokes)
    {
        this.strokes = strokes;
    }

    public KanaType getType()
    {
        return type;
    }

    public void setType(KanaType type)
    {
        this.type = type;
    }

    /**
     * Expects strokes separated by ';', points separated by a single space, and x and y separated
     * by a comma. For example, "10,20 30,40;5,5" gives two strokes, [(10,20),(30,40)] and [(5,5)].
     * Null yields an empty list. An empty string, or a point without a comma, leaves xy[1] out of
     * range and throws ArrayIndexOutOfBoundsException.
     */
    public static List<List<Point>> getStrokes(String strokes)
    {
        List<List<Point>> strokesList = new ArrayList<>();
        if (strokes != null)
        {
            for (String strokeStr : strokes.split(";"))
            {
                List<Point> stroke = new ArrayList<>();
                strokesList.add(stroke);
                for (String points : strokeStr.split(" "))
                {
                    String[] xy = points.split(",");
                    stroke.add(new Point(getNum(xy[0]), getNum(xy[1])));
                }
            }
        }
        return strokesList;
    }

    public String getTextWriting()
    {
        return textWriting;
    }

    public void setTextWriting(String textWriting)
    {
        this.textWriting = textWriting;
    }

    /**
     * Cuts at the first underscore, so "shi_2" displays as "shi"; romaji without an underscore is
     * returned whole.
     */
    public String getDisplayRomaji()
    {
        if (romaji.contains("_"))
            return romaji.substring(0, romaji.indexOf("_"));
        else
            return romaji;
    }

    /**
     * Keeps only digit characters and builds the value left to right, so "-12.5" gives 125 and ""
     * gives 0. Signs and decimal points are dropped, and long digit runs overflow int without
     * error.
     */
    public static int getNum(String s)
    {
        int result = 0;
        for (int i = 0; i < s.length(); i++)
        {
            if (Character.isDigit(s.charAt(i)))
                result = result * 10 + Integer.parseInt(s.charAt(i) + "");
        }
        return result;
    }

    public enum KanaType
    {
        Hiragana, Katakana
    }
}
