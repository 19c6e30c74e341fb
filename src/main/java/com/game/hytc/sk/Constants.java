/*
 * Chooses between two build variants of the game from the running package name and hands out the
 * settings for that variant: store and analytics keys, ad network ids, a language code and billing
 * error messages. init sets the single static flag that every getter reads, so it has to run
 * before them. Until then, and for any package name other than the JJTS value, the SECRET_KINGDOM
 * values are returned. Each DTO getter builds a new object on every call.
 */
package com.game.hytc.sk;

import android.app.Application;

import com.game.hytc.sk.dto.AdjustDTO;
import com.game.hytc.sk.dto.ChartBoostDTO;
import com.game.hytc.sk.dto.VungleDTO;

public class Constants {
	/**
	 * Pairs a package name (value) with a display label (descr); init compares the running package
	 * only against the JJTS value.
	 */
	public enum PACKAGE_TYPE{
		SECRET_KINGDOM("com.game.hytc.sk","Secret Kingdom"),
		JJTS("com.game.hytc.jjts","jjts");
		
		public String value;
		public String descr;
		
		PACKAGE_TYPE(String value,String descr){
			this.value = value;
			this.descr = descr;
		}
	}
	private static Application application = null;
	
	/**
	 * Stays true unless init saw the JJTS package name; every getter branches on it.
	 */
	private static boolean isEnglish = true;
	
	/**
	 * An exception while reading the package name is printed, and the flag keeps its current
	 * value.
	 */
	public static void init(Application mapplication){
		application = mapplication;
		try {
			String packageName = application.getPackageName();
			
			if(Constants.PACKAGE_TYPE.JJTS.value.equals(packageName)){
				isEnglish = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns one of the two enum package names rather than the real one, so any unrecognized
	 * package yields the SECRET_KINGDOM value.
	 */
	public static String getPakcageName(){
		if(isEnglish)
			return Constants.PACKAGE_TYPE.SECRET_KINGDOM.value;
		else{
			return Constants.PACKAGE_TYPE.JJTS.value;
		}
	}
	
	/**
	 * Returns the ResourceBundle base name that LanguageUtil loads.
	 */
	public static String getLanguage(){
		if(isEnglish)
			return "Lang_en_US";
		else
			return "Lang_zh_CN";
	}

	// 给Google Play的通信设定(输入谷歌后台获得到的RSA公钥)
	public static String getBase64EncodedPublicKey(){
		if(isEnglish)
			return "YOUR_GOOGLE_PLAY_PUBLIC_KEY_EN";
		else
			return "YOUR_GOOGLE_PLAY_PUBLIC_KEY_ZH";
	}
	
	public static String getTalkingDataInfo() {
		if(isEnglish)
			return "YOUR_TALKINGDATA_APP_ID_EN";
		else
			return "YOUR_TALKINGDATA_APP_ID_ZH";
	}
	
	/**
	 * Starts from the SECRET_KINGDOM tokens and overwrites both fields for the JJTS variant.
	 */
	public static AdjustDTO getAdjustInfo(){
		AdjustDTO adjustDTO = new AdjustDTO("YOUR_ADJUST_APP_TOKEN_EN","YOUR_ADJUST_EVENT_TOKEN_EN");
		if(!isEnglish){
			adjustDTO.setAppToken("YOUR_ADJUST_APP_TOKEN_ZH");
			adjustDTO.setEventName("YOUR_ADJUST_EVENT_TOKEN_ZH");
		}
		return adjustDTO;
	}
	
	public static ChartBoostDTO getChartBoostInfo(){
		ChartBoostDTO chartBoostDTO = new ChartBoostDTO("YOUR_CHARTBOOST_APP_ID_EN", "YOUR_CHARTBOOST_APP_SIGNATURE_EN");
		if(!isEnglish){
			chartBoostDTO.setAppId("YOUR_CHARTBOOST_APP_ID_ZH");
			chartBoostDTO.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE_ZH");
		}
		return chartBoostDTO;
	}
	
	public static VungleDTO getVungleInfo(){
		VungleDTO vungleDTO = new VungleDTO("YOUR_VUNGLE_APP_ID_EN","YOUR_VUNGLE_PLACEMENT_ID_EN");
		if(!isEnglish){
			vungleDTO.setApp_id("YOUR_VUNGLE_APP_ID_ZH");
			vungleDTO.setPlacementIdForLevel("YOUR_VUNGLE_PLACEMENT_ID_ZH");
		}
		return vungleDTO;
	}
	
	/**
	 * Looks up a billing message by key in the current variant's language; an unknown key returns
	 * an empty string. Some messages end with a colon because callers append the billing result to
	 * them.
	 */
	public static String getGooglePayString(String key){
		String value = "";
		if("google_play_setup_isSuccess".equals(key)){
			if(isEnglish)
				value = "Initializing in-app billing failed:";
			else
				value = "初始化in-app billing失敗:";
		}else if("google_play_query_inventory".equals(key)){
			if(isEnglish)
				value = "Query purchased product failed:";
			else
				value = "查詢購買過的產品失敗:";
		}else if("google_play_purchase_failure".equals(key)){
			if(isEnglish)
				value = "The purchase is not completed！";
			else
				value = "購買未完成！";
		}else if("google_play_purchase_failure_verify".equals(key)){
			if(isEnglish)
				value = "Purchase failed, verification is not passed！";
			else
				value = "購買失敗， 驗證不通過！";
		}else if("google_play_consume_failure".equals(key)){
			if(isEnglish)
				value = "Abnormal information：";
			else
				value = "異常信息：";
		}
		
		return value;
	}
}
