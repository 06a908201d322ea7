/*
 * Holds one family member record. It has string ids for the family, member picture, guid, foot and
 * user; string title, sex and age; a list of store ids; and three boolean flags, isUserFoot,
 * isDefault and isScand. It implements Serializable, and all state is set and read through plain
 * accessors with no checks.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID, the id is computed from the class structure. Adding or
 * removing members changes it, and stored instances would then no longer deserialize.
 */
public class FamilyEntity implements Serializable {

	private String FamilyId;

	private String MemberUserPicId;

	private String MemeberTitle;

	private String MemeberGuid;

	private String MemeberSex;

	private String MemeberAge;

	/**
	 * The store id list is stored and returned as the same reference, so a caller that modifies it
	 * changes this entity.
	 */
	private List<String> MemeberStoreId;

	private String footId;

	private String MenberUserId;

	private boolean isUserFoot;

	private boolean isDefault;

	private boolean isScand;

	public String getFamilyId() {
		return FamilyId;
	}

	public String getFootId() {
		return footId;
	}

	public String getMemberUserPicId() {
		return MemberUserPicId;
	}

	public String getMemeberAge() {
		return MemeberAge;
	}

	public String getMemeberGuid() {
		return MemeberGuid;
	}

	public String getMemeberSex() {
		return MemeberSex;
	}

	public List<String> getMemeberStoreId() {
		return MemeberStoreId;
	}

	public String getMemeberTitle() {
		return MemeberTitle;
	}

	public String getMenberUserId() {
		return MenberUserId;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public boolean isScand() {
		return isScand;
	}

	public boolean isUserFoot() {
		return isUserFoot;
	}

	/**
	 * Setters drop the is prefix: setDefault, setScand and setUserFoot pair with isDefault,
	 * isScand and isUserFoot.
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setFamilyId(String familyId) {
		FamilyId = familyId;
	}

	public void setFootId(String footId) {
		this.footId = footId;
	}

	public void setMemberUserPicId(String memberUserPicId) {
		MemberUserPicId = memberUserPicId;
	}

	public void setMemeberAge(String memeberAge) {
		MemeberAge = memeberAge;
	}

	public void setMemeberGuid(String memeberGuid) {
		MemeberGuid = memeberGuid;
	}

	public void setMemeberSex(String memeberSex) {
		MemeberSex = memeberSex;
	}

	public void setMemeberStoreId(List<String> memeberStoreId) {
		MemeberStoreId = memeberStoreId;
	}

	public void setMemeberTitle(String memeberTitle) {
		MemeberTitle = memeberTitle;
	}

	public void setMenberUserId(String menberUserId) {
		MenberUserId = menberUserId;
	}

	public void setScand(boolean isScand) {
		this.isScand = isScand;
	}

	public void setUserFoot(boolean isUserFoot) {
		this.isUserFoot = isUserFoot;
	}

}
