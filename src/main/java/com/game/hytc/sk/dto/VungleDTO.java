/*
 * Serializable holder for an app id and one placement id. VungleUtil reads both through
 * Constants.getVungleInfo() when it loads, to initialize the SDK and to load and play ads. The
 * fields stay null after the no-argument constructor until the setters run.
 */
package com.game.hytc.sk.dto;

import java.io.Serializable;

public class VungleDTO implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 8617349358362887506L;
	
	/**
	 * 应用ID
	 */
	private String app_id;
	
	private String  placementIdForLevel;

	public VungleDTO(){
		super();
	}
	
	
	public VungleDTO(String app_id, String placementIdForLevel){
		super();
		this.app_id = app_id;
		this.placementIdForLevel = placementIdForLevel;
	}


	public String getApp_id() {
		return app_id;
	}


	public String getPlacementIdForLevel() {
		return placementIdForLevel;
	}


	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}


	public void setPlacementIdForLevel(String placementIdForLevel) {
		this.placementIdForLevel = placementIdForLevel;
	}

		
}
