package com.ibm.datastage.impactanalysis.service.path;

import com.ibm.datastage.analysis.service.path.AnalysisPathNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extension of AnalysisPathNode adding application-specific fields for impact
 * analysis.
 */
public class ImpactAnalysisPathNode extends AnalysisPathNode {
	//
	// Private data
	//
	private String createdByUser_;
	private Date createdTimestamp_;
	private String description_;
	private String modifiedByUser_;
	private Date modifiedTimestamp_;
	private List extraAttribs_;
	private static final long serialVersionUID = -5472572761055845352L;

	//
	// Overrides
	//

	public void addExtraAttribute(ImpactAnalysisPathNodeAttributeValue av) {
		// The list is created only on the first add, so getExtraAttributes() returns null until
		// then.
		if (extraAttribs_ == null)
			extraAttribs_ = new ArrayList(1);

		extraAttribs_.add(av);
	}

	/**
	 * Strings and dates are shared with the copy rather than duplicated. Each extra attribute
	 * value is cloned, so the copy never holds the same attribute value objects as this node.
	 */
	public Object clone() {
		ImpactAnalysisPathNode copy = (ImpactAnalysisPathNode) super.clone();

		copy.createdByUser_ = createdByUser_;
		copy.createdTimestamp_ = createdTimestamp_;
		copy.description_ = description_;
		copy.modifiedByUser_ = modifiedByUser_;
		copy.modifiedTimestamp_ = modifiedTimestamp_;

		// Attributes are cloned and added in list order. When this node has no extra attributes,
		// nothing is added.
		if (extraAttribs_ != null) {
			for (int i = 0; i < extraAttribs_.size(); ++i) {
				ImpactAnalysisPathNodeAttributeValue av, avCopy;

				av = (ImpactAnalysisPathNodeAttributeValue) extraAttribs_
						.get(i);
				avCopy = (ImpactAnalysisPathNodeAttributeValue) av.clone();

				copy.addExtraAttribute(avCopy);
			}
		}

		return (copy);
	}

	//
	// ImpactAnalysisPathNode
	//

	/**
	 * Returns the user who created the object represented by this node.
	 * 
	 * @return createdByUser; null if not set
	 */
	public String getCreatedByUser() {
		return (createdByUser_);
	}

	/**
	 * Returns the creation timestamp of the object represented by this node.
	 * 
	 * @return createdTimestamp; null if not set
	 */
	public Date getCreatedTimestamp() {
		return (createdTimestamp_);
	}

	/**
	 * Returns description, if available, for stage or link represented by this
	 * object.
	 * 
	 * @return description of stage/link; null if not set
	 */
	public String getDescription() {
		return (description_);
	}

	/**
	 * Retrieves extra attributes.
	 * 
	 * @return extra attributes; null if none set
	 */
	public List getExtraAttributes() {
		// This is the node's own list, not a copy, so changes to it change the node.
		return (extraAttribs_);
	}

	/**
	 * Returns the user who last modified the object represented by this node.
	 * 
	 * @return modifiedByUser; null if not set
	 */
	public String getModifiedByUser() {
		return (modifiedByUser_);
	}

	/**
	 * Returns the modification timestamp of the object represented by this
	 * node.
	 * 
	 * @return modifiedTimestamp; null if not set
	 */
	public Date getModifiedTimestamp() {
		return (modifiedTimestamp_);
	}

	public void setCreatedByUser(String createdByUser) {
		createdByUser_ = createdByUser;
		return;
	}

	public void setCreatedTimestamp(Date createdTimestamp) {
		createdTimestamp_ = createdTimestamp;
		return;
	}

	public void setDescription(String description) {
		description_ = description;
		return;
	}

	public void setModifiedByUser(String modifiedByUser) {
		modifiedByUser_ = modifiedByUser;
		return;
	}

	public void setModifiedTimestamp(Date modifiedTimestamp) {
		modifiedTimestamp_ = modifiedTimestamp;
		return;
	}
}
