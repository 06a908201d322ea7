/*
 * Top-level model of a "Me" page configuration filled by Gson. It carries a version, JSON-check
 * settings, retry settings, a list of MeGroupBean item groups and a list of MeTitleBean title
 * buttons. Every field maps to a JSON key of the same name. The nested bean classes are also
 * Serializable, so the whole tree can pass through Java serialization.
 */
package com.dranoto.vahoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeBaseBean implements Serializable{
	@SerializedName("CheckJsonVerFreqType")
	private int CheckJsonVerFreqType;
	@SerializedName("CheckJsonVerTime")
	private int CheckJsonVerTime;
	/**
	 * If the JSON lacks this key the list stays null, and TitleRightButtonData behaves the same
	 * way, so check for null before iterating either list.
	 */
	@SerializedName("ItemGroups")
	private List<MeGroupBean> ItemGroups;
	@SerializedName("ItemHeaderFlag")
	private int ItemHeaderFlag;
	/**
	 * An absent integer key, such as this retry count, leaves the field at 0; nothing here
	 * validates ranges or ties a count to its flag.
	 */
	@SerializedName("NetErrorRetryCount")
	private int NetErrorRetryCount;
	@SerializedName("NetErrorRetryFlag")
	private int NetErrorRetryFlag;
	@SerializedName("TitleRightButtonData")
	private List<MeTitleBean> TitleRightButtonData;
	@SerializedName("TitleRightButtonFlag")
	private int TitleRightButtonFlag;
	/**
	 * Version is stored as a plain int; this class compares nothing, so deciding whether a stored
	 * copy is outdated happens elsewhere.
	 */
	@SerializedName("Version")
	private int Version;
	public int getCheckJsonVerFreqType() {
		return CheckJsonVerFreqType;
	}
	public int getCheckJsonVerTime() {
		return CheckJsonVerTime;
	}
	public List<MeGroupBean> getItemGroups() {
		return ItemGroups;
	}
	public int getItemHeaderFlag() {
		return ItemHeaderFlag;
	}
	public int getNetErrorRetryCount() {
		return NetErrorRetryCount;
	}
	public int getNetErrorRetryFlag() {
		return NetErrorRetryFlag;
	}
	public List<MeTitleBean> getTitleRightButtonData() {
		return TitleRightButtonData;
	}
	public int getTitleRightButtonFlag() {
		return TitleRightButtonFlag;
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
	public void setItemGroups(List<MeGroupBean> itemGroups) {
		ItemGroups = itemGroups;
	}
	public void setItemHeaderFlag(int itemHeaderFlag) {
		ItemHeaderFlag = itemHeaderFlag;
	}
	public void setNetErrorRetryCount(int netErrorRetryCount) {
		NetErrorRetryCount = netErrorRetryCount;
	}
	public void setNetErrorRetryFlag(int netErrorRetryFlag) {
		NetErrorRetryFlag = netErrorRetryFlag;
	}
	public void setTitleRightButtonData(List<MeTitleBean> titleRightButtonData) {
		TitleRightButtonData = titleRightButtonData;
	}
	public void setTitleRightButtonFlag(int titleRightButtonFlag) {
		TitleRightButtonFlag = titleRightButtonFlag;
	}
	public void setVersion(int version) {
		Version = version;
	}
	
}
