/*
 * Pairs one compare failure reason code with a free-text detail string, so each recorded failure
 * carries its own explanation. The two fields are set independently, and both start as null.
 */
package com.ibm.datastage.external.admin;

import com.ibm.datastage.external.enumerations.CompareFailureReasonCode;

import java.io.Serializable;

public class ODBCompareFailureCode implements Serializable {

	private CompareFailureReasonCode m_comparisonFailureReasonCode;
	private String reasonDetails;

	public void setCompareFailureReasonCode(CompareFailureReasonCode cmpFailReasonCode) {

		m_comparisonFailureReasonCode = cmpFailReasonCode;

	}

	public CompareFailureReasonCode getCompareFailureReasonCode(){

		return m_comparisonFailureReasonCode;
	}
	
	public void setComparisonFailureReasonString(String reason){
		
		this.reasonDetails = reason;
	}
	
	public String getComparisonFailureReasonString() {
		return reasonDetails;
	}
}
