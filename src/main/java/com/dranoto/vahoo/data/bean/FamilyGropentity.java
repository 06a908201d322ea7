/*
 * Holds a family's creator title, family title and list of FamilyEntity members; setters store the
 * given references as they are and getters return them, with no copying or checks.
 */
package com.dranoto.vahoo.data.bean;

import com.dranoto.vahoo.data.model.FamilyEntity;

import java.util.List;

public class FamilyGropentity {
	private String CreatorTitle;
	private String FamilyTitle;
	private List<FamilyEntity> MemberList;
	public String getCreatorTitle() {
		return CreatorTitle;
	}
	public String getFamilyTitle() {
		return FamilyTitle;
	}
	public List<FamilyEntity> getMemberList() {
		return MemberList;
	}
	public void setCreatorTitle(String creatorTitle) {
		CreatorTitle = creatorTitle;
	}
	public void setFamilyTitle(String familyTitle) {
		FamilyTitle = familyTitle;
	}
	public void setMemberList(List<FamilyEntity> memberList) {
		MemberList = memberList;
	}
	
	
}
