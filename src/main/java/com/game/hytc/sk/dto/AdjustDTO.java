/*
 * Serializable holder pairing an app token with an event name. The fields are set either through
 * the two-argument constructor or through the setters, and they stay null after the no-argument
 * constructor.
 */
package com.game.hytc.sk.dto;

import java.io.Serializable;

public class AdjustDTO implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -1682231450040695677L;
	
	private String appToken;
	
	private String  eventName;

	public AdjustDTO(){
		super();
	}
	
	
	public AdjustDTO(String appToken, String eventName){
		super();
		this.appToken = appToken;
		this.eventName = eventName;
	}


	public String getAppToken() {
		return appToken;
	}


	public String getEventName() {
		return eventName;
	}


	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}


	public void setEventName(String eventName) {
		this.eventName = eventName;
	}


	
}
