/*
 * Defines four job-type constants with power-of-two values 1 to 8 and no mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class JobType extends BaseEnum {

	private static final long serialVersionUID = -8241864209303011263L;
	
	/**
	 * Without a mnemonic, the inherited equals compares only values.
	 */
	protected JobType(String name, int value) { super(name,value); }
	
	public final static JobType SERVER = new JobType("SERVER",1);
	public final static JobType MAINFRAME = new JobType("MAINFRAME",2);
	public final static JobType SEQUENCE = new JobType("SEQUENCE",4);
	public final static JobType PARALLEL = new JobType("PARALLEL",8);
	
}
