package com.ibm.datastage.external.enumerations;

import java.io.Serializable;

/**
 * Deserializing yields a new object rather than the shared constant, so compare instances with
 * equals, not ==.
 */
public abstract class BaseEnum implements Serializable {

	private static final long serialVersionUID = 4449609738426537813L;
	
	private int m_value;
	private String m_name;
	private String m_mnemonic;
	
	protected BaseEnum(String name, int value, String mnemonic) {
		m_name = name;
		m_value = value;
		m_mnemonic = mnemonic;
	}
	
	protected BaseEnum(String name, int value) {
		m_name = name;
		m_value = value;
		m_mnemonic = null;
	}
	
	public String toString() {
		return m_name;
	}
	
	public int getValue() {
		return m_value;
	}
	
	public String getMnemonic() {
		return m_mnemonic; // could be null
	}
	
	// Two enums are equal when both their values and their mnemonics match.
	public boolean equals(Object obj) {
		// Neither class nor name is compared: JobType.SERVER and LogPatternType.MESSAGE_ID, both
		// value 1 without a mnemonic, are equal.
		if (obj == null) {
			return false;
		}
		if (!( obj instanceof BaseEnum )) {
			return false;
		}
		BaseEnum dobj = (BaseEnum)obj;
		if (dobj.getValue() != this.m_value) {
			return false;
		}
		// We know that, at this point, the values of these two objects are the same.
		// We'll check for null mnemonics to simplify the comparison logic.
		if (this.m_mnemonic == null && dobj.getMnemonic() != null) {
			return false;
		}
		if (this.m_mnemonic != null && dobj.getMnemonic() == null) {
			return false;
		}
		if (this.m_mnemonic == null && dobj.getMnemonic() == null) {
			return true;
		}
		// We know that m_mnemonic is not null.
		if (dobj.getMnemonic().equals(m_mnemonic)) {
			return true;
		}
		return false;
	}
	
	// Consistent with equals: built from the value and the mnemonic only.
	public int hashCode() {
		int result = m_value;
		if (m_mnemonic != null) {
			result = 31 * result + m_mnemonic.hashCode();
		}
		return result;
	}

}
