/*
 * Serializable holder pairing an app id with an app signature. The fields are filled either by the
 * two-argument constructor or by the setters, and they remain null after the no-argument
 * constructor until set.
 */
package com.game.hytc.sk.dto;

import java.io.Serializable;

public class ChartBoostDTO implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 3069217342923311845L;
	
	/**
	 * 应用ID
	 */
	private String appId;
	
	private String  appSignature;

	public ChartBoostDTO(){
		super();
	}
	
	
	public ChartBoostDTO(String appId, String appSignature){
		super();
		this.appId = appId;
		this.appSignature = appSignature;
	}


	public String getAppId() {
		return appId;
	}


	public String getAppSignature() {
		return appSignature;
	}


	public void setAppId(String appId) {
		this.appId = appId;
	}


	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}


	
}
