/*
 * Maps each ImportService operation, by a string key, to a MethodCaller that casts a generic
 * service object and an Object[] of arguments to the real types and then makes the call. The
 * constructor fills the inherited methodCallers map once, with five entries. Each entry also
 * reports whether its operation takes input and whether it returns a value.
 */
package com.ibm.datastage.importer.service.javahttp;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.response.ImportStatus;
import com.ibm.datastage.importer.service.ImportService;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class ImportServiceCaller extends AbstractServiceCaller {

	public String getServiceName()
	{
		// Matches the fully qualified name of the ImportService interface that every callService
		// below casts its target to.
		return "com.ibm.datastage.importer.service.ImportService";
	}

	public ImportServiceCaller()
	{
		super();
	
	
		// Each key joins the method name and each parameter's simple type name with dots. args
		// must hold the arguments in that order, or the casts throw ClassCastException.
		methodCallers.put("initiateImport.IDSEngineSessionInfo", new MethodCaller() {
			
			@Override
			public Object callService(Object service, Object[] args) throws Throwable {

				return ((ImportService)service).initiateImport((IDSEngineSessionInfo)args[0]);

			}

			@Override
			public boolean isVoidInput() {

				return false;
			}

			@Override
			public boolean isVoidOutput() {

				return false;
			}
		});
	

	
		methodCallers.put("importDSX.ImportStatus.DSXType.Boolean.Boolean", new MethodCaller() {
			
			@Override
			public Object callService(Object service, Object[] args) throws Throwable {

				return ((ImportService)service).importDSX((ImportStatus)args[0],(DSXType)args[1],(Boolean)args[2],(Boolean)args[3]);

			}

			@Override
			public boolean isVoidInput() {

				return false;
			}

			@Override
			public boolean isVoidOutput() {

				return false;
			}
		});
	

	
		methodCallers.put("importDesign.ImportStatus.byte[].Boolean.Boolean", new MethodCaller() {
			
			@Override
			public Object callService(Object service, Object[] args) throws Throwable {

				return ((ImportService)service).importDesign((ImportStatus)args[0],(byte[])(byte[])args[1],(Boolean)args[2],(Boolean)args[3]);

			}

			@Override
			public boolean isVoidInput() {

				return false;
			}

			@Override
			public boolean isVoidOutput() {

				return false;
			}
		});
	

	
		// Takes one Boolean fewer than importDesign, so args needs only three elements; reading
		// args[2] from a shorter array throws ArrayIndexOutOfBoundsException.
		methodCallers.put("importRuntime.ImportStatus.byte[].Boolean", new MethodCaller() {
			
			@Override
			public Object callService(Object service, Object[] args) throws Throwable {

				return ((ImportService)service).importRuntime((ImportStatus)args[0],(byte[])(byte[])args[1],(Boolean)args[2]);

			}

			@Override
			public boolean isVoidInput() {

				return false;
			}

			@Override
			public boolean isVoidOutput() {

				return false;
			}
		});
	

	
		methodCallers.put("completeImport.ImportStatus", new MethodCaller() {
			
			@Override
			public Object callService(Object service, Object[] args) throws Throwable {

				((ImportService)service).completeImport((ImportStatus)args[0]);
			
				
				// completeImport returns nothing, so callService yields null here, and
				// isVoidOutput below is true for this entry alone.
				return null;
			}

			@Override
			public boolean isVoidInput() {

				return false;
			}

			@Override
			public boolean isVoidOutput() {

				return true;
			}
		});
	
	}
}
