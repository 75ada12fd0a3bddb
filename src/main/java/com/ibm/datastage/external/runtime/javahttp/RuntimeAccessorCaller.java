/*
 * Routes generic service calls to a RuntimeAccessor by building, in the constructor, a table of
 * MethodCaller adapters keyed by a signature string. Each key is the target method name followed
 * by its parameter type names, dot separated. Overloads therefore get distinct entries, and the
 * key fixes how many positional arguments the adapter reads and in what order. Each adapter's
 * callService casts the service instance to RuntimeAccessor, casts each args element to the type
 * the key names, and returns the call's result. Its two flags report whether the call takes input
 * and whether it yields output, and getServiceName ties the whole table to the RuntimeAccessor
 * interface.
 */
package com.ibm.datastage.external.runtime.javahttp;

import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.runtime.JobExecutableFilter;
import com.ibm.datastage.external.runtime.JobRunLinkFilter;
import com.ibm.datastage.external.runtime.JobRunLogFilter;
import com.ibm.datastage.external.runtime.JobRunParameterFilter;
import com.ibm.datastage.external.runtime.JobRunStatusFilter;
import com.ibm.datastage.external.runtime.PagingFilter;
import com.ibm.datastage.external.runtime.RuntimeAccessor;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.isf.service.impl.MethodCaller;

/**
 * Caller for <code>com.ibm.datastage.external.runtime.RuntimeAccessor</code>.
 */
public class RuntimeAccessorCaller extends AbstractServiceCaller
{
	/**
	 * Constructor for <code>RuntimeAccessorCaller</code>
	 */
	public RuntimeAccessorCaller()
	{
		// The table is filled entirely here, so an operation only becomes callable through this
		// class once its key and adapter are added in this constructor. Every key registered below
		// is distinct, including the four getJobRunLogInfo overloads.
		methodCallers.put("getInterfaceVersion", new MethodCaller()
                {
                        // Never reads args, so a null or empty argument array works for this entry
                        // only; every other adapter indexes into args and fails on a short array.
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).getInterfaceVersion();
                        }

                        // This entry alone reports void input, matching an accessor method with no
                        // parameters and a key with no type suffix.
                        public boolean isVoidInput()
                        {
                                return true;
                        }

                        // Every adapter in this table reports non-void output, so every registered
                        // call returns a value for the caller to pass back.
                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// The key suffix names one parameter type, so the adapter expects args[0] to be an
		// RTEngineInfo and ignores any further elements.
		methodCallers.put("getRTConfigProperties.RTEngineInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				// A wrong argument type fails here with a ClassCastException before the accessor
				// is reached; a null args[0] passes the cast unchanged.
				return ((RuntimeAccessor)serviceInstance).getRTConfigProperties((RTEngineInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		methodCallers.put("getRTEngineInfo.RTEngineInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getRTEngineInfo((RTEngineInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// The key names a primitive boolean as the second parameter, but the argument arrives as
		// an Object, so it must be a Boolean.
		methodCallers.put("getRTServiceInfo.RTServiceInfo.boolean", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				// The Boolean cast rejects any other type. If the accessor parameter is primitive,
				// a null args[1] fails on unboxing with a NullPointerException.
				return ((RuntimeAccessor)serviceInstance).getRTServiceInfo((RTServiceInfo)args[0], (Boolean)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		methodCallers.put("getRTProjectInfo.RTProjectInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getRTProjectInfo((RTProjectInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		methodCallers.put("getRTProjectEnvVarInfo.RTProjectInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getRTProjectEnvVarInfo((RTProjectInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Arguments are positional. For this key, args[0] must be the JobExecutableInfo and
		// args[1] the JobExecutableFilter, in that order.
		methodCallers.put("getJobExecutableInfo.JobExecutableInfo.JobExecutableFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobExecutableInfo((JobExecutableInfo)args[0], (JobExecutableFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Uses a separate key from getJobExecutableInfo because it takes only the
		// JobExecutableInfo and no filter.
		methodCallers.put("getCurJobExecutableInfo.JobExecutableInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getCurJobExecutableInfo((JobExecutableInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Expects args[0] to be a JobRunInfo and args[1] a TimesliceFilter.
		methodCallers.put("getJobRunTimesliceInfo.JobRunInfo.TimesliceFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunTimesliceInfo((JobRunInfo)args[0], (TimesliceFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// The first of two getJobRunStatusInfo overloads. Callers select the two-argument form by
		// using this exact key.
		methodCallers.put("getJobRunStatusInfo.JobRunInfo.JobRunStatusFilter", new MethodCaller()
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).getJobRunStatusInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Differs from the previous key only by the trailing PagingFilter. A three-element args
		// array sent under the two-argument key would have its PagingFilter ignored.
		methodCallers.put("getJobRunStatusInfo.JobRunInfo.JobRunStatusFilter.PagingFilter", new MethodCaller()
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                // args[2] must be a PagingFilter here. An array of only two
                                // elements raises ArrayIndexOutOfBoundsException.
                                return ((RuntimeAccessor)serviceInstance).getJobRunStatusInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1], (PagingFilter)args[2]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Expects a single JobRunInfo in args[0].
		methodCallers.put("getChildJobRunStatusInfo.JobRunInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getChildJobRunStatusInfo((JobRunInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		methodCallers.put("getJobRunParameterInfo.JobRunInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunParameterInfo((JobRunInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Takes the same JobRunInfo as the one-argument overload above, plus a status filter and a
		// parameter filter in positions 1 and 2.
		methodCallers.put("getJobRunParameterInfo.JobRunInfo.JobRunStatusFilter.JobRunParameterFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunParameterInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1], (JobRunParameterFilter)args[2]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// One of four getJobRunLogInfo overloads. The key suffix is the only thing that tells them
		// apart, so it must match the argument list exactly.
		methodCallers.put("getJobRunLogInfo.JobRunInfo.JobRunLogFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunLogInfo((JobRunInfo)args[0], (JobRunLogFilter)args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Adds a PagingFilter as args[1 + 1]. The JobRunLogFilter stays in position 1, unlike the
		// status-filtered forms below.
		methodCallers.put("getJobRunLogInfo.JobRunInfo.JobRunLogFilter.PagingFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunLogInfo((JobRunInfo)args[0], (JobRunLogFilter)args[1], (PagingFilter)args[2]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Here the JobRunStatusFilter takes position 1 and pushes the JobRunLogFilter to position
		// 2. Sending arguments in the order of the previous key would fail the casts.
		methodCallers.put("getJobRunLogInfo.JobRunInfo.JobRunStatusFilter.JobRunLogFilter", new MethodCaller()
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).getJobRunLogInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1], (JobRunLogFilter)args[2]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// The longest signature in the table, with four positional arguments: JobRunInfo,
		// JobRunStatusFilter, JobRunLogFilter, PagingFilter.
		methodCallers.put("getJobRunLogInfo.JobRunInfo.JobRunStatusFilter.JobRunLogFilter.PagingFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				// Reads args[0] through args[3], so the array needs at least four elements.
				return ((RuntimeAccessor)serviceInstance).getJobRunLogInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1], (JobRunLogFilter)args[2], (PagingFilter)args[3]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Expects a single JobRunInfo in args[0].
		methodCallers.put("getJobRunPXConfigInfo.JobRunInfo", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunPXConfigInfo((JobRunInfo)args[0]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Takes the same two argument types as getJobRunCount below, but it is registered under
		// its own key and calls a different accessor method.
		methodCallers.put("countJobRuns.JobRunInfo.JobRunStatusFilter", new MethodCaller() 
		{
				public Object callService(Object serviceInstance, Object[] args) throws Throwable
				{
						return ((RuntimeAccessor)serviceInstance).countJobRuns((JobRunInfo)args[0], (JobRunStatusFilter)args[1]);
				}

				public boolean isVoidInput()
				{
					return false;
				}

				public boolean isVoidOutput()
				{
					return false;
				}
		});
		// Kept separate from countJobRuns. The two keys share their parameter suffix and differ
		// only in the method name.
		methodCallers.put("getJobRunCount.JobRunInfo.JobRunStatusFilter", new MethodCaller()
		{
				public Object callService(Object serviceInstance, Object[] args) throws Throwable
				{
						return ((RuntimeAccessor)serviceInstance).getJobRunCount((JobRunInfo)args[0], (JobRunStatusFilter)args[1]);
				}

				public boolean isVoidInput()
				{
					return false;
				}

				public boolean isVoidOutput()
				{
					return false;
				}
		});
		// Expects a single JobRunInfo in args[0].
		methodCallers.put("getLatestJobRunStatusInfo.JobRunInfo", new MethodCaller()
		{
				public Object callService(Object serviceInstance, Object[] args) throws Throwable
				{
						return ((RuntimeAccessor)serviceInstance).getLatestJobRunStatusInfo((JobRunInfo)args[0]);
				}

				public boolean isVoidInput()
				{
					return false;
				}

				public boolean isVoidOutput()
				{
					return false;
				}
		});
		// The three int parameters arrive boxed, so args[1] through args[3] must each be an
		// Integer.
		methodCallers.put("getLiveJobRunLogInfo.JobRunInfo.int.int.int", new MethodCaller()
		{
				public Object callService(Object serviceInstance, Object[] args) throws Throwable
				{
						// Each Integer cast rejects other numeric wrappers such as Long. If the
						// accessor parameters are primitive, a null value fails on unboxing.
						return ((RuntimeAccessor)serviceInstance).getLiveJobRunLogInfo((JobRunInfo)args[0], (Integer)args[1], (Integer)args[2], (Integer)args[3]);
				}

				public boolean isVoidInput()
				{
					return false;
				}

				public boolean isVoidOutput()
				{
					return false;
				}
		});
		methodCallers.put("getJobRunLinkInfo.JobRunInfo.JobRunStatusFilter.JobRunLinkFilter", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunLinkInfo((JobRunInfo)args[0], (JobRunStatusFilter)args[1], (JobRunLinkFilter)args[2]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// Expects args[0] to be a String, which is passed straight to the accessor.
		methodCallers.put("internal_associateASBAgentWithServerName.String", new MethodCaller()
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).internal_associateASBAgentWithServerName((String)args[0]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// This group of entries uses a loosely typed form: args[0] goes through as a plain Object
		// with no cast, and args[1] must itself be an Object array.
		methodCallers.put("getWLMQueueNamesInfo.Object.Object[]", new MethodCaller() 
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                // Only args[1] is checked. A non-array there raises
                                // ClassCastException, while args[0] may be any object, including
                                // null.
                                return ((RuntimeAccessor)serviceInstance).getWLMQueueNamesInfo(args[0], (Object[])args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Same argument shape as getWLMQueueNamesInfo: an uncast Object, then an Object array.
		methodCallers.put("getWLMJobsInfo.Object.Object[]", new MethodCaller() 
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).getWLMJobsInfo(args[0], (Object[])args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Same Object and Object[] shape as the other WLM entries.
		methodCallers.put("doWLMControlInfo.Object.Object[]", new MethodCaller() 
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).doWLMControlInfo(args[0], (Object[])args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Same Object and Object[] shape as the other WLM entries.
		methodCallers.put("getWLMConfigInfo.Object.Object[]", new MethodCaller() 
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).getWLMConfigInfo(args[0], (Object[])args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Like the other WLM entries, it reports non-void output, so the accessor's return value
		// is always handed back.
		methodCallers.put("putWLMConfigInfo.Object.Object[]", new MethodCaller() 
                {
                        public Object callService(Object serviceInstance, Object[] args) throws Throwable
                        {
                                return ((RuntimeAccessor)serviceInstance).putWLMConfigInfo(args[0], (Object[])args[1]);
                        }

                        public boolean isVoidInput()
                        {
                                return false;
                        }

                        public boolean isVoidOutput()
                        {
                                return false;
                        }
                });
		// Shares the Object plus Object[] shape of the WLM entries, but dispatches to
		// doJobControlInfo.
		methodCallers.put("doJobControlInfo.Object.Object[]", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).doJobControlInfo(args[0], (Object[])args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
		// The last entry in the table, again with an uncast args[0] and an Object[] args[1].
		methodCallers.put("getJobRunSettingsInfo.Object.Object[]", new MethodCaller()
		{
			public Object callService(Object serviceInstance, Object[] args) throws Throwable
			{
				return ((RuntimeAccessor)serviceInstance).getJobRunSettingsInfo(args[0], (Object[])args[1]);
			}

			public boolean isVoidInput()
			{
				return false;
			}

			public boolean isVoidOutput()
			{
				return false;
			}
		});
	}

	/**
	 * Returns the fully qualified name of the interface every adapter casts to. The service
	 * instance passed to callService must implement that interface for the casts to succeed.
	 */
	public String getServiceName()
	{
		return "com.ibm.datastage.external.runtime.RuntimeAccessor";
	}
}
