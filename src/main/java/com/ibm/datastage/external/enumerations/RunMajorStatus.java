/*
 * Defines three major run-status constants with values 1, 2 and 4 and three-letter mnemonics.
 */
package com.ibm.datastage.external.enumerations;

public class RunMajorStatus extends BaseEnum {

	private static final long serialVersionUID = -2886062170383280835L;

	/**
	 * The mnemonic takes part in equals and hashCode along with the value.
	 */
	protected RunMajorStatus(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static RunMajorStatus SUBMITTED = new RunMajorStatus("SUBMITTED",1,"SUB");
	public final static RunMajorStatus STARTED = new RunMajorStatus("STARTED",2,"STA");
	public final static RunMajorStatus FINISHED = new RunMajorStatus("FINISHED",4,"FIN");
	
}
