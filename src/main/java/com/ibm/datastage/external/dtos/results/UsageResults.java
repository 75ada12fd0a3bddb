package com.ibm.datastage.external.dtos.results;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike RuntimeResults it keeps no omitted or total count; the engine retrieval date defaults to
 * the moment of construction.
 */
public abstract class UsageResults implements Serializable {

	private static final long serialVersionUID = -5743406032684476321L;

	protected Object[] m_infoArray;
	
	private Date m_infoRetrievedEngineDate = new Date();
	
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

}
