/*
 * Exposes each ODBMaintainer operation to the generic service-calling framework under a string
 * key, so a call can be routed to a service instance without reflection. The constructor fills the
 * inherited methodCallers map with one anonymous MethodCaller per interface method. Each entry
 * casts the service instance to ODBMaintainer, unpacks the Object[] arguments by position and
 * forwards them. It also reports whether the method takes no arguments or returns nothing.
 * getServiceName supplies the interface name this caller answers for.
 */
package com.ibm.datastage.external.admin.javahttp;

import com.ibm.datastage.external.admin.CompareCommandLineOptions;
import com.ibm.datastage.external.admin.ImportCommandParams;
import com.ibm.datastage.external.admin.ImportedJobsFilter;
import com.ibm.datastage.external.admin.ODBMaintainer;
import com.ibm.datastage.external.admin.PurgeFilter;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

public class ODBMaintainerCaller extends AbstractServiceCaller
{

	/**
	 * Each key is the method name followed by the simple names of its parameter types, joined with
	 * dots, so overloads would get distinct keys; registration happens once per instance, in this
	 * constructor.
	 */
	public ODBMaintainerCaller()
	{
		// The only key with no type suffix, because the method takes no parameters; it is also the
		// only entry whose isVoidInput returns true, and its callService ignores args.
		methodCallers.put("getInterfaceVersion", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).getInterfaceVersion();
			}

			public boolean isVoidInput()
			{
				return true;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("getODBHostInfo.String.PurgeFilter", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				// Arguments are cast in declaration order, so args must hold the server name at
				// index 0 and the filter at index 1; a wrong type or a short array fails here with
				// a ClassCastException or an ArrayIndexOutOfBoundsException.
				return ((ODBMaintainer)serviceInstance).getODBHostInfo((String)args[0], (PurgeFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("getODBProjectInfo.String.PurgeFilter", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).getODBProjectInfo((String)args[0], (PurgeFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("getODBLocatorInfo.String", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).getODBLocatorInfo((String)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("purgeRuns.String.PurgeFilter", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).purgeRuns((String)args[0], (PurgeFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("purgeUnusedJobs.String.PurgeFilter", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).purgeUnusedJobs((String)args[0], (PurgeFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("purgeUnusedLocators.String", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).purgeUnusedLocators((String)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("purgeResources.String.PurgeFilter.String", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				// With the key "purgeResources.String.PurgeFilter.String", args[0] is the server
				// name, args[1] the filter and args[2] the remote node name, matching the
				// three-part suffix.
				return ((ODBMaintainer)serviceInstance).purgeResources((String)args[0], (PurgeFilter)args[1], (String)args[2]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("purgeHost.String.String", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).purgeHost((String)args[0], (String)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("internal_associateASBAgentWithServerName.String", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).internal_associateASBAgentWithServerName((String)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("insertSourceData.String.ImportCommandParams", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				((ODBMaintainer)serviceInstance).insertSourceData((String)args[0], (ImportCommandParams)args[1]);
				// The target method is void, so null is returned to satisfy the Object return
				// type.
				return null;
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				// The only entry that reports a void output, matching the null returned by
				// callService.
				return true;
			}});


		methodCallers.put("compareJobRun.String.CompareCommandLineOptions", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).compareJobRun((String)args[0], (CompareCommandLineOptions)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("persistJobRunComparison.String.CompareCommandLineOptions", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).persistJobRunComparison((String)args[0], (CompareCommandLineOptions)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});


		methodCallers.put("getODBImportedJobs.String.ImportedJobsFilter", new MethodCaller() {

			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((ODBMaintainer)serviceInstance).getODBImportedJobs((String)args[0], (ImportedJobsFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}});



	}


	/**
	 * Returns the fully qualified interface name rather than the service name given in the
	 * interface's annotation.
	 */
	public String getServiceName()
	{
		return "com.ibm.datastage.external.admin.ODBMaintainer";

	}

}
