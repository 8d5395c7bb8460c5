/* Stand-in for the apptutti ad SDK's ADMultiInitException (com.apptutti.ad.ADMultiInitException): the
 * checked exception ADManager.init declares. The stand-in never throws it. */
package com.apptutti.ad;

public class ADMultiInitException extends Exception {

	public ADMultiInitException(String pMessage) {
		super(pMessage);
	}
}
