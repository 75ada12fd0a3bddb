/*
 * Defines three run-type constants with values 1, 2 and 4 and three-letter mnemonics.
 */
package com.ibm.datastage.external.enumerations;

public class RunType extends BaseEnum {

	private static final long serialVersionUID = 858263844462924020L;
	
	/**
	 * Both value and mnemonic decide equality through BaseEnum.
	 */
	protected RunType(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static RunType RUN_NORMAL = new RunType("RUN_NORMAL",1,"RUN");
	public final static RunType RUN_VALIDATE = new RunType("RUN_VALIDATE",2,"VAL");
	public final static RunType RUN_RESET = new RunType("RUN_RESET",4,"RES");
	
}
