/*
 * Wraps a list of TempOrder lines, which stays null until setShoes is called.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class TempOrderList {

	private List<TempOrder> shoes;

	public List<TempOrder> getShoes() {
		return shoes;
	}

	public void setShoes(List<TempOrder> shoes) {
		this.shoes = shoes;
	}
}
