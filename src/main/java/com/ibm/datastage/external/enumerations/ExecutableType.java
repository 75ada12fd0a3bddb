/*
 * Defines three executable-type constants, each with a name, a power-of-two value and a
 * three-letter mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class ExecutableType extends BaseEnum {

	private static final long serialVersionUID = 989667464164428280L;
	
	/**
	 * Both value and mnemonic take part in the inherited equals and hashCode.
	 */
	protected ExecutableType(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static ExecutableType JOB_SERVER = new ExecutableType("JOB_SERVER", 1, "SRV");
	public final static ExecutableType JOB_SEQUENCE = new ExecutableType("JOB_SEQUENCE", 2, "SEQ");
	public final static ExecutableType JOB_PARALLEL = new ExecutableType("JOB_PARALLEL", 4, "PAR");
	
}
