/*
 * A serializable record for one lineage result. It identifies an output column by container view
 * id, source stage internal id, link name and column name, and it also holds a root container and
 * a list of relationship summaries. getJobObjectId joins the four identifying parts with dots.
 * getSummaryInformation adds a pipe and then every relationship's own summary. toString prints the
 * id and the list.
 */
package com.ibm.datastage.datalineage.service;

import com.ibm.datastage.repository.ReposObjectDetails;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataLineageResultItem implements Serializable{

	private static final long serialVersionUID = -4340476671745086688L;

	
	private String containerViewId_;
	private String linkName_;
	private String outputColumnName_;
	/**
	 * Starts empty and is exposed only through getRelationships, so callers add entries by
	 * changing the returned list; getSummaryInformation casts each element to
	 * DataLineageRelationshipSummary, so any other element type throws ClassCastException there.
	 */
	private List relationships_ = new ArrayList();
	private ReposObjectDetails rootContainer_;
	private String sourceStageInternalId_;
	
	public DataLineageResultItem(){
		return;
	}
	
	public String getContainerViewId(){
		return containerViewId_;
	}
	
	public String getJobObjectId(){
		//
		// Form the unique job object id
		//
		String id = MessageFormat.format("{0}.{1}.{2}.{3}", 
				(containerViewId_ != null ? containerViewId_ : ""),
				(sourceStageInternalId_ != null ? sourceStageInternalId_ : ""),
				(linkName_ != null ? linkName_ : ""),
				(outputColumnName_ != null ? outputColumnName_ : "")
				);
		
		return id;
	}
	
	public String getLinkName(){
		return linkName_;
	}
	
	public String getOutputColumnName(){
		return outputColumnName_;
	}
	
	
	public List getRelationships(){
		return relationships_;
	}
	
	public ReposObjectDetails getRootContainer(){
		return rootContainer_;
	}
	
	public String getSourceStageInternalId(){
		return sourceStageInternalId_;
	}
	
	public String getSummaryInformation(){
		
		// The pipe is always appended, so an item with no relationships ends in "|".
		String info = getJobObjectId() + "|"; 
		String relationships = "";
		Iterator it = relationships_.iterator();
		
		while (it.hasNext()){
			// A comma goes in only once text exists; two summaries "a:b:c:d" and "e:f:g:h" give
			// "...|a:b:c:d,e:f:g:h".
			relationships=relationships+(relationships.length()==0?"":",")+((DataLineageRelationshipSummary)it.next()).getSummaryInformation();
		}
		
		return (info+relationships);
	}
	
	public void setContainerViewId(String containerViewId){
		containerViewId_ = containerViewId;
	}
	
	public void setLinkName(String linkName){
		linkName_ = linkName;
	}
	
	public void setOutputColumnName(String outputColumnName){
		outputColumnName_ = outputColumnName;
	}
	
	
	public void setRootContainer(ReposObjectDetails rootContainer){
		rootContainer_ = rootContainer;
	}
	
	public void setSourceStageInternalId(String sourceStageInternalId){
		sourceStageInternalId_ = sourceStageInternalId;
	}
	
	
	@Override
	public String toString(){
		// The list is formatted with its own toString, which calls each element's toString, the
		// summary text for relationship summaries.
		return MessageFormat.format("{0} Rel: {1}", this.getJobObjectId(), relationships_);
	}
}
