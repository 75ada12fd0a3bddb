/*
 * Integer codes for job, container and link types, grouped by name prefix; being protected, they
 * are visible only within this package and to subclasses.
 */
package com.ibm.datastage.upgrade.editserv;

public class DSRConstants
{
	protected static final int DSC_JOBTYPE_SERVER = 0;
	/**
	 * Mainframe is 1, the same value the job upgrader tests for when clearing platform types and
	 * setting the copy library prefix.
	 */
	protected static final int DSC_JOBTYPE_MAINFRAME = 1;
	protected static final int DSC_JOBTYPE_SEQUENCE = 2;
	protected static final int DSC_JOBTYPE_PARALLELSERVER = 3;

	/**
	 * ALL is -1, so it never collides with the SHARED (0) or LOCAL (1) codes.
	 */
	protected static final int DSC_CONTTYPE_ALL = -1;
	protected static final int DSC_CONTTYPE_SHARED = 0;
	protected static final int DSC_CONTTYPE_LOCAL  = 1;
	
	protected static final int DSC_LINK_NONE = 0;
	protected static final int DSC_LINK_STREAM = 1;
	protected static final int DSC_LINK_REFERENCE = 2;
	protected static final int DSC_LINK_REJECT = 3;
	protected static final int DSC_LINK_SEQLOOP = 4;

}
