package com.ibm.datastage.unmodelled.dataaccess;

/**
 * Holds an individual link label.  The two attributes are the link name
 * and the label associated with that particular link name.
 */
public class LinkLabel {
	/**
	 * The linkName_ stores the full link name of an individual link (for
	 * an individual link label).
	 */
	private String linkName_;
	/**
	 * A literal value for the linkLabel_ associated with linkName_ in the
	 * individual LinkLabel object.
	 */
	private String linkLabel_;

	/**
	 * Returns this individual LinkLabel's linkLabel_ attribute.
	 * This linkLabel_ is the actual label name associated with the 
	 * corresponding linkName_ in this object.
	 * @return the linkLabel_ associated with linkName_ in the individual
	 * 			LinkLabel object.
	 */
	protected String getLinkLabel() {
		return linkLabel_;
	}

	/**
	 * Sets this individual LinkLabel's linkLabel_ attribute.
	 * @param linkLabel the actual label name associated with the
	 * 			corresponding linkName_ in this object.
	 */
	protected void setLinkLabel(String linkLabel) {
		// The label is stored as given, with no check, so null or empty values are kept. Name and
		// label are set separately, so one may be set while the other is still null.
		linkLabel_ = linkLabel;
	}

	/**
	 * Returns this individual LinkLabel's linkName_ attribute.
	 * This linkName_ is the original link name associated with the 
	 * linkLabel_ in this object.
	 * @return the linkName_ associated with linkLabel_ in the individual
	 * 			LinkLabel object.
	 */
	protected String getLinkName() {
		return linkName_;
	}

	/**
	 * Sets this individual LinkLabel's linkName_ attribute.
	 * This linkName_ is the actual link name that is associated with the
	 * corresponding linkLabel_ in this object.
	 * @param linkName the actual link name associated with the
	 * 			corresponding linkLabel_ in this object.
	 */
	protected void setLinkName(String linkName) {
		// The name is stored as given; this class does not check it against any link.
		linkName_ = linkName;
	}
}
