/*
 * Registers a MethodCaller under the key "deleteObject.DSUtilsState.String" that casts both
 * arguments and calls DSUtilsService.deleteObject. Start builds the same key and locates this
 * class by its name.
 */
package com.ibm.datastage.dsutils.service.javahttp;

import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.dsutils.service.DSUtilsService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

/**
 * Maps each DSUtilsService method to a typed call for the http transport.
 */
public class DSUtilsServiceCaller extends AbstractServiceCaller {

	public DSUtilsServiceCaller() {
		super();

		// The key is the method name followed by the simple parameter type names, joined with
		// dots. args must hold the values in parameter order.
		methodCallers.put(
				"deleteObject.DSUtilsState.String",
				new MethodCaller() {
					public Object callService(Object serviceInstance, Object[] args) throws Throwable {
						return ((DSUtilsService)serviceInstance).deleteObject((DSUtilsState)args[0], (String)args[1]);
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
		return "com.ibm.datastage.dsutils.service.DSUtilsService";
	}
}
