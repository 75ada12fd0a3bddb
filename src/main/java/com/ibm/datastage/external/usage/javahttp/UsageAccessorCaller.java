/*
 * Registers one MethodCaller per UsageAccessor operation in the inherited methodCallers map, so a
 * call that arrives as an operation key plus an Object[] of arguments can be dispatched to a
 * service instance. Each entry casts the instance to UsageAccessor and casts each args slot, in
 * order, to the declared parameter type. It then returns the method's result as an Object. The
 * void-input and void-output flags describe each operation's shape: only getInterfaceVersion takes
 * no arguments, and none returns void. getServiceName names the interface that every entry casts
 * the instance to.
 */
package com.ibm.datastage.external.usage.javahttp;

import com.ibm.datastage.external.dtos.HostInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.enumerations.UsageAggregateType;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.datastage.external.usage.JobRunUsageFilter;
import com.ibm.datastage.external.usage.UsageAccessor;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

import java.util.Date;

/**
 * Every registration happens in the constructor, so the map is complete once an instance exists.
 * Adding a method to UsageAccessor needs a matching entry here under the same key scheme.
 */
public class UsageAccessorCaller extends AbstractServiceCaller
{
	public UsageAccessorCaller ()
	{

		// Each key is the method name followed by each parameter's simple type name, separated by
		// dots, so getRemoteHostInfo(String) becomes getRemoteHostInfo.String. With no parameters
		// the key is the bare name.
		methodCallers.put("getInterfaceVersion", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getInterfaceVersion();
							}
							// True only here, because getInterfaceVersion is the one operation
							// with an empty parameter list, and args is not read.
							public boolean isVoidInput() { return true; }
							public boolean isVoidOutput() { return false; }
						});

		// args[0] and args[1] must be a JobRunInfo and a JobRunUsageFilter, in that order. A wrong
		// type fails the cast with ClassCastException before the service runs.
		methodCallers.put("getJobRunTotalRowUsageInfo.JobRunInfo.JobRunUsageFilter", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getJobRunTotalRowUsageInfo((JobRunInfo)args[0], (JobRunUsageFilter)args[1]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getLatestHostInfo.HostInfo", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getLatestHostInfo((HostInfo)args[0]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getHostInfo.HostInfo.Date", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getHostInfo((HostInfo)args[0], (Date)args[1]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getRemoteHostInfo.String", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getRemoteHostInfo((String)args[0]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getLatestSystemUsageInfo.HostInfo.int", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								// The int parameter travels boxed in args, so the cast to Integer
								// is unboxed at the call. A null in args[1] throws
								// NullPointerException rather than passing zero.
								return ((UsageAccessor)serviceInstance).getLatestSystemUsageInfo((HostInfo)args[0], (Integer)args[1]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		// The key spells the last parameter as int, matching the declared primitive type, even
		// though args[3] holds an Integer.
		methodCallers.put("getSystemUsageInfo.HostInfo.TimesliceFilter.UsageAggregateType.int", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getSystemUsageInfo((HostInfo)args[0], (TimesliceFilter)args[1], (UsageAggregateType)args[2], (Integer)args[3]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getLatestDiskUsageInfo.HostInfo", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getLatestDiskUsageInfo((HostInfo)args[0]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("getDiskUsageInfo.HostInfo.TimesliceFilter.UsageAggregateType", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).getDiskUsageInfo((HostInfo)args[0], (TimesliceFilter)args[1], (UsageAggregateType)args[2]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

		methodCallers.put("internal_associateASBAgentWithServerName.String", new MethodCaller ()
						{
							public Object callService (Object serviceInstance, Object[] args) throws Throwable
							{
								return ((UsageAccessor)serviceInstance).internal_associateASBAgentWithServerName((String)args[0]);
							}
							public boolean isVoidInput() { return false; }
							public boolean isVoidOutput() { return false; }
						});

	}

	/**
	 * Returns the fully qualified UsageAccessor name, the same type every callService casts the
	 * service instance to.
	 */
	public String getServiceName ()
	{
		return "com.ibm.datastage.external.usage.UsageAccessor";
	}
}
