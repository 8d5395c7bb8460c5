/* Stand-in for the apptutti ad SDK's ADManager (com.apptutti.ad.ADManager): the singleton the game
 * initialises and asks for interstitials. It shows no ad; it only counts the interstitial requests. */
package com.apptutti.ad;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class ADManager {

	private static final ADManager INSTANCE = new ADManager();

	private final AtomicInteger mInterstitialRequests = new AtomicInteger();

	private ADManager() {
	}

	public static ADManager getInstance() {
		return INSTANCE;
	}

	public void applicationAttachBaseContext(Context pContext) {
	}

	/** Never throws here: a new activity (or a test) may initialise again. */
	public void init(Activity pActivity) throws ADMultiInitException {
	}

	/** Would show an interstitial; shows nothing. */
	public void instl(Activity pActivity) {
		mInterstitialRequests.incrementAndGet();
	}

	/** Not called by the game; for tests: how many interstitials were asked for. */
	public int getInterstitialRequests() {
		return mInterstitialRequests.get();
	}
}
