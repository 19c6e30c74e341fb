/*
 * Declares static native methods through which the Java billing and ad code notifies the game;
 * their implementations live in native code.
 */
package com.game.hytc.sk;

public class GameJ2C {
	/** 关闭支付层UI
	 **/
	public static native void closePayUI(int idx);

	/** 插入支付埋点
	 * @param orderInfo 传入谷歌返回给的信息
	 **/
	public static native void inserPLog(String orderInfo,int goodidx);
	
	/**
	 * 更新游戏声音接口
	 */
	public static native void updateGameSound(int isopen);
	
	public static native void uploadData();
	
	/** 视频广告结束发放奖励回调
	 **/
	public static native void videoAdReward();
}
