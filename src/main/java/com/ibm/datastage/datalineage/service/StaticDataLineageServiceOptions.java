/*
 * Options for a lineage analysis: an analysis type, matched against the FIND_SOURCES and
 * FIND_TARGETS constants, a column RID, filter lists of job and container names, and a maximum
 * depth. Filters can be given as lists or as one string split on the "|" separator.
 */
package com.ibm.datastage.datalineage.service;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/*
 * Class for the options for the StaticDataLineageService class.
 */
public class StaticDataLineageServiceOptions implements Serializable
{

	private static final long serialVersionUID = 1426403709385696589L;
	
	private String analysisType_;
	private String columnRID_;
	private List filterJobNames_;
	private List filterContainerNames_;
	
	/**
	 * Defaults to MAX_DEPTH_UNLIMITED, -1.
	 */
	private int maxDepth_ = StaticDataLineageServiceOptions.MAX_DEPTH_UNLIMITED;
	
	public static final String ANALYSIS_FIND_SOURCES="FIND_SOURCES";
	public static final String ANALYSIS_FIND_TARGETS="FIND_TARGETS";
	
	/**
	 * split treats this as a regular expression, so callers prefix a backslash; an unescaped "|"
	 * is alternation that matches the empty string and would split between every character.
	 */
	public static final String SEPARATOR_FILTER="|";
	
	public static final int MAX_DEPTH_UNLIMITED = -1;
	
	public StaticDataLineageServiceOptions(){
		return;
	}
	
	public String getAnalysisType(){
		return analysisType_;
	}
	
	public String getColumnRID(){
		return columnRID_;
	}
	
	public List getFilterContainerNames(){
		return filterContainerNames_;
	}
	
	
	public List getFilterJobNames(){
		return filterJobNames_;
	}
	
	public int getMaxDepth(){
		return maxDepth_;
	}
	
	public void setColumnRID(String columnRID){
		columnRID_ = columnRID;
	}
	
	public void setAnalysisType(String columnUsage){
		analysisType_ = columnUsage;
	}
	
	public void setFilterContainerNames(List filterContainerNames){
		filterContainerNames_ = filterContainerNames;
	}
	
	public void setFilterContainerNamesAsString(String filterNames){
		// "JobA|JobB" becomes [JobA, JobB], and split drops trailing empties, so "A|" gives [A]; a
		// null string throws NullPointerException, and the Arrays.asList result is fixed-size, so
		// adding to it throws UnsupportedOperationException.
		setFilterContainerNames(Arrays.asList(filterNames.split("\\"+StaticDataLineageServiceOptions.SEPARATOR_FILTER)));
	}
	
	public void setFilterJobNames(List filterJobNames){
		filterJobNames_ = filterJobNames;
	}
	
	public void setFilterJobNamesAsString(String filterNames){
		setFilterJobNames(Arrays.asList(filterNames.split("\\"+StaticDataLineageServiceOptions.SEPARATOR_FILTER)));
	}

	
	public void setMaxDepth(int maxDepth){
		maxDepth_=maxDepth;
	}
	
	@Override
	public String toString(){
		return MessageFormat.format("Type: {0}  Column RIDs: {1}", 
				analysisType_, columnRID_==null?"<none>":columnRID_);
	}
}
