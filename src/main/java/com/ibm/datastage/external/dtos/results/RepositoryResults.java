package com.ibm.datastage.external.dtos.results;

import java.io.Serializable;
import java.util.Date;

/**
 * Domain-side counterpart of RuntimeResults: the retrieval date defaults to construction time, and
 * the omitted count starts at 0 and is not range-checked.
 */
public abstract class RepositoryResults implements Serializable {

	private static final long serialVersionUID = 8229074517812560432L;
	
	protected Object[] m_infoArray;
	private Date m_infoRetrievedDomainDate = new Date();
	private long m_omittedCount = 0;
	
	/**
	 * This method sets the last time (according to the domain) that
	 * this information was retrieved (or created).
	 * @param infoRetrievedDomainDate
	 */
	public void setInfoRetrievedDomainDate(Date infoRetrievedDomainDate) {
	    m_infoRetrievedDomainDate = infoRetrievedDomainDate;
	}
	
	public Date getInfoRetrievedDomainDate() {
	    return m_infoRetrievedDomainDate;
	}
	
	public void setOmittedCount(long count) {
	    m_omittedCount = count;
	}
	
	public long getOmittedCount() {
	    return m_omittedCount;
	}
}
