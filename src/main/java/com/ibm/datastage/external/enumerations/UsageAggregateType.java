/*
 * Typed constants for how usage samples are aggregated over time. Each constant is a BaseEnum
 * holding a name and an int value.
 */
package com.ibm.datastage.external.enumerations;

public class UsageAggregateType extends BaseEnum {

	private static final long serialVersionUID = 8309544062502519611L;
	
	/**
	 * The constructor is protected, so only this class, its subclasses and its package can make
	 * further values.
	 */
	protected UsageAggregateType(String name, int value) { super(name,value); }
	
	/**
	 * How usage samples are aggregated over time; the names are those the usage accessor
	 * documents.
	 */
	public final static UsageAggregateType CPUAGGREGATEDPERSAMPLE = new UsageAggregateType("CPUAGGREGATEDPERSAMPLE",1);
	/**
	 * The values 1, 2, 4, 8 and 16 are each a different single bit.
	 */
	public final static UsageAggregateType CPUAGGREGATEDPERMINUTE = new UsageAggregateType("CPUAGGREGATEDPERMINUTE",2);
	public final static UsageAggregateType CPUAGGREGATEDHOURLY = new UsageAggregateType("CPUAGGREGATEDHOURLY",4);
	public final static UsageAggregateType CPUAGGREGATEDDAILY = new UsageAggregateType("CPUAGGREGATEDDAILY",8);
	public final static UsageAggregateType CPUAGRREGATEDNONE = new UsageAggregateType("CPUAGRREGATEDNONE",16);
	
}
