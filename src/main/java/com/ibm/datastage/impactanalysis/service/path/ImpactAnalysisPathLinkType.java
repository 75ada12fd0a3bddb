package com.ibm.datastage.impactanalysis.service.path;

import com.ibm.datastage.analysis.service.util.AnalysisReferenceAnnotation;
import com.ibm.datastage.analysis.service.util.AnalysisSettings;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Link type between nodes of an impact analysis result path. The enabled
 * relationships (contained-in, contains, used-by, uses) are kept as a bit set;
 * their display strings are only created on request by getTypeStrings().
 */
public class ImpactAnalysisPathLinkType implements Serializable {
	//
	// Private data
	//

	/** Bit-set of enabled types represented by this object */
	private byte type_;

	private static final long serialVersionUID = 858179316246628673L;

	//
	// Type codes (as bit masks)
	//
	private static final byte NONE_VALUE = 0x00;
	/**
	 * Each code is a distinct single bit, so several relationships can share one byte. For
	 * example, contains plus uses gives 0x02 | 0x08 = 0x0A.
	 */
	private static final byte CONTAINED_IN_VALUE = 0x01;
	private static final byte CONTAINS_VALUE = 0x02;
	private static final byte USED_BY_VALUE = 0x04;
	private static final byte USES_VALUE = 0x08;

	//
	// Public final objects that essentially mimic enum
	//
	/** Type instance that identifies a contained-in relationship */
	public static final ImpactAnalysisPathLinkType CONTAINED_IN = new ImpactAnalysisPathLinkType(
			true, false, false, false);
	/** Type instance that identifies a contains relationship */
	public static final ImpactAnalysisPathLinkType CONTAINS = new ImpactAnalysisPathLinkType(
			false, true, false, false);
	/** Type instance that identifies a used-by relationship */
	public static final ImpactAnalysisPathLinkType USED_BY = new ImpactAnalysisPathLinkType(
			false, false, true, false);
	/** Type instance that identifies a uses relationship */
	public static final ImpactAnalysisPathLinkType USES = new ImpactAnalysisPathLinkType(
			false, false, false, true);

	//
	// Construction and access
	//

	/**
	 * Construct a new ImpactAnalysisPathLinkType.
	 * 
	 * @param containedIn enable relationship is-contained-in
	 * @param contains enable relationship contains
	 * @param usedBy enable relationship is-used-by
	 * @param uses enable relationship uses
	 */
	public ImpactAnalysisPathLinkType(boolean containedIn, boolean contains,
			boolean usedBy, boolean uses) {
		type_ = getTypeCode(containedIn, contains, usedBy, uses);
		return;
	}

	/**
	 * The byte is stored as given and is expected to be a bit set such as getTypeCode() returns.
	 * Bits outside the four known codes still count in equals() and hashCode(), but no is...()
	 * method reports them.
	 */
	public ImpactAnalysisPathLinkType(byte typeCode) {
		type_ = typeCode;
		return;
	}

	//
	// Overrides
	//

	public boolean equals(Object obj) {
		// Two link types are equal exactly when their bit sets match. For example, USES equals new
		// ImpactAnalysisPathLinkType((byte) 0x08).
		return (obj instanceof ImpactAnalysisPathLinkType && ((ImpactAnalysisPathLinkType) obj).type_ == type_);
	}

	//
	// ImpactAnalysisPathLinkType
	//

	/**
	 * Get a bit-set type code value for the specified types.
	 * 
	 * @param containedIn enable relationship is-contained-in
	 * @param contains enable relationship contains
	 * @param usedBy enable relationship is-used-by
	 * @param uses enable relationship uses
	 * 
	 * @return bit-set byte value with the bits of the enabled types set
	 */
	public static byte getTypeCode(boolean containedIn, boolean contains,
			boolean usedBy, boolean uses) {
		// With all four flags false the result stays NONE_VALUE, a link type with no relationship
		// enabled.
		byte type = NONE_VALUE;

		type |= (containedIn ? CONTAINED_IN_VALUE : NONE_VALUE);
		type |= (contains ? CONTAINS_VALUE : NONE_VALUE);
		type |= (usedBy ? USED_BY_VALUE : NONE_VALUE);
		type |= (uses ? USES_VALUE : NONE_VALUE);

		return (type);
	}

	/**
	 * Strings come out in the fixed order contained-in, contains, used-by, uses. The list is empty
	 * when no bit is set. Used-by and uses take their strings from AnalysisSettings, the other two
	 * from AnalysisReferenceAnnotation.
	 */
	public List getTypeStrings() {
		List linkTypeStrings = new ArrayList(3);

		if (isContainedIn())
			linkTypeStrings.add(AnalysisReferenceAnnotation.CONTAINED_IN
					.toString());

		if (isContains())
			linkTypeStrings
					.add(AnalysisReferenceAnnotation.CONTAINS.toString());

		if (isUsedBy())
			linkTypeStrings.add(AnalysisSettings.DS_USED_BY.toString());

		if (isUses())
			linkTypeStrings.add(AnalysisSettings.DS_DEPENDS_ON.toString());

		return (linkTypeStrings);
	}

	/**
	 * The hash is the bit set itself, which keeps it consistent with equals().
	 */
	public int hashCode() {
		return (type_);
	}

	/**
	 * Check if is-contained-in relationship indicated.
	 * 
	 * @return indicates containedIn
	 */
	public boolean isContainedIn() {
		return ((type_ & CONTAINED_IN_VALUE) != 0);
	}

	/**
	 * Check if contains relationship indicated.
	 * 
	 * @return indicates contains
	 */
	public boolean isContains() {
		return ((type_ & CONTAINS_VALUE) != 0);
	}

	/**
	 * Check if is-used-by relationship indicated.
	 * 
	 * @return indicate usedBy
	 */
	public boolean isUsedBy() {
		return ((type_ & USED_BY_VALUE) != 0);
	}

	/**
	 * Check if uses relationship indicated.
	 * 
	 * @return indicates uses
	 */
	public boolean isUses() {
		return ((type_ & USES_VALUE) != 0);
	}

	//
	// Object overrides
	//

	public String toString() {
		String s = MessageFormat.format(
				"ContainedIn={0}  Contains={1}  UsedBy={2}  Uses={3}", String
						.valueOf(isContainedIn()), String.valueOf(isContains()),
				String.valueOf(isUsedBy()), String.valueOf(isUses()));

		return (s);
	}
}
