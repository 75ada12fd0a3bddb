/*
 * Defines a fixed set of compare-failure reason codes as shared constants, each with a name and a
 * distinct int value and no mnemonic.
 */
package com.ibm.datastage.external.enumerations;

/**
 * With no mnemonic, the inherited equals compares only values and hashCode equals the value, e.g.
 * ROWS_IN_MISMATCH hashes to 4. Because equals accepts any BaseEnum, ROWS_IN_MISMATCH also equals
 * JobType.SEQUENCE, which likewise has value 4 and no mnemonic.
 */
public class CompareFailureReasonCode extends BaseEnum {

	private static final long serialVersionUID = 989667464164428280L;
	
	/**
	 * Protected, so only subclasses and this package can make further codes; toString returns the
	 * name given here.
	 */
	protected CompareFailureReasonCode(String name, int value) { super(name,value); }
	
	/**
	 * Compare codes with equals or by value, since a deserialized code is a new object and not the
	 * same reference as this constant.
	 */
	public final static CompareFailureReasonCode STATUS_MISMATCH = new CompareFailureReasonCode("STATUS_MISMATCH",1);
	public final static CompareFailureReasonCode MSG_NUM_MISMATCH = new CompareFailureReasonCode("MSG_NUM_MISMATCH",2);
	public final static CompareFailureReasonCode ROWS_IN_MISMATCH = new CompareFailureReasonCode("ROWS_IN_MISMATCH",4);
	public final static CompareFailureReasonCode ROWS_OUT_MISMATCH = new CompareFailureReasonCode("ROWS_OUT_MISMATCH",8);
	public final static CompareFailureReasonCode ROWS_IN_PER_SEC_MISMATCH = new CompareFailureReasonCode("ROWS_IN_PER_SEC_MISMATCH",22);
	public final static CompareFailureReasonCode ROWS_OUT_PER_SEC_MISMATCH = new CompareFailureReasonCode("ROWS_OUT_PER_SEC_MISMATCH",50);
	public final static CompareFailureReasonCode PARAMETER_MISMATCH = new CompareFailureReasonCode("PARAMETER_MISMATCH",100);
	public final static CompareFailureReasonCode SRC_RUN_MISSING = new CompareFailureReasonCode("SRC_RUN_MISSING",296);
	public final static CompareFailureReasonCode TGT_RUN_MISSING = new CompareFailureReasonCode("TGT_RUN_MISSING",598);
	public final static CompareFailureReasonCode ELAPSED_TIME_MISMATCH = new CompareFailureReasonCode("ELAPSED_TIME_MISMATCH",1298);
	public final static CompareFailureReasonCode SRC_JOB_MISSING = new CompareFailureReasonCode("SRC_JOB_MISSING",4132);
	public final static CompareFailureReasonCode TGT_JOB_MISSING = new CompareFailureReasonCode("TGT_JOB_MISSING",8264);
	public final static CompareFailureReasonCode GENERAL_EXCEPTION = new CompareFailureReasonCode("GENERAL_EXCEPTION",16534);
	public final static CompareFailureReasonCode ALREADY_MARKED_OK = new CompareFailureReasonCode("ALREADY_MARKED_OK",33170);
	public final static CompareFailureReasonCode WARNING_MSG_NUM_MISMATCH = new CompareFailureReasonCode("WARNING_MSG_NUM_MISMATCH",91012);
	public final static CompareFailureReasonCode FATAL_MSG_NUM_MISMATCH = new CompareFailureReasonCode("FATAL_MSG_NUM_MISMATCH",206696);
	
}
