/*
 * Payment-result listener implementing Utils.UnipayPayResultListener, which keeps the
 * ChinaUnicomLauncher that created it in outer.
 */
package air.net.machinarium.Machinarium.GP;

import com.unicom.dcLoader.Utils;

class ChinaUnicomLauncherPayListener implements Utils.UnipayPayResultListener {
	final ChinaUnicomLauncher outer;

	ChinaUnicomLauncherPayListener(ChinaUnicomLauncher owner_)
	{
		this.outer = owner_;
	}

	// Payment results are ignored.
	@Override
	public void PayResult(String orderId, int resultCode, int whichPay, String resultMsg)
	{
	}
}
