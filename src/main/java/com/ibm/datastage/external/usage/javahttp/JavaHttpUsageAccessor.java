/*
 * Implements the usage accessor interface over a Java HTTP binding, where every method forwards
 * its call to the inherited callOperation and returns the result. The operation name is the
 * checked interface path plus the method name and the simple type names of its parameters. Each
 * argument is passed through getWrapper, in declared order. Every method has the same exception
 * policy: AccessorException and RemoteException pass through unchanged, and any other Throwable is
 * wrapped in a RemoteException. No state is held beyond the constant context root.
 */
package com.ibm.datastage.external.usage.javahttp;

import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.binding.javahttp.runtime.JavaHttpServiceCreator;

/**
 * Adds no fields of its own, so its thread behaviour and connection handling come from
 * JavaHttpServiceCreator.
 */
public class JavaHttpUsageAccessor extends JavaHttpServiceCreator implements
		com.ibm.datastage.external.usage.UsageAccessor {

	/**
	 * Base path that getContextRoot hands back to the inherited service creator; changing it moves
	 * every operation below.
	 */
	public static final String CONTEXT_ROOT = "/ibm/iis/isf/javahttp";

	public String getContextRoot() {
		return CONTEXT_ROOT;
	}

	/**
	 * Takes no parameters, so callOperation gets null instead of an argument array and the path
	 * has no type suffix.
	 */
	public java.lang.String getInterfaceVersion() throws AccessorException,
			java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			// The dotted suffix after the method name lists parameter types, which tells apart
			// overloads such as getHostInfo.HostInfo.Date and getLatestHostInfo.HostInfo.
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getInterfaceVersion",
					null, false);
			return (java.lang.String) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			// Because the cast sits inside the try, a result of the wrong type raises
			// ClassCastException and reaches the caller here as a RemoteException carrying that
			// cause and message.
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * The filter carries elapsed start, elapsed end and timeslice seconds, each -1 unless its
	 * setter was called, so an unset filter still travels with those values.
	 */
	public com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults getJobRunTotalRowUsageInfo(
			com.ibm.datastage.external.dtos.JobRunInfo _context,
			com.ibm.datastage.external.usage.JobRunUsageFilter _filter)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getJobRunTotalRowUsageInfo.JobRunInfo.JobRunUsageFilter",
					new Object[] { getWrapper(_context), getWrapper(_filter) },
					false);
			// A null result casts to null without error and is returned as is.
			return (com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Unlike getHostInfo, sends only the host context and no date, so the path suffix is just
	 * HostInfo.
	 */
	public com.ibm.datastage.external.dtos.results.HostResult getLatestHostInfo(
			com.ibm.datastage.external.dtos.HostInfo _context)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getLatestHostInfo.HostInfo",
					new Object[] { getWrapper(_context) }, false);
			return (com.ibm.datastage.external.dtos.results.HostResult) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * The Date goes through getWrapper like the DTO argument, in second position to match the
	 * .Date suffix.
	 */
	public com.ibm.datastage.external.dtos.results.HostResult getHostInfo(
			com.ibm.datastage.external.dtos.HostInfo _context,
			java.util.Date _date) throws AccessorException,
			java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getHostInfo.HostInfo.Date",
					new Object[] { getWrapper(_context), getWrapper(_date) },
					false);
			return (com.ibm.datastage.external.dtos.results.HostResult) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Keyed by a plain engine name string rather than a HostInfo, and returns the plural
	 * HostResults type.
	 */
	public com.ibm.datastage.external.dtos.results.HostResults getRemoteHostInfo(
			java.lang.String _engineName) throws AccessorException,
			java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getRemoteHostInfo.String",
					new Object[] { getWrapper(_engineName) }, false);
			return (com.ibm.datastage.external.dtos.results.HostResults) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * The int mask goes through getWrapper like the object arguments, and is sent exactly as
	 * given.
	 */
	public com.ibm.datastage.external.dtos.results.SystemUsageResult getLatestSystemUsageInfo(
			com.ibm.datastage.external.dtos.HostInfo _context, int _resTypeMask)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getLatestSystemUsageInfo.HostInfo.int",
					new Object[] { getWrapper(_context), getWrapper(_resTypeMask) },
					false);
			return (com.ibm.datastage.external.dtos.results.SystemUsageResult) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * The four wrapped arguments must stay in the same order as
	 * HostInfo.TimesliceFilter.UsageAggregateType.int in the operation path.
	 */
	public com.ibm.datastage.external.dtos.results.SystemUsageResults getSystemUsageInfo(
			com.ibm.datastage.external.dtos.HostInfo _context,
			com.ibm.datastage.external.runtime.TimesliceFilter _filter,
			com.ibm.datastage.external.enumerations.UsageAggregateType _aggType, int _resTypeMask)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getSystemUsageInfo.HostInfo.TimesliceFilter.UsageAggregateType.int",
					new Object[] { getWrapper(_context), getWrapper(_filter),
							getWrapper(_aggType), getWrapper(_resTypeMask) }, false);
			return (com.ibm.datastage.external.dtos.results.SystemUsageResults) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	public com.ibm.datastage.external.dtos.results.DiskUsageResults getLatestDiskUsageInfo(
			com.ibm.datastage.external.dtos.HostInfo _context)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getLatestDiskUsageInfo.HostInfo",
					new Object[] { getWrapper(_context) }, false);
			return (com.ibm.datastage.external.dtos.results.DiskUsageResults) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Same arguments as getSystemUsageInfo except for the resource type mask, so the path ends at
	 * UsageAggregateType.
	 */
	public com.ibm.datastage.external.dtos.results.DiskUsageResults getDiskUsageInfo(
			com.ibm.datastage.external.dtos.HostInfo _context,
			com.ibm.datastage.external.runtime.TimesliceFilter _filter,
			com.ibm.datastage.external.enumerations.UsageAggregateType _aggType)
			throws AccessorException, java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/getDiskUsageInfo.HostInfo.TimesliceFilter.UsageAggregateType",
					new Object[] { getWrapper(_context), getWrapper(_filter),
							getWrapper(_aggType) }, false);
			return (com.ibm.datastage.external.dtos.results.DiskUsageResults) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * The result is cast to a CachedObject array; a result of another type fails that cast and
	 * surfaces as a RemoteException.
	 */
	public com.ibm.iis.isf.util.security.CachedObject[] internal_associateASBAgentWithServerName(
			java.lang.String _serverName) throws AccessorException,
			java.rmi.RemoteException {
		java.lang.Object ret = null;

		try {
			ret = (java.lang.Object) callOperation(
					"/checked/com.ibm.datastage.external.usage.UsageAccessor/internal_associateASBAgentWithServerName.String",
					new Object[] { getWrapper(_serverName) }, false);
			return (com.ibm.iis.isf.util.security.CachedObject[]) (com.ibm.iis.isf.util.security.CachedObject[]) ret;
		} catch (AccessorException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

}
