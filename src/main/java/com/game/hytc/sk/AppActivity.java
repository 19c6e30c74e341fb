/*
 * Cocos2d-x host activity that also serves as a static bridge between game script code and Android
 * services. Static methods report device and app info, route ads to the Chartboost, Vungle and
 * UnityAds helpers, and route payments to GooglePayUtil or Alipay. UI work is posted to mHandler,
 * and results going back into the game reach GameJ2C on the GL thread through runOnGLThread.
 * onCreate stores the instance in gameActivity, which most static helpers dereference, so they
 * must not run before onCreate. Lifecycle callbacks are forwarded to the SDK helpers.
 */
package com.game.hytc.sk;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.ShareSDKUtils;

import com.adjust.sdk.Adjust;
import com.alipay.sdk.app.PayTask;
import com.game.hytc.sk.zfb.PayResult;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import ru.lenovo.banner_2;

public class AppActivity extends Cocos2dxActivity {

    /**
     * A no-argument Handler binds to the looper of the thread that loads the class, here the main
     * thread, so posted toasts, clipboard writes and dialogs run on the UI thread.
     */
    private static Handler mHandler = new Handler();
    /**
     * Assigned in onCreate; the static helpers that show UI, start activities or reach the GL
     * thread all go through it.
     */
    private static AppActivity gameActivity = null;
    /**
     * onCreate replaces this with the GAME_CLN_ID meta-data value. It becomes null if the key is
     * absent, and it keeps this default only if the lookup throws, for example when the manifest
     * has no meta-data at all.
     */
    private static String channelStr = "channel_A_Null";

    //zfb sdk
    private static final int SDK_PAY_FLAG = 1;
    /**
     * ZFB_PID and ZFB_PT are set by zfbPay and read by zfbHandler after a success. A second zfbPay
     * that starts before the first result arrives overwrites both values.
     */
    private static String ZFB_PID = "";
    private static int ZFB_PT;

    /**
     * Receives the Alipay result string that the payment thread posts. Status 9000 records the
     * purchase through insertPLog, 8000 shows the pending message, and any other status shows the
     * failure message. Both non-success paths also close the pay UI with type 0.
     */
    private static Handler zfbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        insertPLog(ZFB_PID,ZFB_PT);
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        sendMakeText(LanguageUtil.getString("paymenting"));
                        closePayUI(0);
                    } else {
                        sendMakeText(LanguageUtil.getString("payment_failed"));
                        closePayUI(0);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void cacheChartboostVideoAd()
    {
        ChartboostUtil.cacheVideoAd();
    }
    public static void cacheVungleVideoAd()
    {
        VungleUtil.cacheVideoAd();
    }

    /**
     * The revenue event name comes from Constants, so the game supplies only currency, amount and
     * order id.
     */
    public static void callAdjustRevenue(String currency, float amount,String orderId) {

        AdjustUtil.luaCallAdjustRevenueTracking(Constants.getAdjustInfo().getEventName(), currency, amount,orderId);
    }

    /**
     * Runs on the GL thread because GameJ2C calls into the game engine; the Alipay non-success
     * paths pass 0 as the type.
     */
    public static void closePayUI(final int type) {

        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameJ2C.closePayUI(type);
            }
        });
    }
    /**
     * The clipboard is written on the main thread through mHandler, with a null label for the
     * clip.
     */
    public static void copyStrToPhone(final String str) {

        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {
                ClipboardManager copy = (ClipboardManager) gameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, str);
                copy.setPrimaryClip(clip);
            }
        };
        mHandler.post(runnableUi);
    }
    /**
     * Forwards only price, idx, pid and type to GooglePayUtil, in that argument order.
     */
    static void gameToPay(String str,String pid,int type,int idx,int price,String str_) {

        GooglePayUtil.gameToPay(price,idx,pid,type);
    }
    public static String getAppId() {
        return getContext().getPackageName();
    }
    /**
     * Returns "UNKNOWN" if the package cannot be resolved; otherwise it casts the label
     * CharSequence to String.
     */
    public static String getAppName() {
        String appName = "UNKNOWN";
        try {
            appName = (String) getContext().getPackageManager().getApplicationLabel(
                    getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appName;
    }
    public static String getAppVersion() {
        String versionName = "UNKNOWN";
        try {
            //获取包管理器
            PackageManager pm = getContext().getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionName;
    }

    /**
     * Converts the boolean to 1 or 0 for the game side; the other ad availability getters do the
     * same.
     */
    public static int getChartboostVideoAavailable() {
        return ChartboostUtil.getVideoAvailable() ? 1 : 0;
    }

    public static String getDeviceCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOSName() {
        return "Android";
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getItemCurrencybyIdx(int idx) {
        return GooglePayUtil.getRecordCurrency(idx);
    }

    public static String getItemPriceStringbyIdx(int idx) {
        return GooglePayUtil.getRecordPriceStringAmount(idx);
    }

    public static double getItemPricebyIdx(int idx) {
        return GooglePayUtil.getRecordPriceAmount(idx);
    }

    public static String getItemShowPricebyIdx(int idx) {
        return GooglePayUtil.getPricebyIdx(idx);
    }

    /**
     * Prefers the telephony device id and falls back to the TalkingData device id when that is
     * null. The result can still be null when both are null.
     */
    public static String getUUID() {
        TelephonyManager tm = (TelephonyManager) gameActivity.getSystemService(TELEPHONY_SERVICE);
        String imei= tm.getDeviceId();
        if(imei == null){
            String talkDataId =TalkingDataGA.getDeviceId();
            if(talkDataId != null){
                imei = talkDataId;
            }
        }
        return imei;
    }
    /**
     * The Settings.Secure ANDROID_ID value, which stays stable across calls, unlike getUuid.
     */
    public static String getUdid(){
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getUnityAdsAavailable() {
        return UnityAdsUtil.getVideoAvailable() ? 1 : 0;
    }

    /**
     * Returns a new random UUID on every call.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    public static int getVungleVideoAavailable() {
        return VungleUtil.getVideoAvailable() ? 1 : 0;
    }

    /**
     * Hands a completed purchase, as product id and type, to the game on the GL thread; zfbHandler
     * calls it on status 9000.
     */
    public static void insertPLog(final String pid,final int pt) {

        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                GameJ2C.inserPLog(pid,pt);
            }
        });

    }
    /**
     * Opens this app's store page with the intent pinned to the Play Store package. Any failure,
     * such as no activity handling market: URIs, is printed and swallowed.
     */
    public static void launchAppDetail() {
        try {
            String appPkg = getAppId();
            String marketPkg = "com.android.vending";
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gameActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordAdjustEvent(String eventName) {

        AdjustUtil.callAdjustEventTracking(eventName);
    }

    /**
     * Returns the stored activity typed as Object; it is null before onCreate.
     */
    @SuppressWarnings("unused")
    public static Object rtnActivity(){
        return AppActivity.gameActivity;
    }

    /**
     * A toast needs a looper thread, so posting to mHandler lets callers on the GL thread or
     * worker threads use this.
     */
    public static void sendMakeText(final String msg) {
        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {

                Toast.makeText(gameActivity, msg, Toast.LENGTH_SHORT).show();
            }
        };
        mHandler.post(runnableUi);
    }

    public static void sendNoSimCard(){
        sendMakeText(LanguageUtil.getString("sim_card"));
    }

    public static void showChartboostAD() {
        ChartboostUtil.playChartboostAD();
    }

    public static void showUnityAD() {
        UnityAdsUtil.playVideoAd();
    }
    public static void showVungleAD() {
        VungleUtil.playVungleVideoAd();
    }

    /**
     * Intercepts only the first back-key down, with repeat count 0, to show the exit confirmation.
     * Returning true consumes that event. Other keys, repeats and any exception thrown while
     * building the dialog fall through to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN&&event.getRepeatCount() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(LanguageUtil.getString("exit_game"));
                builder.setNegativeButton(LanguageUtil.getString("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton(LanguageUtil.getString("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        AppActivity.this.finish();
                    }
                });

                builder.show();
                // The upload fires as soon as the dialog is shown, whether or not the player then
                // confirms.
                GameJ2C.uploadData();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchKeyEvent(event);
    }

    public String getChannelId() {
        return AppActivity.channelStr;
    }

    /**
     * Concatenates the hex character form of every signing certificate in order. Returns an empty
     * string if the package lookup fails.
     */
    public String getSignature() {
        String signatures = "";
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;

            StringBuilder builder = new StringBuilder();
            for (Signature sig : signs)
                builder.append(sig.toCharsString());
            signatures = builder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    /**
     * Billing results arrive here, so GooglePayUtil receives every activity result after the
     * default handling.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GooglePayUtil.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public void onBackPressed() {

        // Chartboost gets the first chance to consume the back press; the default handling runs
        // only when it returns false.
        if (!ChartboostUtil.onBackPressed())
            super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        banner_2.lenovo(this);
        super.onCreate(savedInstanceState);

        gameActivity = this;

        // Keeps the screen on while this window is visible.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // get channel
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without meta-data makes metaData null; the resulting exception is caught
            // and the default channel is kept.
            AppActivity.channelStr = appInfo.metaData.getString("GAME_CLN_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TalkingDataGA.sPlatformType = 1;

        // The channel string is passed to TalkingData, so the channel lookup above has to come
        // first.
        TalkingDataGA.init(this,Constants.getTalkingDataInfo(), AppActivity.channelStr);
        ShareSDKUtils.prepare();
        GooglePayUtil.initGooglePlaySDK(this);

        VungleUtil.initSDK(this);
        ChartboostUtil.initSDK(this);


        UnityAdsUtil.initSDK(this);

        // Depends on AdjustUtil.appInstance having been set by AdjustUtil.initSDK before this
        // point.
        AdjustUtil.getGoogleAdIdentifier();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Tears down the Chartboost and Vungle helpers, then System.exit ends the whole process, so no
     * state outlives this activity.
     */
    protected void onDestroy() {
        super.onDestroy();

        ChartboostUtil.onDestroy();
        VungleUtil.onDestroy();
        System.exit(0);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes a deep-link URI that reaches an already-running activity to Adjust.
        AdjustUtil.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        TalkingDataGA.onPause(this);
        Adjust.onPause();
        ChartboostUtil.onPause();
        VungleUtil.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        TalkingDataGA.onResume(this);
        Adjust.onResume();
        ChartboostUtil.onResume();
        VungleUtil.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        ChartboostUtil.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        ChartboostUtil.onStop();
    }

    /**
     * Shows the "pirated" notice in a dialog from any thread by posting to mHandler. Confirming
     * finishes the activity and then exits the process.
     */
    public void tsGameIsDB() {


        Runnable runnableUi = new Runnable() {

            @Override
            public void run() {



                new AlertDialog.Builder(gameActivity)
                        .setTitle(LanguageUtil.getString("tip"))
                        .setMessage(LanguageUtil.getString("pirated"))
                        .setPositiveButton(LanguageUtil.getString("confirm"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int idx) {
                                AppActivity.this.finish();
                                System.exit(0);
                            }
                        }).show();

            }

        };

        mHandler.post(runnableUi);


    }

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread. The result
     * string then travels back through zfbHandler and is parsed on that handler's thread.
     */
    public void zfbPay(final String payInfo,final String pid,final int pt) {

        ZFB_PID = pid;
        ZFB_PT = pt;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppActivity.this);
                String result = alipay.pay(payInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                zfbHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
