/*
 * Listener with one method per init outcome and per payment outcome; failures also carry an int
 * code.
 */
package org.wellatro.lib;

public interface YMBillingCallback
{
	public void onInitSuccess (String extra);
	public void onInitFail (String extra, int code);
	public void onSuccess (String chargepoint);
	public void onFail (String chargepoint, int code);
	public void onCancel (String chargepoint);
}
