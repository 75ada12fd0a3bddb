/*
 * A serializable holder for one lineage relationship: the referring column's name, the repository
 * object details of the column's root container, and the relationship name. Callers build it with
 * the no-argument constructor and fill it through the setters. getSummaryInformation joins the
 * container's id and class name, the column name and the relationship name into one
 * colon-separated string, and toString returns the same text.
 */
package com.ibm.datastage.datalineage.service;

import com.ibm.datastage.repository.ReposObjectDetails;

import java.io.Serializable;
import java.text.MessageFormat;

public class DataLineageRelationshipSummary implements Serializable{

	private static final long serialVersionUID = -1641934484070348470L;
	private String referringColumnName_;
	private ReposObjectDetails referringColumnRootContainer_;
	private String relationshipName_;
	
	public DataLineageRelationshipSummary(){
		return;
	}
	
	public String getReferringColumnName(){
		return referringColumnName_;
	}
	
	public ReposObjectDetails getReferringColumnRootContainer(){
		return referringColumnRootContainer_;
	}
	
	public String getRelationshipName(){
		return relationshipName_;
	}
	
	/**
	 * Each null part becomes an empty string, so the four slots stay in fixed positions; with no
	 * container, column "C" and relationship "R", the result is "::C:R".
	 */
	public String getSummaryInformation(){
		String info = MessageFormat.format("{0}:{1}:{2}:{3}", 
				(referringColumnRootContainer_ != null ? referringColumnRootContainer_.dataStageId_ : ""),
				(referringColumnRootContainer_ != null ? referringColumnRootContainer_.className_ : ""),
				(referringColumnName_ != null ? referringColumnName_ : ""),
				(relationshipName_ != null ? relationshipName_ : "")
				);
		
		return info;
	}
	
	public void setReferringColumnName(String referringColumnName){
		referringColumnName_ = referringColumnName;
	}
	
	public void setReferringColumnRootContainer(ReposObjectDetails referringColumnRootContainer){
		referringColumnRootContainer_ = referringColumnRootContainer;
	}
	
	public void setRelationshipName(String relationshipName){
		relationshipName_ = relationshipName;
	}
	
	@Override
	public String toString(){
		return getSummaryInformation();
	}

}
