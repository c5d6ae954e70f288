/*
 * Payment-result listener implementing Utils.UnipayPayResultListener, which keeps the
 * ChinaMultipleLauncher that created it in outer.
 */
package air.net.machinarium.Machinarium.GP;

import com.unicom.dcLoader.Utils;

class ChinaMultipleLauncherPayListener implements Utils.UnipayPayResultListener {
	final ChinaMultipleLauncher outer;

	ChinaMultipleLauncherPayListener(ChinaMultipleLauncher owner_)
	{
		this.outer = owner_;
	}

	// Payment results are ignored.
	@Override
	public void PayResult(String orderId, int resultCode, int cmCode, String resultMsg)
	{
	}
}
