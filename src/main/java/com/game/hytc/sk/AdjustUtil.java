/*
 * Wraps the Adjust attribution SDK in static calls. initSDK stores the Application in appInstance
 * and starts the SDK in production mode with the app token from Constants. The event, revenue,
 * ad-id and deep-link methods then forward to the running SDK. getGoogleAdIdentifier reads
 * appInstance, so initSDK has to run before it.
 */
package com.game.hytc.sk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;

public class AdjustUtil {

    static int googleAdIdhandler = 0;

    /**
     * Set only by initSDK and null until then; getGoogleAdIdentifier hands it to the SDK.
     */
    static Application appInstance = null;

    public static void callAdjustEventTracking(String eventname) {

        AdjustEvent adjustEvent = new AdjustEvent(eventname);
        Adjust.trackEvent(adjustEvent);
    }

    public static String getAdjustDeviceIdentifier() {
        return Adjust.getAdid();
    }

    public static void getGoogleAdIdentifier() {

        // The id comes back later through the callback and is only printed to standard output;
        // nothing stores or returns it.
        Adjust.getGoogleAdId(appInstance, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdid) {
                System.out.println("adjust googleAdId="+googleAdid);
            }
        });
    }

    public static void initSDK(Application instance) {

        appInstance = instance;

        String appToken = Constants.getAdjustInfo().getAppToken();
        AdjustConfig config = new AdjustConfig(appInstance, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.INFO);
        Adjust.onCreate(config);

    }

    /**
     * Tracks the event like callAdjustEventTracking and also prints the event name to the console.
     */
    public static void luaCallAdjustEventTracking(String eventname) {

        AdjustEvent adjustEvent = new AdjustEvent(eventname);
        Adjust.trackEvent(adjustEvent);
        System.out.println("adjust eventName="+eventname);
    }

    public static void luaCallAdjustRevenueTracking(String eventname, String currency, float amount,String orderId) {

        System.out.println("adjust luaCallAdjustRevenueTracking="+eventname+","+currency+","+amount+","+orderId);

        AdjustEvent adjustEvent = new AdjustEvent(eventname);
        // Amount and currency are attached together, for example 4.99 with "USD", and the order id
        // is attached to the same event.
        adjustEvent.setRevenue(amount, currency);
        adjustEvent.setOrderId(orderId);

        Adjust.trackEvent(adjustEvent);
    }

    public static void onNewIntent(Intent intent) {
        // getData is null when the intent carries no URI, and the value is passed to the SDK as
        // is.
        Uri data = intent.getData();
        Adjust.appWillOpenUrl(data);
    }
}
