/*
 * Application subclass that passes the base context to the ad manager right after the superclass
 * has attached it.
 */
package com.bridavio.lionkingdom;

import android.app.Application;
import android.content.Context;

import com.apptutti.ad.ADManager;

public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ADManager.getInstance().applicationAttachBaseContext(base);
    }
}
