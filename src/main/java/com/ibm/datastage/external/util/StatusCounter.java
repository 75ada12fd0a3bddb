/*
 * Counts job runs by major and minor status in a two-level Hashtable keyed by each status's
 * mnemonic string, and keeps a running total of every increment added. Lookups for a pair never
 * incremented return 0 rather than failing.
 */
package com.ibm.datastage.external.util;

import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;

import java.io.Serializable;
import java.util.Hashtable;

public class StatusCounter implements Serializable {

	private static final long serialVersionUID = 8096060722244106971L;
	
	private Hashtable<String, Hashtable<String, Long>> m_countsArray = new Hashtable<String, Hashtable<String, Long>>();
	private long m_total = 0;
	
	public void increment(RunMajorStatus major, RunMinorStatus minor) {
		increment(1, major, minor);
	}
	
	/**
	 * Creates the inner table for a new major mnemonic on first use, then adds incrCount to the
	 * stored count, or to 0 if none is stored. For example, increments of 2 then 3 for one pair
	 * leave 5 stored and raise the total by 5. Negative counts are applied as given.
	 */
	public void increment(long incrCount, RunMajorStatus major, RunMinorStatus minor) {
		Hashtable<String, Long> h = null;

		if (!m_countsArray.containsKey(major.getMnemonic())) {
			m_countsArray.put(major.getMnemonic(), new Hashtable<String, Long>());
		}

		h = m_countsArray.get(major.getMnemonic());

		long count = 0;

		if (h.containsKey(minor.getMnemonic())) {
			count = h.get(minor.getMnemonic()).longValue();
		}

		count = count + incrCount;
		h.put(minor.getMnemonic(), new Long(count));
		m_total = m_total + incrCount;
	}

	public long get(RunMajorStatus major, RunMinorStatus minor) {
		Hashtable<String, Long> h = null;

		if (m_countsArray.containsKey(major.getMnemonic())) {
			h = m_countsArray.get(major.getMnemonic());
		}

		if (h == null) {
			return 0;
		}

		if (!h.containsKey(minor.getMnemonic())) {
			return 0;
		}

		return h.get(minor.getMnemonic()).longValue();
	}

	public long getTotal() {
		return m_total;
	}
	
}
