/*
 * Defines minor run-status constants grouped by name prefix into submitted (1, 2), running (16 to
 * 128) and finished (256 to 8192) states, each value a distinct power of two with a three-letter
 * mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class RunMinorStatus extends BaseEnum {

	private static final long serialVersionUID = 8996313337884521388L;

	/**
	 * Equality needs both value and mnemonic to match; e.g. RUNNING_OK (16, RUN) is not equal to
	 * RunType.RUN_NORMAL (1, RUN) because the values differ.
	 */
	protected RunMinorStatus(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static RunMinorStatus SUBMITTED_QUEUED = new RunMinorStatus("SUBMITTED_QUEUED",1,"QUE");
	public final static RunMinorStatus SUBMITTED_STARTING = new RunMinorStatus("SUBMITTED_STARTING",2,"STR");
	/**
	 * Values 4 and 8 are not used between the submitted and running groups.
	 */
	public final static RunMinorStatus RUNNING_OK = new RunMinorStatus("RUNNING_OK",16,"RUN");
	public final static RunMinorStatus RUNNING_WARNINGS = new RunMinorStatus("RUNNING_WARNINGS",32,"RNW");
	public final static RunMinorStatus RUNNING_FATAL = new RunMinorStatus("RUNNING_FATAL",64,"RNF");
	public final static RunMinorStatus RUNNING_STOPPING = new RunMinorStatus("RUNNING_STOPPING",128,"RNS");
	public final static RunMinorStatus FINISHED_OK = new RunMinorStatus("FINISHED_OK",256,"FOK");
	public final static RunMinorStatus FINISHED_WARNINGS = new RunMinorStatus("FINISHED_WARNINGS",512,"FWW");
	public final static RunMinorStatus FINISHED_FATAL = new RunMinorStatus("FINISHED_FATAL",1024,"FWF");
	public final static RunMinorStatus FINISHED_STOPPED = new RunMinorStatus("FINISHED_STOPPED",2048,"STP");
	public final static RunMinorStatus FINISHED_CRASHED = new RunMinorStatus("FINISHED_CRASHED",4096,"CRA");
	public final static RunMinorStatus FINISHED_SYNCED = new RunMinorStatus("FINISHED_SYNCED",8192,"SYN");
	
}
