/*
 * One title-bar button from the "Me" page JSON: two images, each a name with Base64 text, and an
 * action type with its parameter, all kept as raw strings for Gson to fill.
 */
package com.dranoto.vahoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeTitleBean implements Serializable {
	/**
	 * Nothing here decodes this text or checks that it is valid Base64; an absent key leaves it
	 * null.
	 */
	@SerializedName("ButtonBase64Data")
	private String ButtonBase64Data;
	@SerializedName("ButtonName")
	private String ButtonName;
	@SerializedName("ButtonNewBase64Data")
	private String ButtonNewBase64Data;
	@SerializedName("ButtonNewName")
	private String ButtonNewName;
	/**
	 * Uses the same two action keys as MeItemBean; this class only stores the strings and does not
	 * interpret them.
	 */
	@SerializedName("ItemActionPara")
	private String  ItemActionPara;
	@SerializedName("ItemActionType")
	private String  ItemActionType;
	
	public String getButtonBase64Data() {
		return ButtonBase64Data;
	}
	public String getButtonName() {
		return ButtonName;
	}
	public String getButtonNewBase64Data() {
		return ButtonNewBase64Data;
	}
	public String getButtonNewName() {
		return ButtonNewName;
	}
	public String getItemActionPara() {
		return ItemActionPara;
	}
	public String getItemActionType() {
		return ItemActionType;
	}
	public void setButtonBase64Data(String buttonBase64Data) {
		ButtonBase64Data = buttonBase64Data;
	}
	public void setButtonName(String buttonName) {
		ButtonName = buttonName;
	}
	public void setButtonNewBase64Data(String buttonNewBase64Data) {
		ButtonNewBase64Data = buttonNewBase64Data;
	}
	public void setButtonNewName(String buttonNewName) {
		ButtonNewName = buttonNewName;
	}
	public void setItemActionPara(String itemActionPara) {
		ItemActionPara = itemActionPara;
	}
	public void setItemActionType(String itemActionType) {
		ItemActionType = itemActionType;
	}

}
