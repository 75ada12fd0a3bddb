package com.ibm.datastage.analysis.service.util;

/**
 * 
 * The AnalysisSettings contains methods to get values that control the
 * behavior and results of analysis.
 * 
 * AnalysisSettings.java.
 * 
 */
public class AnalysisSettings {
    public static final String DS_DEPENDS_ON_STR = "DataStage:dsDependsOn:true";

    public static final String DS_USED_BY_STR = "DataStage:dsUsedBy:true";

    /**
     * Runs during class initialization. If either string stops splitting into exactly three
     * colon-separated parts, getByString throws and AnalysisSettings fails to load.
     */
    public static final AnalysisReferenceAnnotation DS_DEPENDS_ON = AnalysisReferenceAnnotation.getByString(DS_DEPENDS_ON_STR);

    public static final AnalysisReferenceAnnotation DS_USED_BY = AnalysisReferenceAnnotation.getByString(DS_USED_BY_STR);
    
	private AnalysisSettings() {
	}

	/**
	 * 
	 * Returns an AnalysisSettings object; At this time it is simply a new
	 * default instance.
	 * 
	 * @return AnalysisSettings to use.
	 * 
	 */
	public static AnalysisSettings getInstance() {
		// Every call returns a new instance, and all the values below are fixed constants.
		return new AnalysisSettings();
	}

	/**
	 * 
	 * Indicates the max number of nodes to process at one time within batch
	 * analysis.
	 * 
	 * @return max batch nodes to process
	 * 
	 */
	public int getMaxBatchWorkNodes() {
		// Upper bound on the number of nodes handled in one batch step.
		return 500;
	}

	/**
	 * Indicates if we skip searching for "repeated" leafs when we expand a node
	 * during batch analysis.
	 * 
	 * @return boolean indicating if we skip or not.
	 * 
	 */
	public boolean isSkipFindRepeatedLeafs() {
		return false;
	}

	/**
	 * Indicates the name of the file to write out an analysis path. If this
	 * method returns null then the path is not saved.
	 * 
	 * @return analysis path output file name.
	 * 
	 */
	public String getAnalysisPathFile() {
		return null;
	}

	/**
	 * Indicates the name of the file to write out the expanded analysis path.
	 * If this method returns null then the path is not saved.
	 * 
	 * @return analysis path output file name.
	 * 
	 */
	public String getAnalysisPathExpandedFile() {
		return null;
	}

	/**
	 * Indicates a percentage of memory usage, such as 90%, at which analysis
	 * is cancelled.
	 * 
	 * @return percentage to check memory with.
	 * 
	 */
	public int getAnalysisMemoryThreshold() {
		return 90;
	}
}
