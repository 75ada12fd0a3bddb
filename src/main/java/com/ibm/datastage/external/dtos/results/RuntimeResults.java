package com.ibm.datastage.external.dtos.results;

import java.io.Serializable;
import java.util.Date;

/**
 * The base class for all result subclasses that return runtime
 * information about the engine.
 * 
 */
public abstract class RuntimeResults implements Serializable {

	private static final long serialVersionUID = -3907041328781570682L;

	/**
	 * Subclasses store arrays of their own info type here, so their getInfo casts back to that
	 * type succeed.
	 */
	protected Object[] m_infoArray;
	
	private Date m_infoRetrievedEngineDate = new Date();
	private long m_omittedCount = 0;
	
	/**
	 * This method sets the last time (according to the engine) that
	 * this information was retrieved (or created).
	 * @param infoRetrievedEngineDate
	 */
	public void setInfoRetrievedEngineDate(Date infoRetrievedEngineDate) {
	    m_infoRetrievedEngineDate = infoRetrievedEngineDate;
	}
	
	public Date getInfoRetrievedEngineDate() {
	    return m_infoRetrievedEngineDate;
	}
	
	public void setOmittedCount(long count) {
	    m_omittedCount = count;
	}
	
	public long getOmittedCount() {
	    return m_omittedCount;
	}
	
	/**
	 * The number of entries held in these results.
	 * @return
	 */
	public long getTotalCount() {
	    // Counts held entries only: null gives 0, and a single-entry subclass whose setInfo was
	    // given null still gives 1.
	    if (m_infoArray == null) {
		return 0;
	    }
	    return m_infoArray.length;
	}


}
