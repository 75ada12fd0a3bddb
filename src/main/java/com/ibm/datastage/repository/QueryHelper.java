/*
 * Turns a query name into XMQL text, keeps one handle per distinct XMQL, and runs queries through
 * the sandbox client. compileQuery resolves the name and stores the resulting state in two maps,
 * one keyed by text and one by handle, so compiling the same text twice returns the same handle.
 * The executeCompiledQuery methods look that state up by handle, map the caller's arguments onto
 * the parameter names QueryParser finds in the XMQL, and pass both to executeQuery. executeQuery
 * chooses object or value execution, times the call and reports it to the shared QueryStatistics.
 * releaseQuery only logs, so cached state stays until releaseResources empties both maps and drops
 * the client.
 */
package com.ibm.datastage.repository;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.ObjectQueryOptions;
import com.ibm.iis.xmeta.client.option.ValueQueryOptions;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EPackage;

public class QueryHelper
{
	private DSJulLogger logger_ = DSJulLogger.getLogger();

	/**
	 * Its name forms the middle of every property key built by getPropertyValue.
	 */
	private EPackage persistentEPackage_;
	
	// Used when no match is found for a query name
	private Properties defaultQueryProperties_; 
	
	/**
	 * Runs every query; set to null by releaseResources.
	 */
	private ISandboxClient sandboxClient_;
	
	/**
	 * Exactly one of the two options fields is non-null, and that one decides object versus value
	 * execution; states built by doQuery have a null handle.
	 */
	private class QueryState
	{
		public Long handle_;
		
		public String xmql_;
		
		// Package namespace URI
		public String packageNsURI_;
		
		public ValueQueryOptions valQueryOptions_;
		public ObjectQueryOptions objQueryOptions_;
		
		public boolean isObjectQuery()
		{
			return objQueryOptions_ != null;
		}
	}
	
	/**
	 * Both maps hold the same QueryState objects: this one finds an existing handle while
	 * compiling, the other serves execution by handle.
	 */
	private HashMap<String, QueryState> queriesByXMQL_;
	private HashMap<Long, QueryState> queriesByHandle_;
	
	private QueryStatistics queryStats_;
	
	// Next query handle to allocate, shared by all instances
	private static long nextQueryHandle_ = 1L;
		
	/**
	 * defaultQueryProperties is read on every compile whose name is not found in the caller's
	 * properties, so resolveQuery needs it non-null.
	 */
	public QueryHelper(
		ISandboxClient sandboxClient,
		Properties defaultQueryProperties)
	{
		sandboxClient_ = sandboxClient;
		defaultQueryProperties_ = defaultQueryProperties;
		persistentEPackage_ = DataStageXPackage.eINSTANCE;
		queriesByHandle_ = new HashMap<Long, QueryState>();
		queriesByXMQL_ = new HashMap<String, QueryState>();
		queryStats_ = QueryStatistics.getInstance();
	}
	
	/**
	 * Uses object options with the CONTAINMENT_ONLY proxy strategy; if the XMQL turns out to be a
	 * value query, compileQuery ignores them and uses ValueQueryOptions.DEFAULT.
	 */
	public Long compileQuery(String queryName, Properties queryProperties)
		throws DSException
	{
		return compileQuery(
			queryName,
			queryProperties,
			ProxyStrategy.CONTAINMENT_ONLY,
			null
		);
	}
	
	public Long compileQuery(
		String queryName,
		Properties queryProperties,
		ProxyStrategy proxyStrategy,
		ProxyStrategyOptions proxyOptions)
			throws DSException
	{
		ObjectQueryOptions objQueryOpts = new ObjectQueryOptions();
		objQueryOpts.setProxyStrategy(proxyStrategy);
		objQueryOpts.setProxyOptions(proxyOptions);
		
		return compileQuery(
			queryName,
			queryProperties,
			null,
			objQueryOpts
		);
	}
	
	public Long compileQuery(
		String queryName,
		Properties queryProperties,
		ValueQueryOptions valQueryOpts,
		ObjectQueryOptions objQueryOpts)
			throws DSException
	{
		// The cache key is the resolved text, so two names resolving to the same XMQL share one
		// handle, and options passed on later compiles of cached text are ignored.
		String xmql = resolveQuery(queryName, queryProperties);
		QueryState qs = queriesByXMQL_.get(xmql);
		
		if(qs == null)
		{
			qs = new QueryState();
			// Handles come from a static counter, so they are unique across every instance, while
			// the maps that resolve them belong to this instance.
			qs.handle_ = new Long(getNextQueryHandle());
			qs.xmql_ = xmql;
			qs.packageNsURI_ = QueryParser.getNsURI(xmql);
		
			// isObjectQuery throws DSException when neither "from" nor "FROM" appears after the
			// first character, before anything is cached.
			if(QueryParser.isObjectQuery(xmql))
			{
				if(objQueryOpts == null)
					qs.objQueryOptions_ = ObjectQueryOptions.DEFAULT;
				else
					qs.objQueryOptions_ = objQueryOpts;
				
				qs.valQueryOptions_ = null;
			}
			else
			{
				if(valQueryOpts == null)
					qs.valQueryOptions_ = ValueQueryOptions.DEFAULT;
				else
					qs.valQueryOptions_ = valQueryOpts;
				
				qs.objQueryOptions_ = null;
			}
		
			
			queriesByHandle_.put(qs.handle_, qs);
			queriesByXMQL_.put(qs.xmql_, qs);
		
		
			if (logger_.isDebugEnabled())
			{
				String msgTemplate;
				
				// The resolved text equals the name only when no property matched, so the shorter
				// message is logged.
				if (xmql.equals(queryName))
					msgTemplate = "Allocated new query handle ({0}) for XMQL ''{2}''";
				else
					msgTemplate = "Allocated new query handle ({0}) for {1} (resolved to XMQL ''{2}'')";

				String msg = MessageFormat.format(msgTemplate, qs.handle_, queryName, qs.xmql_);
				logger_.debug(msg);
			}
		}
		else
		{
			if (logger_.isDebugEnabled())
			{
				String msgTemplate;
				
				if (xmql.equals(queryName))
					msgTemplate = "Using existing query handle ({0}) XMQL ''{2}''";
				else
					msgTemplate = "Using existing query handle ({0}) for {1} (resolved to XMQL ''{2}'')";

				String msg = MessageFormat.format(msgTemplate, qs.handle_, queryName, qs.xmql_);
				logger_.debug(msg);
			}
			
		}
		
		return qs.handle_;
	}
	
	/**
	 * Only names found in the XMQL are copied, so extra table entries are ignored and missing or
	 * null values are left out; a null table gives an empty map. For names starting with 'i' or
	 * 'e', an Integer is kept, a String is parsed ("42" becomes 42, "abc" stays "abc"), and values
	 * of other types are left out.
	 */
	private HashMap convertToHashMap(String query, Hashtable ht)
	{
		HashMap result = new HashMap();
		List<String> paramNames;
		
		if (ht != null)
		{
			paramNames = QueryParser.getParameterNames(query);
			for (int n=0; n<paramNames.size(); ++n)
			{
				String pName = paramNames.get(n);
				Object obj = ht.get(pName);
				
				if (obj != null)
				{
					// Parameters whose names start with 'i' or 'e' are converted to integers where possible
					
					if (pName.charAt(0) == 'i' || pName.charAt(0) == 'e')
					{
						if (obj instanceof Integer)
							result.put(pName, obj);
						else if (obj instanceof String)
						{
							try
							{
								result.put(pName, Integer.valueOf((String)obj));
							}
							catch (NumberFormatException nfe)
							{
								result.put(pName, obj);
							}
						}
					}
					else
						result.put(pName, obj);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Pairs the n-th parameter name with params[n], so params needs at least as many elements as
	 * the XMQL has parameter names. For example, names [iCount, name] with params ["5", "x"] give
	 * {iCount=5, name="x"}.
	 */
	private HashMap convertToHashMap(String query, String[] params)
	{
		HashMap result = new HashMap();
		List<String> paramNames = QueryParser.getParameterNames(query);
		
		for (int n=0; n<paramNames.size(); ++n)
		{
			String pName = paramNames.get(n);
			String val = params[n];
			
			if (pName.charAt(0) == 'i' || pName.charAt(0) == 'e')
			{
				try
				{
					result.put(pName, Integer.valueOf(val));
				}
				catch (NumberFormatException nfe)
				{
					result.put(pName, val);
				}
			}
			else
			{
				result.put(pName, val);
			}
		}
		
		return result;
	}
	
	// Runs an uncompiled query without allocating a handle
	public Iterator doQuery(String queryString)
		throws DSException
	{
		// The state is never stored and keeps a null handle, so errors use the no-handle message;
		// object queries use CONTAINMENT_ONLY and the query runs with an empty parameter map.
		QueryState qs = new QueryState();
		qs.xmql_ = queryString;
		qs.packageNsURI_ = QueryParser.getNsURI(queryString);

		if (QueryParser.isObjectQuery(queryString))
		{
			qs.objQueryOptions_ = ObjectQueryOptions.CONTAINMENT_ONLY;
			qs.valQueryOptions_ = null;
		}
		else
		{
			qs.valQueryOptions_ = ValueQueryOptions.DEFAULT;
			qs.objQueryOptions_ = null;
		}
		
		return executeQuery(qs, new HashMap());
	}
	
	/**
	 * Static and synchronized, so concurrent instances never receive the same handle; the first
	 * handle is 1.
	 */
	private static synchronized long getNextQueryHandle()
	{
		return nextQueryHandle_++;
	}
	
	/**
	 * With package name P and query name Q, the key is "NewRepos.P.query.Q".
	 */
	private String getPropertyValue(String queryName, Properties properties)
	{
		// Look for query name in specified properties
		return properties.getProperty("NewRepos." + persistentEPackage_.getName() + ".query." + queryName);
	}

	public Iterator executeCompiledQueryWithNamedParams(Long queryHandle, Hashtable params)
		throws DSException
	{
		// The handle must come from compileQuery on this same instance since its last
		// releaseResources.
		QueryState qs = queriesByHandle_.get(queryHandle);
		return executeQuery(qs, convertToHashMap(qs.xmql_, params));
	}

	public Iterator executeCompiledQueryWithParams(Long queryHandle, String[] params)
		throws DSException
	{
		QueryState qs = queriesByHandle_.get(queryHandle);
		return executeQuery(qs, convertToHashMap(qs.xmql_, params));
	}

	public Iterator executeCompiledQueryWith1Param(Long queryHandle, String param1)
		throws DSException
	{
		return executeCompiledQueryWithParams(queryHandle, new String[] {param1});
	}

	public Iterator executeCompiledQueryWith2Params(Long queryHandle, String param1, String param2)
		throws DSException
	{
		return executeCompiledQueryWithParams(queryHandle, new String[] {param1, param2});
	}

	/**
	 * Any exception from the client is logged and rethrown as a DSException carrying a localized
	 * message; statistics are recorded only when the call succeeds.
	 */
	private Iterator executeQuery(QueryState qs, HashMap params)
		throws DSException
	{
		long start = System.currentTimeMillis();

		List results = null;

		try
		{
			if (qs.isObjectQuery())
				results = sandboxClient_.executeObjectQuery(qs.xmql_, qs.packageNsURI_, qs.objQueryOptions_, params);
			else
				results = sandboxClient_.executeValueQuery(qs.xmql_, qs.packageNsURI_, qs.valQueryOptions_, params);
		}
		catch (Exception e)
		{
			String msg;
			// The handle is null only for states built by doQuery.
			if (qs.handle_ == null)
				msg = MessageFormat.format(Messages.getString("QueryHelper_ERROR_EXECUTING_QUERY_NOHANDLE"), qs.xmql_);
			else
				msg = MessageFormat.format(Messages.getString("QueryHelper_ERROR_EXECUTING_QUERY"), qs.xmql_, qs.handle_);
			logger_.error(msg, e);
			throw new DSException(msg, e);
		}

		long end = System.currentTimeMillis();

		// A null result counts as zero rows and yields an empty iterator below.
		long rowsReturned = (results == null ? 0 : results.size());
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format("Executed query handle {0}. Time: {1}ms  Rows returned: {2}", qs.handle_, end - start, rowsReturned);
			logger_.debug(msg);
		}

		// Statistics are keyed by XMQL text rather than by handle, so every compile that shares
		// the same text adds to one entry.
		queryStats_.add(
				qs.xmql_,
				(end - start),
				rowsReturned);

		return (results == null ? Collections.emptyList().iterator() : results.iterator());
	}
	
	public void releaseQuery(Long queryHandle)
		throws DSException
	{
		if(logger_.isDebugEnabled())
			logger_.debug("(QueryHandle = " + String.valueOf(queryHandle) + ")");
	}
	
	/**
	 * Handles from earlier compiles no longer resolve after this and the client reference is gone,
	 * so this must be the last call on the instance.
	 */
	public void releaseResources()
	{
		queriesByHandle_.clear();
		queriesByXMQL_.clear();
		sandboxClient_ = null;
	}
	
	/**
	 * Resolution order is the caller's properties (if any), then the defaults, then the name
	 * itself taken as literal XMQL.
	 */
	private String resolveQuery(String queryName, Properties queryProp)
	{
		String queryString = null;
		
		if(queryProp != null)
		{
			// Look for query name in specified properties file
			queryString = getPropertyValue(queryName, queryProp);
		}
		
		if(queryString == null)
		{
			// Look for query name in default properties file
			queryString = getPropertyValue(queryName, defaultQueryProperties_);
		}
		
		if(queryString == null)
		{
			// Treat query name as contiguous XMQL
			queryString = queryName;
		}
		
		return queryString;
	}


}
