package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects a page of results: its starting offset and number of records.
 */
public class PagingFilter implements Serializable {

	private static final long serialVersionUID = -3737763762398839337L;

	/**
	 * The offset counts from 0. The number of records stays -1, all records from the offset on,
	 * until set.
	 */
	private int m_startOffset = 0;
	private int m_numRecords = -1;

	/**
	 * Create a <code>PagingFilter</code>
	 */
	public PagingFilter() {
		super();
	}

	/**
	 * Set the offset of the first record of the page.
	 * 
	 * @param offset The offset of the first record, counted from 0.
	 */
	public void setStartOffset(int offset) {
		m_startOffset = offset;
	}

	/**
	 * Get the offset of the first record of the page.
	 * 
	 * @return The offset of the first record, counted from 0.
	 */
	public int getStartOffset() {
		return m_startOffset;
	}

	/**
	 * Set the number of records of the page.
	 * 
	 * @param numRecords The number of records, or -1 for all records from the offset on.
	 */
	public void setNumRecords(int numRecords) {
		m_numRecords = numRecords;
	}

	/**
	 * Get the number of records of the page.
	 * 
	 * @return The number of records, or -1 for all records from the offset on.
	 */
	public int getNumRecords() {
		return m_numRecords;
	}

}
