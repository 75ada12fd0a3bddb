/*
 * Carries WLMJSONOutputInfo entries as runtime results, along with a project filter list and a
 * return status string. The inherited getTotalCount counts the entries; the filter and status are
 * plain holders that stay null until set.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.WLMJSONOutputInfo;

import java.util.List;

public class WLMJSONResults extends RuntimeResults {

	private static final long serialVersionUID = 1L;
	private List<String> m_filter = null;
	private String m_ReturnStatus = null;

	public WLMJSONResults(WLMJSONOutputInfo[] dresults) {
		setInfo(dresults);
	}
	
	public WLMJSONResults() {
		
	}
	
	public void setInfo(WLMJSONOutputInfo[] dresults) {
		m_infoArray = dresults;
	}
	
	public WLMJSONOutputInfo[] getInfo() {
		// Gives an empty array, not null, when unset.
		if (m_infoArray == null) {
			return new WLMJSONOutputInfo[0];
		}
		return (WLMJSONOutputInfo[])m_infoArray;
	}
	
        /**
         * Stores the list itself, not a copy.
         */
        public void setProjectFilter(List<String> pFilter) {
            m_filter = pFilter;
        }
    
        public List<String> getProjectFilter() {
            return m_filter;
        }
	
	public void setReturnStatus(String status) {
		m_ReturnStatus = status;
	}
	
	public String getReturnStatus() {
		return m_ReturnStatus;
	}	
}
