package com.cc.appcan;

import java.util.List;

/**
 * The payment in uexAlibc.cbShow: the paid and the failed orders.
 */
public class Data {

	private int describe;
	private List<Long> fail;
	private List<Long> success;

	public void setDescribe(int describe) {
		this.describe = describe;
	}

	public void setFail(List<Long> fail) {
		this.fail = fail;
	}

	public void setSuccess(List<Long> success) {
		this.success = success;
	}
}
