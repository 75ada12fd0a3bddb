package com.ibm.datastage.datalineage.service;

import java.io.Serializable;
import java.util.List;

/*
 * A simple wrapper class for the results of the static data lineage service API.   
 */
public class SourceColumnFinderResults implements Serializable {

	private static final long serialVersionUID = -7871804458223793125L;

	/**
	 * Both lists stay null until set. Callers must check for null rather than expect an empty
	 * list.
	 */
	private List tableColumnResults_;
	private List outputColumnResults_;
	
	
	public List getOutputColumnResults(){
		return outputColumnResults_;
	}

	public List getTableColumnResults(){
		return tableColumnResults_;
	}
	
	public void setOutputColumnResults(List outputColumnResults){
		outputColumnResults_ = outputColumnResults;
	}
	
	public void setTableColumnResults(List tableColumnResults){
		tableColumnResults_ = tableColumnResults;
	}
	
}
