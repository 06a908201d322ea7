/*
 * One group of "Me" page entries: an integer GroupId and its ordered list of MeItemBean items,
 * read by Gson from same-named keys; Items stays null when the key is absent.
 */
package com.dranoto.vahoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeGroupBean implements Serializable {
	@SerializedName("GroupId")
	private int GroupId;
	@SerializedName("Items")
	private List<MeItemBean> Items;

	public int getGroupId() {
		return GroupId;
	}

	public List<MeItemBean> getItems() {
		return Items;
	}

	public void setGroupId(int groupId) {
		GroupId = groupId;
	}

	public void setItems(List<MeItemBean> items) {
		Items = items;
	}

}
