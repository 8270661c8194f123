/*
 * Holds one catalogue entry's fields and moves them through a Parcel in one fixed order: id, name,
 * des, icon, linkIcon, strpackage. Parcel values carry no field names, so the Parcel constructor
 * and writeToParcel must keep that same order. CREATOR is what Android calls to rebuild the
 * object, as AdmodJalnotiaAppActivity does with getParcelableExtra.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the publisher's catalogue, as JalnotiaAppDB reads it. Parcelable so that it can go
 * into an Intent extra.
 */
public class AppEntry implements Parcelable {
	private int id;
	private String name;
	private String des;
	private String icon;
	private String linkIcon;
	/**
	 * The package name that UtilFunction.gotoAppMarket turns into a store page.
	 */
	private String strpackage;

	public AppEntry() {
	}

	/**
	 * Reads in exactly writeToParcel's order, so a new field must be added at the same position in
	 * both methods.
	 */
	protected AppEntry(Parcel in) {
		id = in.readInt();
		name = in.readString();
		des = in.readString();
		icon = in.readString();
		linkIcon = in.readString();
		strpackage = in.readString();
	}

	public static final Creator<AppEntry> CREATOR = new Creator<AppEntry>() {
		@Override
		public AppEntry createFromParcel(Parcel in) {
			return new AppEntry(in);
		}

		@Override
		public AppEntry[] newArray(int size) {
			return new AppEntry[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLinkIcon(String linkIcon) {
		this.linkIcon = linkIcon;
	}

	public String getStrpackage() {
		return strpackage;
	}

	public void setStrpackage(String strpackage) {
		this.strpackage = strpackage;
	}

	@Override
	public int describeContents() {
		// 0 because none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(name);
		parcel.writeString(des);
		parcel.writeString(icon);
		parcel.writeString(linkIcon);
		parcel.writeString(strpackage);
	}
}
