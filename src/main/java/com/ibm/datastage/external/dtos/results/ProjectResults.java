/*
 * Wraps an array of ProjectInfo in the inherited m_infoArray as repository results.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.ProjectInfo;

/**
 * The class that is returned from the Project API for DataStage.
 * 
 */
public class ProjectResults extends RepositoryResults {

	private static final long serialVersionUID = 8956960723801926757L;
	
	public ProjectResults(ProjectInfo[] info) { setInfo(info); }
	
	public ProjectResults() {}
	
	public void setInfo(ProjectInfo[] info) {
		m_infoArray = info;
	}
	
	public ProjectInfo[] getInfo() {
		// Returns a fresh empty array when nothing was set, so callers can loop without a null
		// check.
		if (m_infoArray == null) {
			return new ProjectInfo[0];
		}
		return (ProjectInfo[])m_infoArray;
	}
	
}
