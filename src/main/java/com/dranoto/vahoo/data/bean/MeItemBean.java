/*
 * One "Me" page entry as Gson reads it: display text and description, an arrow flag, an action
 * type with its parameter string, and two images, each given as a name plus Base64 text. All
 * values are kept as raw strings or ints; nothing here decodes images or interprets actions.
 */
package com.dranoto.vahoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeItemBean implements Serializable {
	/**
	 * Stored as an int rather than a boolean, so any value in the JSON is kept; this class does
	 * not define which values mean the arrow is shown.
	 */
	@SerializedName("HasRightArrowFlag")
	private int HasRightArrowFlag;
	@SerializedName("ItemActionPara")
	private String ItemActionPara;
	@SerializedName("ItemActionType")
	private String ItemActionType;
	@SerializedName("ItemDescription")
	private String ItemDescription;
	/**
	 * Holds the image exactly as received, as encoded text; nothing here decodes it, and it is
	 * null when the key is absent.
	 */
	@SerializedName("ItemImgBase64Data")
	private String ItemImgBase64Data;
	@SerializedName("ItemImgName")
	private String ItemImgName;
	/**
	 * Pairs with ItemImgNewName in the same name-plus-data form as the first image; the class
	 * keeps both pairs separately and chooses neither.
	 */
	@SerializedName("ItemImgNewBase64Data")
	private String ItemImgNewBase64Data;
	@SerializedName("ItemImgNewName")
	private String ItemImgNewName;
	@SerializedName("ItemText")
	private String ItemText;

	public int getHasRightArrowFlag() {
		return HasRightArrowFlag;
	}

	public String getItemActionPara() {
		return ItemActionPara;
	}

	public String getItemActionType() {
		return ItemActionType;
	}

	public String getItemDescription() {
		return ItemDescription;
	}

	public String getItemImgBase64Data() {
		return ItemImgBase64Data;
	}

	public String getItemImgName() {
		return ItemImgName;
	}

	public String getItemImgNewBase64Data() {
		return ItemImgNewBase64Data;
	}

	public String getItemImgNewName() {
		return ItemImgNewName;
	}

	public String getItemText() {
		return ItemText;
	}

	public void setHasRightArrowFlag(int hasRightArrowFlag) {
		HasRightArrowFlag = hasRightArrowFlag;
	}

	public void setItemActionPara(String itemActionPara) {
		ItemActionPara = itemActionPara;
	}

	public void setItemActionType(String itemActionType) {
		ItemActionType = itemActionType;
	}

	public void setItemDescription(String itemDescription) {
		ItemDescription = itemDescription;
	}

	public void setItemImgBase64Data(String itemImgBase64Data) {
		ItemImgBase64Data = itemImgBase64Data;
	}

	public void setItemImgName(String itemImgName) {
		ItemImgName = itemImgName;
	}

	public void setItemImgNewBase64Data(String itemImgNewBase64Data) {
		ItemImgNewBase64Data = itemImgNewBase64Data;
	}

	public void setItemImgNewName(String itemImgNewName) {
		ItemImgNewName = itemImgNewName;
	}

	public void setItemText(String itemText) {
		ItemText = itemText;
	}

}
