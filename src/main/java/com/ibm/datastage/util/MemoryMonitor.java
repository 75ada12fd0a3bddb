/*
 * Measures JVM heap use as a percentage of the maximum heap and reports whether it is above a
 * configured threshold. isMemoryThresholdExceeded caches the time and outcome of its last
 * measurement so that checks inside the test interval reuse that result, and
 * assertMemoryThresholdNotExceeded turns a positive result into a
 * MemoryThresholdExceededException. Both setters clear the cached time so that the next check
 * measures again. A threshold of 100 disables the check, and a threshold of 0 makes every
 * measurement count as exceeded.
 */
package com.ibm.datastage.util;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;

import java.text.MessageFormat;
import java.text.NumberFormat;

public class MemoryMonitor {
	private int           memoryUsageThreshold_;
	/**
	 * The value -1 means no measurement has been taken yet, so the next check always measures.
	 */
	private long          lastTestTime_ = -1;
	private boolean       lastTestResult_;
	private DSJulLogger   logger_ = DSJulLogger.getLogger();
	private int           testInterval_;

	/**
	 * Milliseconds that must pass before a non-forced check measures again.
	 */
	private static final int DEFAULT_TEST_INTERVAL = 250;
	
	public MemoryMonitor() {
		// The default threshold of 100 means this monitor never reports the threshold as exceeded.
		this(100);
	}
	
	public MemoryMonitor(int memoryUsageThreshold) {
		memoryUsageThreshold_ = memoryUsageThreshold;
		testInterval_         = DEFAULT_TEST_INTERVAL;
	}
	
	public void assertMemoryThresholdNotExceeded(boolean forceImmediateCheck) throws MemoryThresholdExceededException {
		if (isMemoryThresholdExceeded(forceImmediateCheck)) {
			String msg = MessageFormat.format(Messages.getString("MemoryMonitor_EXCEEDED"), //$NON-NLS-1$
        new Integer(memoryUsageThreshold_));
			throw new MemoryThresholdExceededException(msg);
		}		
	}
	
	public int getMemoryUsageThreshold() {
		return memoryUsageThreshold_;
	}
	
	public float getMemoryUsagePercent() {		
		float  maxMemory   = Runtime.getRuntime().maxMemory();	
		float  totalMemory = Runtime.getRuntime().totalMemory();	
		float  freeMemory  = Runtime.getRuntime().freeMemory();
		float  usedMemory  = totalMemory - freeMemory;	
		// Used memory is divided by the maximum heap, not the allocated heap; for example, 300 MB
		// used of a 1024 MB maximum gives about 29.3%.
		float  usagePercent = (usedMemory / maxMemory) * 100;
		
		// This repeats the rule in isMemoryThresholdExceeded, but here it only chooses between
		// warn and debug logging.
		boolean exceeded = ((memoryUsageThreshold_ != 100) && 
		                    ((usagePercent > memoryUsageThreshold_) ||
							 (memoryUsageThreshold_ == 0)));
							 
		// Log memory usage (in megabytes) if we're over the threshold or debugging.
		if (exceeded || logger_.isDebugEnabled()) {
			float mbDivisor = (float)(1024 * 1024);
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(2);
			String memoryUsageInfo = "Max:"   + formatter.format((maxMemory   / mbDivisor)) + "Mb   "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			       memoryUsageInfo = memoryUsageInfo + "Alloc:" + formatter.format((totalMemory / mbDivisor)) + "Mb   "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				   memoryUsageInfo = memoryUsageInfo + "Used:"  + formatter.format((usedMemory  / mbDivisor)) + "Mb   "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				   memoryUsageInfo = memoryUsageInfo + "(Usage:" + formatter.format(usagePercent)       + "%  ";        //$NON-NLS-1$ //$NON-NLS-2$ 
				   memoryUsageInfo = memoryUsageInfo + "Threshold=" + memoryUsageThreshold_ + "%)";                     //$NON-NLS-1$ //$NON-NLS-2$
			
			if (exceeded)
				logger_.warn("Memory threshold exceeded. Current memory usage: " + memoryUsageInfo); //$NON-NLS-1$
			else
				logger_.debug("Current memory usage: " + memoryUsageInfo); //$NON-NLS-1$
		}
		
		return usagePercent;
	}
	
	public int getTestInterval() {
		return testInterval_;
	}
	
	public boolean isMemoryThresholdExceeded(boolean forceImmediateCheck) {
		long now = System.currentTimeMillis();

		// A check measures when forced, on the first call, or when more than testInterval_ ms have
		// passed. With the default 250, a last test at 1000 and a call at 1200 returns the cached
		// result, while a call at 1251 measures again.
		if ( (forceImmediateCheck) ||
			 (lastTestTime_ == -1) || 
		     ((now - lastTestTime_) > testInterval_) ) {
			
			lastTestTime_ = now;
			float usagePercent = getMemoryUsagePercent();
			lastTestResult_ = ((memoryUsageThreshold_ != 100) && 
		                      ((usagePercent > memoryUsageThreshold_) ||
							   (memoryUsageThreshold_ == 0)));
		}
		return lastTestResult_;
	}
	
	public void setMemoryUsageThreshold(int memoryUsageThreshold) {
		// Clearing the timestamp makes the new threshold apply on the very next check instead of
		// after the interval.
		lastTestTime_         = -1;
		memoryUsageThreshold_ = memoryUsageThreshold;
	}
	
	public void setTestInterval(int testInterval) {
		lastTestTime_ = -1;
		testInterval_ = testInterval;
	}

}
