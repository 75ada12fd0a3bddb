/*
 * Holds one string name and value pair, which ImpactAnalysisPathNode keeps in its extra-attribute
 * list and copies through clone when the node itself is cloned.
 */
package com.ibm.datastage.impactanalysis.service.path;

import java.io.Serializable;

/**
 * Name/value pair of an extra attribute on an impact analysis path node.
 */
public class ImpactAnalysisPathNodeAttributeValue implements Serializable,
		Cloneable {
	private String attributeName_;
	private String value_;

	private static final long serialVersionUID = 1509191291751122713L;

	/**
	 * Leaves both name and value null until the setters are called.
	 */
	public ImpactAnalysisPathNodeAttributeValue() {
	}

	public ImpactAnalysisPathNodeAttributeValue(String name, String value) {
		attributeName_ = name;
		value_ = value;
	}

	/**
	 * Builds a fresh instance rather than calling super.clone; the strings are immutable, so
	 * sharing their references keeps copies independent.
	 */
	public Object clone() {
		ImpactAnalysisPathNodeAttributeValue copy;

		copy = new ImpactAnalysisPathNodeAttributeValue();
		copy.setAttributeName(getAttributeName());
		copy.setValue(getValue());

		return (copy);
	}

	public String getAttributeName() {
		return (attributeName_);
	}

	public String getValue() {
		return (value_);
	}

	public void setAttributeName(String attributeName) {
		attributeName_ = attributeName;
		return;
	}

	public void setValue(String value) {
		value_ = value;
		return;
	}

}
