/*
 * Defines log-entry type constants, each with a distinct power-of-two value and a three-letter
 * mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class LogType extends BaseEnum {

	private static final long serialVersionUID = 6168958027414126388L;
	
	protected LogType(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static LogType INFO = new LogType("INFO", 1, "INF");
	public final static LogType WARNING = new LogType("WARNING", 2, "WAR");
	public final static LogType FATAL = new LogType("FATAL", 4, "FAT");
	public final static LogType REJECT = new LogType("REJECT", 8, "REJ");
	public final static LogType CONTROL = new LogType("CONTROL", 16, "CTL");
	public final static LogType PURGED = new LogType("PURGED", 32, "PUR");
	public final static LogType RUNJOB = new LogType("RUNJOB", 64, "RUN");
	/**
	 * 0x08000 is 32768, far above the other values; equals needs both this value and the mnemonic
	 * to match.
	 */
	public final static LogType OTHER = new LogType("OTHER",0x08000,"???");
	
}
