package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunLogInfo;

/**
 * A JobRunLiveLogResults holds an array of JobRunLogInfos.
 *
 */
public class JobRunLiveLogResults extends JobRunLogResults {

	private static final long serialVersionUID = 1699331888443351721L;

	/**
	 * Total and page both start at 0 until they are set.
	 */
	private int m_totalLiveLogs = 0; 
	
	private int m_page = 0;
	
	/**
	 * A new result reports more data until setHasMoreData(false) is called, so a reader looping on
	 * this flag keeps asking until then.
	 */
	private boolean m_moreData = true;

	/**
	 * JobRunLiveLogResults constructor
	 * @param array the array of JobRunLogInfos
	 */
	public JobRunLiveLogResults(JobRunLogInfo[] array) {
		super();
		setInfo(array);
	}
	/**
	 * JobRunLiveLogResults constructor
	 */
	public JobRunLiveLogResults() {
		super();
	}
	
	/**
	 * Sets the total number of live logs
	 * @param totalLogs the number of live logs
	 */
	public void setTotalLiveLogs(int totalLogs){
		m_totalLiveLogs = totalLogs;
	}
	
	/**
	 * Returns the total number of live logs
	 * @return m_totalLiveLogs
	 */
	public int getTotalLiveLogs(){
		return m_totalLiveLogs;
	}
	
	/**
	 * Sets the current page
	 * @param thisPage the current page
	 */
	public void setPage(int thisPage){
		m_page = thisPage;
	}
	
	/**
	 * Returns the current page
	 * @return m_page
	 */
	public int getPage(){
		return m_page;
	}
	
	/**
	 * Sets whether there is still more data
	 * @param moreData true if there is more data
	 */
	
	public void setHasMoreData(boolean moreData){
		m_moreData = moreData;
	}
	
	/**
	 * Return m_moreData to check if there is still more data
	 * @return m_moreData
	 */
	
	public boolean getHasMoreData(){
		return m_moreData;
	}

	/**
	 * Sets the array of JobRunLogInfos
	 * @param array the array of JobRunLogInfos
	 */
	@Override
	public void setInfo(JobRunLogInfo[] array)
        	{
        		m_infoArray = array;
        	}

	/**
	 * Returns an array of JobRunLogInfo
	 * @return m_infoArray
	 */
	@Override
	public JobRunLogInfo[] getInfo()
        	{
		// An unset array reads as empty. A set array is returned itself, so callers share it with
		// this result.
		return (JobRunLogInfo[]) (m_infoArray == null ? new JobRunLogInfo[0] : m_infoArray);
        	}

}
