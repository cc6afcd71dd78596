package com.cc.appcan;

/**
 * Body of uexAlibc.cbShow on payment, written by Gson: {"status":"1","data":data}.
 */
public class PayData {

	private String status;
	private Data data;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
