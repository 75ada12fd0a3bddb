package com.ibm.datastage.external.dtos.results;

import java.io.Serializable;
import java.util.Date;

/**
 * Keeps its entries in m_infoArray, which subclasses fill and read back; the retrieval date
 * defaults to the moment of construction.
 */
public abstract class ODBResults implements Serializable {
	
	private static final long serialVersionUID = 361331055586014305L;
	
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
