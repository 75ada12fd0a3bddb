/*
 * Process-wide singleton that accumulates execution counts, times and row counts for each query
 * that QueryHelper.executeQuery reports. Settings are read once from classpath properties when
 * getInstance is first called, and the setters can change them later. add files each sample under
 * its XMQL text, or, when combining is on, files every parameterless query under one shared key,
 * and it stops creating entries once the limit is reached. getStatisticsAsString sorts the entries
 * by total time and writes a tab-separated table followed by grand totals. The map doubles as the
 * lock for every read and write of the entries.
 */
package com.ibm.datastage.repository;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Configured in DataStage_Common.properties, optionally overridden by
 * NewRepos.debug.properties, with lines like
 * <pre>
 * 	NewRepos.QueryStatistics.Enabled=true
 *	NewRepos.QueryStatistics.QueryLimit=1000
 *	NewRepos.QueryStatistics.CombineNonParameterQueries=true
 *</pre>
 */
public class QueryStatistics
{
	// Combine all non-parameter queries into a single query
	private boolean combineNonParameterQueries_;
	
	/**
	 * Defaults to false, so nothing is recorded unless it is enabled.
	 */
	private boolean recordEnabled_;
	
	/**
	 * Maximum number of distinct keys; the default of 0 means no entry is created, even with
	 * recording enabled, until a limit is set.
	 */
	private int recordQueryLimit_;
	
	/**
	 * Also used as the lock by every method that reads or changes entries.
	 */
	private HashMap<String, SingleQueryStatistics> queryStats_ = new HashMap<String, SingleQueryStatistics>();
	
	private static QueryStatistics instance_;
	/**
	 * getStatisticsAsString shows this key as "(Non-parameter XMQL queries)", and get with this
	 * key returns the combined entry.
	 */
	private static final String NONPARAM_XMQL = "NONPARAM_XMQL";
	
	/**
	 * The minimum and maximum fields start at the first sample's values.
	 */
	public class SingleQueryStatistics
	{
		String xmql_;
		long totalExecutions_;
		long totalExecutionTime_;
		long minExecutionTime_;
		long maxExecutionTime_;
		long totalRowsReturned_;
		long minRows_;
		long maxRows_;
		
		/**
		 * Gives get a snapshot that later calls to add do not change.
		 */
		public SingleQueryStatistics clone()
		{
			SingleQueryStatistics s = new SingleQueryStatistics();
			s.xmql_ = xmql_;
			s.totalExecutions_ = totalExecutions_;
			s.totalExecutionTime_ = totalExecutionTime_;
			s.minExecutionTime_ = minExecutionTime_;
			s.maxExecutionTime_ = maxExecutionTime_;
			s.totalRowsReturned_ = totalRowsReturned_;
			s.minRows_ = minRows_;
			s.maxRows_ = maxRows_;
			
			return s;
		}
	}
	
	/**
	 * The override file loads after the common file, so its keys replace the common ones. An
	 * IOException while reading the common file skips the override as well, because the outer
	 * catch handles it. A non-numeric QueryLimit makes parseInt throw from here, so getInstance
	 * fails.
	 */
	private QueryStatistics()
	{
		Properties props = new Properties();
		
		try
		{
			InputStream standard = Thread.currentThread().getContextClassLoader().getResourceAsStream("DataStage_Common.properties");
			try
			{
				if (standard != null)
					props.load(standard);
			}
			finally
			{
				closeQuietly(standard);
			}
			
			try
			{
				InputStream override = Thread.currentThread().getContextClassLoader().getResourceAsStream("NewRepos.debug.properties");
				try
				{
					if (override != null)
						props.load(override);
				}
				finally
				{
					closeQuietly(override);
				}
			}
			catch (IOException e)
			{
				// Unreadable file - ignore
			}
		}
		catch (IOException e)
		{
			// Unreadable file - ignore
		}
		
		// Only a case-insensitive "true" turns a flag on; combining defaults to true.
		recordEnabled_ = props.getProperty("NewRepos.QueryStatistics.Enabled", "false").equalsIgnoreCase("true");
		combineNonParameterQueries_ = props.getProperty("NewRepos.QueryStatistics.CombineNonParameterQueries", "true").equalsIgnoreCase("true");
		recordQueryLimit_ = Integer.parseInt(props.getProperty("NewRepos.QueryStatistics.QueryLimit", "0"));
	}
	
	/**
	 * Exceptions from close are swallowed so they cannot replace an exception already leaving the
	 * finally block.
	 */
	static void closeQuietly(InputStream in)
	{
		if (in == null)
			return;
		try
		{
			in.close();
		}
		catch (IOException e)
		{
			// Ignore
		}
	}
	
	/**
	 * Lazy and synchronized, so only one instance is ever built.
	 */
	public static synchronized QueryStatistics getInstance()
	{
		if(instance_ == null)
			instance_ = new QueryStatistics();

		return instance_;
	}
	
	public void add(String xmql, long executionTime, long rowsReturned)
	{
		if (recordEnabled_ == false)
			return;
		
		String key = xmql;
		// A query with no parameter names per QueryParser is filed under the shared key only when
		// combining is on.
		if(combineNonParameterQueries_ && QueryParser.getParameterNames(xmql).size() == 0)
			key = NONPARAM_XMQL;
		
		synchronized (queryStats_)
		{
			SingleQueryStatistics qs = queryStats_.get(key);
			
			if (qs == null)
			{
				// If we haven't reached the limit of unique queries yet, then add this one
				if(queryStats_.size() >= recordQueryLimit_)
					return;
				
				qs = new SingleQueryStatistics();
				qs.xmql_ = key;
				qs.totalExecutions_ = 1;
				qs.totalExecutionTime_ = executionTime;
				qs.totalRowsReturned_ = rowsReturned;
				qs.minExecutionTime_ = executionTime;
				qs.maxExecutionTime_ = executionTime;
				qs.minRows_ = rowsReturned;
				qs.maxRows_ = rowsReturned;
				
				queryStats_.put(key, qs);
			}
			else
			{
				// For example, an entry with samples of 10 ms and 30 ms that receives 5 ms becomes
				// 3 executions, total 45, minimum 5, maximum 30.
				++ qs.totalExecutions_;
				qs.totalExecutionTime_ += executionTime;
				qs.totalRowsReturned_ += rowsReturned;
				
				if (qs.maxExecutionTime_ < executionTime)
					qs.maxExecutionTime_ = executionTime;
				
				if (qs.minExecutionTime_ > executionTime)
					qs.minExecutionTime_ = executionTime;
				
				if (qs.maxRows_ < rowsReturned)
					qs.maxRows_ = rowsReturned;
				
				if (qs.minRows_ > rowsReturned)
					qs.minRows_ = rowsReturned;
			}
		}
	}
	
	public void clear()
	{
		synchronized (queryStats_)
		{
			queryStats_.clear();
		}
	}
	
	/**
	 * Orders entries by ascending total time, so the most expensive query is listed last.
	 */
	private class SingleQueryStatisticsComparator implements Comparator<QueryStatistics.SingleQueryStatistics>
	{
		public int compare(SingleQueryStatistics o1, SingleQueryStatistics o2)
		{
			if (o1.totalExecutionTime_ < o2.totalExecutionTime_)
				return -1;
			else if (o1.totalExecutionTime_ > o2.totalExecutionTime_)
				return 1;
			else
				return 0;
		}
	}
	
	/**
	 * Averages use integer division, so 45 ms over 3 runs gives 15 and 10 rows over 3 runs gives
	 * 3. Each entry has at least one execution, so its per-row average cannot divide by zero; the
	 * grand averages show "n/a" when there are no entries, and the header is written only when
	 * there is at least one entry.
	 */
	public String getStatisticsAsString()
	{
		ArrayList<SingleQueryStatistics> sortedStats = new ArrayList<SingleQueryStatistics>();
		
		synchronized (queryStats_)
		{
			sortedStats.addAll(queryStats_.values());
			Collections.sort(sortedStats, new SingleQueryStatisticsComparator());
			
			StringBuffer sb = new StringBuffer();
			
			// Total the totals
			long totalExecutionTime = 0;
			long totalExecutions = 0;
			long totalRowsReturned = 0;
			
			Iterator<SingleQueryStatistics> itQueryStats = sortedStats.iterator();
			
			if (itQueryStats.hasNext() == true)
			{
				sb.append("Total executions\tTotal time (ms)\tTotal rows\tMin time (ms)\tMin rows\tMax time (ms)\tMax rows\tAverage time (ms)\tAverage rows\tXMQL");
				
				String msgTemplate = "{0}\t{1}\t{2}\t{3}\t{4}\t{5}\t{6}\t{7}\t{8}\t{9}";
				
				while (itQueryStats.hasNext())
				{
					SingleQueryStatistics qs = itQueryStats.next();
					
					// We used NONPARAM_XMQL as an internal key to combine multiple queries - change it to be more user friendly
					String xmql = qs.xmql_;
					if (xmql.equals(NONPARAM_XMQL))
						xmql = "(Non-parameter XMQL queries)";

					// {Total executions}{Total time}{Total rows}{Min time}{Min rows}{Max time}{Max rows}{Average time}{Average rows}{XMQL}
					
					String msg = MessageFormat.format(msgTemplate,
							qs.totalExecutions_,
							qs.totalExecutionTime_,
							qs.totalRowsReturned_,
							qs.minExecutionTime_,
							qs.minRows_,
							qs.maxExecutionTime_,
							qs.maxRows_,
							qs.totalExecutionTime_ / qs.totalExecutions_,
							qs.totalRowsReturned_ / qs.totalExecutions_,
							xmql);
					
					// The header is already in the buffer, so every row, including the first,
					// starts on a new line.
					if (sb.length() != 0)
						sb.append("\r\n");
					sb.append(msg);
					
					// Total the totals
					totalExecutionTime += qs.totalExecutionTime_;
					totalExecutions += qs.totalExecutions_;
					totalRowsReturned += qs.totalRowsReturned_;
				}
			}
			
			// Output total form
			String msg = MessageFormat.format(
					"\r\n\r\nTotal executions: {0}, time (ms): {1}, rows: {2}.  Average time (ms): {3}, rows: {4}",
					totalExecutions,
					totalExecutionTime,
					totalRowsReturned,
					(totalExecutions == 0 ? "n/a" : String.valueOf(totalExecutionTime / totalExecutions)),
					(totalExecutions == 0 ? "n/a" : String.valueOf(totalRowsReturned / totalExecutions)));
			sb.append(msg);

			return sb.toString();
		}
	}
	
	/**
	 * The key is the raw XMQL or NONPARAM_XMQL; returns a copy of the entry, or null if it is
	 * missing.
	 */
	public SingleQueryStatistics get(String xmql)
	{
		synchronized (queryStats_)
		{
			SingleQueryStatistics s = queryStats_.get(xmql);
			if (s != null)
				return s.clone();
			else
				return null;
		}
	}

	public boolean isCombineNonParameterQueries()
	{
		return combineNonParameterQueries_;
	}

	public boolean isRecordEnabled()
	{
		return recordEnabled_;
	}

	public int getRecordQueryLimit()
	{
		return recordQueryLimit_;
	}
	
	public void setCombineNonParameterQueries(boolean combineNonParameterQueries)
	{
		this.combineNonParameterQueries_ = combineNonParameterQueries;
	}
	
	public void setRecordEnabled(boolean recordEnabled)
	{
		this.recordEnabled_ = recordEnabled;
	}
	
	/**
	 * Lowering the limit keeps existing entries and only stops new ones from being added.
	 */
	public void setRecordQueryLimit(int recordQueryLimit)
	{
		this.recordQueryLimit_ = recordQueryLimit;
	}

	public long size()
	{
		synchronized (queryStats_)
		{
			return queryStats_.size();
		}
	}
}
