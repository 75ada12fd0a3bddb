/*
 * Maps each ExportService operation to a MethodCaller in the inherited methodCallers table, keyed
 * by the method name followed by its parameter type names. Each caller casts the service instance
 * and the argument array, then delegates to exportDesign or exportRuntime.
 */
package com.ibm.datastage.export.service.javahttp;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.export.service.ExportService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class ExportServiceCaller extends AbstractServiceCaller {
	//
	// Constructor.
	//
	public ExportServiceCaller() {
		super();
		
		methodCallers.put(
				"exportDesign.IDSEngineSessionInfo.String",
				new MethodCaller() {
					// args must hold a session info at index 0 and a rid String at index 1, or the
					// casts throw ClassCastException.
					public Object callService(Object serviceInstance, Object[] args) throws Throwable {
						return ((ExportService)serviceInstance).exportDesign((IDSEngineSessionInfo)args[0], (String)args[1]);
					}
					
					// Both operations take arguments and return an ExportResponse, so neither
					// input nor output is void.
					public boolean isVoidInput() {
						return false;
					}

					public boolean isVoidOutput() {
						return false;
					}
		});

		methodCallers.put(
				"exportRuntime.IDSEngineSessionInfo.String",
				new MethodCaller() {
					public Object callService(Object serviceInstance, Object[] args) throws Throwable {
						return ((ExportService)serviceInstance).exportRuntime((IDSEngineSessionInfo)args[0], (String)args[1]);
					}
					
					public boolean isVoidInput() {
						return false;
					}

					public boolean isVoidOutput() {
						return false;
					}
		});
	}

	/**
	 * The fully qualified name of the ExportService interface.
	 */
	public String getServiceName() {
		return "com.ibm.datastage.export.service.ExportService";
	}
}
