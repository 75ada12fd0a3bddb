/*
 * Exposes the runtime accessor operations in-process by wrapping an implementation of the same
 * interface obtained from the local service factory. Every public method follows one path: check
 * that the caller holds the SuiteUser role, run the matching delegate call inside an anonymous
 * TransactionalAction handed to the current server's transaction manager, cast the untyped result
 * back to the declared return type, and map failures. AccessorException and RemoteException pass
 * through unchanged, and any other Throwable is wrapped in a RemoteException. The only shared
 * state is the delegate, fetched once per instance at construction, so the methods need no
 * particular call order.
 */
package com.ibm.datastage.external.runtime.local;

import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.RTConfigProperties;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.dtos.results.JobControlResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResults;
import com.ibm.datastage.external.dtos.results.JobRunCountResult;
import com.ibm.datastage.external.dtos.results.JobRunLinkResults;
import com.ibm.datastage.external.dtos.results.JobRunLiveLogResults;
import com.ibm.datastage.external.dtos.results.JobRunLogResults;
import com.ibm.datastage.external.dtos.results.JobRunPXConfigResults;
import com.ibm.datastage.external.dtos.results.JobRunParameterResults;
import com.ibm.datastage.external.dtos.results.JobRunStatusResult;
import com.ibm.datastage.external.dtos.results.JobRunStatusResults;
import com.ibm.datastage.external.dtos.results.JobRunTimesliceResults;
import com.ibm.datastage.external.dtos.results.RTEngineResult;
import com.ibm.datastage.external.dtos.results.RTProjectEnvVarResults;
import com.ibm.datastage.external.dtos.results.RTProjectResults;
import com.ibm.datastage.external.dtos.results.RTServiceResults;
import com.ibm.datastage.external.dtos.results.WLMJSONResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.JobExecutableFilter;
import com.ibm.datastage.external.runtime.JobRunLinkFilter;
import com.ibm.datastage.external.runtime.JobRunLogFilter;
import com.ibm.datastage.external.runtime.JobRunParameterFilter;
import com.ibm.datastage.external.runtime.JobRunStatusFilter;
import com.ibm.datastage.external.runtime.PagingFilter;
import com.ibm.datastage.external.runtime.RuntimeAccessor;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

/**
 * The local runtime accessor class.
 */
public class LocalRuntimeAccessor implements RuntimeAccessor
{
	/**
	 * Delegate that does the real work; each public method forwards its arguments to the
	 * same-named method here. The lookup runs once, from the field initializer, when this accessor
	 * is constructed, and every later call reuses the same instance. The cast ties the factory
	 * lookup to the interface this class itself implements.
	 */
	private RuntimeAccessor _service = (RuntimeAccessor) LocalServiceFactory.getInstance().getServiceImpl(RuntimeAccessor.class);


	/**
	 * Gets the external interface's version.
	 */
	public String getInterfaceVersion()
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		// The role check runs before the try block, so whatever it throws for a caller without the
		// role reaches the caller unchanged rather than being wrapped in a RemoteException, and
		// neither the transaction nor the delegate is reached. Each method below rebuilds the same
		// single-role array and repeats this check first.
		SessionManager.checkAccess(rolesAllowed);
		
		
		// Holds the transaction's result as a plain Object, because TransactionalAction.run
		// returns Object; each method casts it back to its own return type after the transaction
		// finishes.
		Object returnObj = null;
		try
		{
			// The delegate call is wrapped in an anonymous TransactionalAction and handed to the
			// current server's transaction manager with true as its first argument; whatever run
			// returns becomes the value assigned here.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				// run may throw any Exception; the handlers below sort whatever escapes the
				// transaction manager by its type.
				public Object run()
					throws Exception
				{
					return _service.getInterfaceVersion();
				}
			});
			
			// The cast sits inside the try, so if the result is not a String the
			// ClassCastException falls to the Throwable handler and leaves as a RemoteException; a
			// null result passes the cast and is returned as null.
			return (String) returnObj;
		}
		catch (AccessorException exp)
		{
			// Accessor failures are rethrown as they are, so callers receive the declared checked
			// exception rather than one wrapped inside a RemoteException.
			throw exp;
		}
		catch (RemoteException exp)
		{
			// RemoteException is also rethrown directly; without this clause the Throwable handler
			// would nest it inside a second RemoteException.
			throw exp;
		}
		catch (Throwable exp)
		{
			// Every other Throwable, unchecked exceptions and Errors included, becomes the
			// declared RemoteException with the original kept as its cause. This clause must stay
			// last: a Throwable catch placed before the two above would make them unreachable and
			// the class would not compile.
			throw new RemoteException(exp.getMessage(), exp);
		}
	}
	

	/**
	 * Gets the RT configuration properties.
	 */
	public RTConfigProperties getRTConfigProperties(final RTEngineInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it 
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);

		
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// _context is final so the anonymous action can capture it; every parameter
					// forwarded from inside an action in the methods below is final for the same
					// reason.
					return _service.getRTConfigProperties(_context);
				}
			});
			
			// A result of another type turns into a RemoteException through the Throwable handler
			// rather than escaping as a ClassCastException.
			return (RTConfigProperties) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for runtime engine.
	 */
	public RTEngineResult getRTEngineInfo(final RTEngineInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Takes the same RTEngineInfo context as getRTConfigProperties but calls the
					// engine query and returns an RTEngineResult; the context is forwarded
					// untouched, with no null check here.
					return _service.getRTEngineInfo(_context);
				}
			});
			
			return (RTEngineResult) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Get the info for runtime service.
	 */
	public RTServiceResults getRTServiceInfo(final RTServiceInfo _context, final boolean _full)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// The boolean _full is passed to the delegate unchanged; this wrapper gives it
					// no meaning of its own.
					return _service.getRTServiceInfo(_context, _full);
				}
			});
			
			return (RTServiceResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Get the info for runtime project.
	 */
	public RTProjectResults getRTProjectInfo(final RTProjectInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Shares its RTProjectInfo context type with getRTProjectEnvVarInfo below;
					// only the delegate method called and the result type cast to differ.
					return _service.getRTProjectInfo(_context);
				}
			});
			
			return (RTProjectResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a project's environment variables.
	 */
	public RTProjectEnvVarResults getRTProjectEnvVarInfo(final RTProjectInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Forwards to the environment-variable query for the project, and the result
					// is cast to RTProjectEnvVarResults.
					return _service.getRTProjectEnvVarInfo(_context);
				}
			});
			
			return (RTProjectEnvVarResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job executable.
	 */
	public JobExecutableResults getJobExecutableInfo(final JobExecutableInfo _context, final JobExecutableFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);

		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Both the context and the filter are forwarded as given; a null filter
					// reaches the delegate unchanged, so its handling is decided there.
					return _service.getJobExecutableInfo(_context, _filter);
				}
			});
			
			return (JobExecutableResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the current version of the job executable.
	 */
	public JobExecutableResult getCurJobExecutableInfo(final JobExecutableInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);

		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Unlike getJobExecutableInfo this takes no filter and expects a single
					// JobExecutableResult rather than a results collection.
					return _service.getCurJobExecutableInfo(_context);
				}
			});
			
			return (JobExecutableResult) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run timeslice.
	 */
	public JobRunTimesliceResults getJobRunTimesliceInfo(final JobRunInfo _context, final TimesliceFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// The timeslice filter is forwarded as given alongside the run context;
					// nothing here narrows or checks it.
					return _service.getJobRunTimesliceInfo(_context, _filter);
				}
			});
			
			return (JobRunTimesliceResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run status.
	 */
	public JobRunStatusResults getJobRunStatusInfo(final JobRunInfo _context, final JobRunStatusFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Two-argument form: forwards only the status filter, reaching the delegate's
					// unpaged status query.
					return _service.getJobRunStatusInfo(_context, _filter);
				}
			});
			
			return (JobRunStatusResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run status.
	 */
	public JobRunStatusResults getJobRunStatusInfo(final JobRunInfo _context, final JobRunStatusFilter _filter1, final PagingFilter _filter2)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Java picks the delegate overload from the static parameter types, so this
					// three-argument call reaches the paged status query while the two-argument
					// form above reaches the unpaged one. Changing a parameter's declared type
					// here would silently redirect the call to another overload.
					return _service.getJobRunStatusInfo(_context, _filter1, _filter2);
				}
			});
			
			return (JobRunStatusResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}
	

	/**
	 * Gets the info for a child job run statuses.
	 */
	public JobRunStatusResults getChildJobRunStatusInfo(final JobRunInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Forwards only the run context; the delegate decides which child runs belong
					// to it, and the result uses the same JobRunStatusResults type as the status
					// queries above.
					return _service.getChildJobRunStatusInfo(_context);
				}
			});
			
			return (JobRunStatusResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run parameters.
	 */
	public JobRunParameterResults getJobRunParameterInfo(final JobRunInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Single-argument form with no filters; the delegate receives just the run
					// context.
					return _service.getJobRunParameterInfo(_context);
				}
			});
			
			return (JobRunParameterResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run parameters.
	 */
	public JobRunParameterResults getJobRunParameterInfo(
		final JobRunInfo _context, final JobRunStatusFilter _filter1, final JobRunParameterFilter _filter2)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// The status filter and parameter filter go to the delegate in the same
					// positions they arrive in, which selects the delegate's filtered parameter
					// overload by their static types.
					return _service.getJobRunParameterInfo(_context, _filter1, _filter2);
				}
			});
			
			return (JobRunParameterResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run logs.
	 */
	public JobRunLogResults getJobRunLogInfo(final JobRunInfo _context, final JobRunLogFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Two-argument log query: only the log filter is applied, with no status or
					// paging filter.
					return _service.getJobRunLogInfo(_context, _filter);
				}
			});
			
			return (JobRunLogResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run logs.
	 */
	public JobRunLogResults getJobRunLogInfo(final JobRunInfo _context, final JobRunLogFilter _filter1, final PagingFilter _filter2)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// This overload and the next both take three arguments; they are told apart
					// only by the static filter types, JobRunLogFilter with PagingFilter here and
					// JobRunStatusFilter with JobRunLogFilter below, and each reaches the delegate
					// overload with the same types.
					return _service.getJobRunLogInfo(_context, _filter1, _filter2);
				}
			});
			
			return (JobRunLogResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets info for job run logs.
	 */
	public JobRunLogResults getJobRunLogInfo(
		final JobRunInfo _context, 
		final JobRunStatusFilter _filter1,
		final JobRunLogFilter _filter2)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Combines a status filter with a log filter; the same parameter names as the
					// paged form above carry different types here, so the two are not
					// interchangeable.
					return _service.getJobRunLogInfo(_context, _filter1, _filter2);
				}
			});
			
			return (JobRunLogResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}
	


	/**
	 * Gets info for job run logs.
	 */
	public JobRunLogResults getJobRunLogInfo(
		final JobRunInfo _context, 
		final JobRunStatusFilter _filter1,
		final JobRunLogFilter _filter2,
		final PagingFilter _filter3)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// The four-argument form passes the status, log and paging filters to the
					// delegate in their declared order.
					return _service.getJobRunLogInfo(_context, _filter1, _filter2, _filter3);
				}
			});
			
			return (JobRunLogResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run parallel configuration.
	 */
	public JobRunPXConfigResults getJobRunPXConfigInfo(final JobRunInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Forwards only the run context; the parallel configuration result is cast to
					// JobRunPXConfigResults.
					return _service.getJobRunPXConfigInfo(_context);
				}
			});
			
			return (JobRunPXConfigResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Counts the number of job run results.
	 */
	public long countJobRuns(final JobRunInfo _context, final JobRunStatusFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// run must return an Object, so the primitive count is boxed here and unboxed
					// after the transaction; a count of 42 travels as a Long holding 42 and comes
					// back to the caller as 42L.
					return new Long(_service.countJobRuns(_context, _filter));
				}
			});
			
			// The action itself always builds a new Long, so a null cannot come from it; a result
			// of any other type would still be caught and wrapped as a RemoteException.
			return ((Long) returnObj).longValue();
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the number of job runs matching the provided criteria.
	 */
	public JobRunCountResult getJobRunCount(final JobRunInfo _context, final JobRunStatusFilter _filter)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Same inputs as countJobRuns, but the delegate returns a JobRunCountResult
					// object instead of a bare long, so no boxing is needed.
					return _service.getJobRunCount(_context, _filter);
				}
			});
			
			return (JobRunCountResult) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the latest status for an actual job run.
	 */
	public JobRunStatusResult getLatestJobRunStatusInfo(final JobRunInfo _context)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Returns a single JobRunStatusResult rather than the results collection the
					// status queries above produce.
					return _service.getLatestJobRunStatusInfo(_context);
				}
			});
			
			return (JobRunStatusResult) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the live log info for an actual job run.
	 */
	public JobRunLiveLogResults getLiveJobRunLogInfo(final JobRunInfo _context, final int _firstLogNumber, final int _numLogs, final int _direction)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);


		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// The three ints reach the delegate unchanged; this wrapper applies no range
					// or sign check to the first log number, the count or the direction.
					return _service.getLiveJobRunLogInfo(_context, _firstLogNumber, _numLogs, _direction);
				}
			});
			
			return (JobRunLiveLogResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the info for a job run links.
	 */
	public JobRunLinkResults getJobRunLinkInfo(
		final JobRunInfo _context,
		final JobRunStatusFilter _filter1,
		final JobRunLinkFilter _filter2)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Link query forwards both the status filter and the link filter in order; the
					// result is cast to JobRunLinkResults.
					return _service.getJobRunLinkInfo(_context, _filter1, _filter2);
				}
			});
			
			return (JobRunLinkResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}	

	}
	
	/**
	 * Follows the same role check, transaction and exception mapping as the documented methods;
	 * the server name is forwarded unchanged and the delegate's array is handed back to the
	 * caller.
	 */
	public CachedObject[] internal_associateASBAgentWithServerName(final String _serverName)
			throws AccessorException, RemoteException
		{
			// The service to authorize it
			String[] rolesAllowed =
			{
				"SuiteUser"
			};
			SessionManager.checkAccess(rolesAllowed);
			
			Object returnObj = null;
			
			try
			{
				returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
				{
					public Object run()
						throws Exception
					{
						return _service.internal_associateASBAgentWithServerName(_serverName);
					}
				});
				
				// The result is cast to a CachedObject array; a null array passes the cast and is
				// returned as null, and any other type becomes a RemoteException.
				return (CachedObject[])(CachedObject[]) returnObj;
			}
			catch (AccessorException exp)
			{
				throw exp;
			}
			catch (RemoteException exp)
			{
				throw exp;
			}
			catch (Throwable exp)
			{
				throw new RemoteException(exp.getMessage(), exp);
			}	
		}
	
	
	/**
	 * Gets the workload management queue names configuration information.
	 */
	public WLMJSONResults getWLMQueueNamesInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Context and argument array are declared as plain Object and Object[], and
					// this wrapper passes them along without inspecting them; their contents are
					// read only by the delegate.
					return _service.getWLMQueueNamesInfo(_context, _inputArgs);
				}
			});
			
			return (WLMJSONResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the workload management queue jobs information.
	 */
	public WLMJSONResults getWLMJobsInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Same untyped inputs as the queue names query; only the delegate method
					// differs.
					return _service.getWLMJobsInfo(_context, _inputArgs);
				}
			});
			
			return (WLMJSONResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Controls the workload management queues.
	 */
	public WLMJSONResults doWLMControlInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Runs the control call inside the same transactional action with the same
					// true argument as the query methods, and under the same single SuiteUser role
					// check.
					return _service.doWLMControlInfo(_context, _inputArgs);
				}
			});
			
			return (WLMJSONResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the workload management configuration information.
	 */
	public WLMJSONResults getWLMConfigInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Reads the configuration through the same untyped context and argument array,
					// cast back to WLMJSONResults like the other workload methods.
					return _service.getWLMConfigInfo(_context, _inputArgs);
				}
			});
			
			return (WLMJSONResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Sets the workload management configuration information.
	 */
	public WLMJSONResults putWLMConfigInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Mirror of getWLMConfigInfo in shape; the arguments carry whatever the
					// delegate needs to store, and the result is cast to WLMJSONResults.
					return _service.putWLMConfigInfo(_context, _inputArgs);
				}
			});
			
			return (WLMJSONResults) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Control jobs
	 */
	public JobControlResult doJobControlInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Takes the same untyped inputs as the workload methods but its result is cast
					// to JobControlResult, not WLMJSONResults.
					return _service.doJobControlInfo(_context, _inputArgs);
				}
			});
			
			return (JobControlResult) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


	/**
	 * Gets the job run settings information.
	 */
	public JobControlInfo getJobRunSettingsInfo(
		final Object _context, final Object[] _inputArgs)
		throws AccessorException, RemoteException
	{
		// The service to authorize it
		String[] rolesAllowed =
		{
			"SuiteUser"
		};
		SessionManager.checkAccess(rolesAllowed);
		
		Object returnObj = null;
		
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run()
					throws Exception
				{
					// Returns a JobControlInfo object from the dtos package rather than a results
					// type; the cast works the same way, and a mismatch becomes a RemoteException.
					return _service.getJobRunSettingsInfo(_context, _inputArgs);
				}
			});
			
			return (JobControlInfo) returnObj;
		}
		catch (AccessorException exp)
		{
			throw exp;
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (Throwable exp)
		{
			throw new RemoteException(exp.getMessage(), exp);
		}
	}


}
