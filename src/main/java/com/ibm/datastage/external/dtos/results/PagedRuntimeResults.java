package com.ibm.datastage.external.dtos.results;

/**
 * The base class for all result subclasses that return paged runtime
 * information about the engine.
 * 
 */
public abstract class PagedRuntimeResults extends RuntimeResults {

    private static final long serialVersionUID = -1284474217355981926L;

    /**
     * The total number of objects on the engine matching the criteria.
     */
    private long totalCount_ = 0;
    
    /**
     * Replaces the array-length count from RuntimeResults, so getTotalCount stays 0 until this is
     * called, whatever entries are held.
     */
    public void setTotalCount(long count) {
	totalCount_ = count;
    }
    public long getTotalCount() {
	return totalCount_;
    }


}
