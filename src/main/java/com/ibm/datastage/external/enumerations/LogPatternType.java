/*
 * Defines three log-pattern constants with values 1, 2 and 4 and no mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class LogPatternType extends BaseEnum {

	private static final long serialVersionUID = 6128391124493661828L;
	
	/**
	 * Equality therefore rests on the value alone, and hashCode returns it unchanged.
	 */
	protected LogPatternType(String name, int value) { super(name,value); }
	
	public final static LogPatternType MESSAGE_ID = new LogPatternType("MESSAGE_ID",1);
	public final static LogPatternType CONTENT_TYPE = new LogPatternType("CONTENT_TYPE",2);
	public final static LogPatternType MESSAGE_TEXT = new LogPatternType("MESSAGE_TEXT",4);
	
}
