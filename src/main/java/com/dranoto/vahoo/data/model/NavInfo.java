/*
 * Holds the navigation configuration. It has integer settings for version checks, default launch
 * item, navigation mode, network error retries, item total and version; the list of ItemsInfo
 * columns; two service URLs; and a Base64 background. It can travel through Java serialization or
 * an Android Parcel. In the parcel the eight ints come first, then the item list, then the three
 * strings, and createFromParcel reads them back in exactly that order.
 */
package com.dranoto.vahoo.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 导航信息
 *
 */
public class NavInfo implements Parcelable, Serializable {

	/**
	 * Fixed so that serialized configurations stay readable after compatible changes.
	 */
	private static final long serialVersionUID = -824124639116080944L;

	/**
	 * 判断json版本的频率类型<br>
	 * 0按天1按月2按年
	 */
	private int CheckJsonVerFreqType;
	/**
	 * 判断json版本的间隔时间
	 */
	private int CheckJsonVerTime;

	/**
	 * 默认加载项下标
	 */
	private int DefaultLaunchItem;
	/**
	 * 导航模式
	 */
	private int NavMode;

	/**
	 * 导航日志，错误尝试次数
	 */
	private int NetErrorRetryCount;
	/**
	 * 导航日志，错误尝试类型<br>
	 * 0不重试1去服务器取得新的配置2使用本地配置
	 */
	private int NetErrorRetryFlag;
	/**
	 * 总栏目数量
	 */
	private int TotalItem;
	/**
	 * 版本号
	 */
	private int Version;

	/**
	 * 栏目详细
	 */
	private ArrayList<ItemsInfo> DetailData;

	/**
	 * 足迹服务地址
	 */
	private String FootMatchUrl;

	/**
	 * 晒一晒服地址
	 */
	private String ShaoyishaoUrl;

	/**
	 * 导航背景(Base64)
	 */
	private String NavBackground;

	public int getCheckJsonVerFreqType() {
		return CheckJsonVerFreqType;
	}

	public int getCheckJsonVerTime() {
		return CheckJsonVerTime;
	}

	public int getDefaultLaunchItem() {
		return DefaultLaunchItem;
	}

	/**
	 * Returns the stored list itself. TotalItem is a separate field and is not derived from this
	 * list's size.
	 */
	public ArrayList<ItemsInfo> getDetailData() {
		return DetailData;
	}

	public String getFootMatchUrl() {
		return FootMatchUrl;
	}

	public String getNavBackground() {
		return NavBackground;
	}

	public int getNavMode() {
		return NavMode;
	}

	public int getNetErrorRetryCount() {
		return NetErrorRetryCount;
	}

	public int getNetErrorRetryFlag() {
		return NetErrorRetryFlag;
	}

	public String getShaoyishaoUrl() {
		return ShaoyishaoUrl;
	}

	public int getTotalItem() {
		return TotalItem;
	}

	public int getVersion() {
		return Version;
	}

	public void setCheckJsonVerFreqType(int checkJsonVerFreqType) {
		CheckJsonVerFreqType = checkJsonVerFreqType;
	}

	public void setCheckJsonVerTime(int checkJsonVerTime) {
		CheckJsonVerTime = checkJsonVerTime;
	}

	public void setDefaultLaunchItem(int defaultLaunchItem) {
		DefaultLaunchItem = defaultLaunchItem;
	}

	/**
	 * Stores the given list reference without copying it.
	 */
	public void setDetailData(ArrayList<ItemsInfo> detailData) {
		DetailData = detailData;
	}

	public void setFootMatchUrl(String footMatchUrl) {
		FootMatchUrl = footMatchUrl;
	}

	public void setNavBackground(String navBackground) {
		NavBackground = navBackground;
	}

	public void setNavMode(int navMode) {
		NavMode = navMode;
	}

	public void setNetErrorRetryCount(int netErrorRetryCount) {
		NetErrorRetryCount = netErrorRetryCount;
	}

	public void setNetErrorRetryFlag(int netErrorRetryFlag) {
		NetErrorRetryFlag = netErrorRetryFlag;
	}

	public void setShaoyishaoUrl(String shaoyishaoUrl) {
		ShaoyishaoUrl = shaoyishaoUrl;
	}

	public void setTotalItem(int totalItem) {
		TotalItem = totalItem;
	}

	public void setVersion(int version) {
		Version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the eight ints in the same order the reader expects them. The flags argument is not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CheckJsonVerFreqType);
		dest.writeInt(CheckJsonVerTime);
		dest.writeInt(DefaultLaunchItem);
		dest.writeInt(NavMode);
		dest.writeInt(NetErrorRetryCount);
		dest.writeInt(NetErrorRetryFlag);
		dest.writeInt(TotalItem);
		dest.writeInt(Version);
		// Writes the element count and then each ItemsInfo through its own writeToParcel, or -1
		// for a null list. An unset DetailData therefore comes back null rather than empty, and
		// null elements come back as null.
		dest.writeTypedList(DetailData);
		dest.writeString(FootMatchUrl);
		dest.writeString(ShaoyishaoUrl);
		dest.writeString(NavBackground);
	}

	/**
	 * Android calls this CREATOR to rebuild a NavInfo from a Parcel.
	 */
	public static final Creator<NavInfo> CREATOR = new Creator<NavInfo>() {
		@Override
		public NavInfo createFromParcel(Parcel source) {
			// Starts from the no-argument constructor; every field is then overwritten from the
			// parcel.
			NavInfo mNavInfo = new NavInfo();
			mNavInfo.setCheckJsonVerFreqType(source.readInt());
			mNavInfo.setCheckJsonVerTime(source.readInt());
			mNavInfo.setDefaultLaunchItem(source.readInt());
			mNavInfo.setNavMode(source.readInt());
			mNavInfo.setNetErrorRetryCount(source.readInt());
			mNavInfo.setNetErrorRetryFlag(source.readInt());
			mNavInfo.setTotalItem(source.readInt());
			mNavInfo.setVersion(source.readInt());
			// read back in the same format writeTypedList produced
			mNavInfo.setDetailData(source.createTypedArrayList(ItemsInfo.CREATOR));
			mNavInfo.setFootMatchUrl(source.readString());
			mNavInfo.setShaoyishaoUrl(source.readString());
			mNavInfo.setNavBackground(source.readString());
			return mNavInfo;
		}

		// Lets Parcel allocate a NavInfo array of the requested size.
		@Override
		public NavInfo[] newArray(int size) {
			return new NavInfo[size];
		}
	};
}
