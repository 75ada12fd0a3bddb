/*
 * Adapts generic service dispatch to AssetUpgradeService. It registers a MethodCaller under a key
 * built from the method name and parameter types. That caller casts the argument array to
 * upgradeAsset's three parameters and invokes it on the given instance. getServiceName reports the
 * interface this caller serves.
 */
package com.ibm.datastage.assetupgrade.service.javahttp;

import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.assetupgrade.service.AssetUpgradeService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class AssetUpgradeServiceCaller extends AbstractServiceCaller {

	public AssetUpgradeServiceCaller() {
		// The key must match the method name and parameter type names exactly for the call to be
		// found.
		methodCallers.put("upgradeAsset.AssetUpgradeState.String.String", new MethodCaller() {
			public Object callService(Object _serviceInstance, Object[] _args) throws Throwable {
				return ((AssetUpgradeService) _serviceInstance).upgradeAsset((AssetUpgradeState) _args[0],
						(String) _args[1], (String) _args[2]);
			}

			public boolean isVoidInput() {
				return false;
			}

			public boolean isVoidOutput() {
				return false;
			}
		});
	}

	public String getServiceName() {
		return "com.ibm.datastage.assetupgrade.service.AssetUpgradeService";
	}

}
