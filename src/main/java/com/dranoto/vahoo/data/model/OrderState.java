/*
 * Holds a state's code, name and url as three strings. The fields start with capitals, so the
 * setters assign them without this, because the parameter names differ in case.
 */
package com.dranoto.vahoo.data.model;

public class OrderState {
	private String StateCode;
	private String StateName;
	private String StateUrl;
	public String getStateCode() {
		return StateCode;
	}
	public String getStateName() {
		return StateName;
	}
	public String getStateUrl() {
		return StateUrl;
	}
	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public void setStateUrl(String stateUrl) {
		StateUrl = stateUrl;
	}	
}
