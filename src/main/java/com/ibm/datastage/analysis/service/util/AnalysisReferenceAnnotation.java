package com.ibm.datastage.analysis.service.util;

import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EReference;

/**
 * 
 * The AnalysisReferenceAnnotation class are used to categorize cross
 * model references for members, links and chains. By default we add CONTAINS
 * and CONTAINED_IN for containment refs in an EPackage. We support custom
 * annotations found on the EReference details via source/details support. The
 * string representation of the user defined annotations is defined by the
 * commonly used form:
 * <p>
 * 'SourceURI:AnnotationName:Value'
 * <p>
 * It is possible for other annotation source/detail entries to exist, but they
 * are ignored by the members, links and chains.
 * 
 * AnalysisReferenceAnnotation.java.
 * 
 */
public abstract class AnalysisReferenceAnnotation {
	public static final char DELIMITER = ':';

	/**
	 * Matches a reference whose EAnnotation for the source URI has a detail under the name key
	 * equal to the map value.
	 */
	public static class AnalysisCustomReferenceAnnotation extends
			AnalysisReferenceAnnotation {
		public static final String DELIMITER_STR = String.valueOf(DELIMITER);

		private String srcURI_;
		private String name_;
		private String mapValue_; // Used for map style matching only

		private AnalysisCustomReferenceAnnotation(final String srcURI,
				final String name, final String mapValue) {
			super();
			srcURI_ = srcURI;
			name_ = name;
			mapValue_ = mapValue;
		}

		protected String getSourceURI() {
			return srcURI_;
		}

		protected String getName() {
			return name_;
		}

		public String getMapValue() {
			return mapValue_;
		}

		public boolean isOnEReference(EReference ref) {
			EAnnotation annotation = ref.getEAnnotation(getSourceURI());
			if (annotation != null) {
				EMap annotationMap = annotation.getDetails();

				// The comparison starts from the map value, so a missing detail key gives false
				// rather than an exception. create never builds an instance with a null value.
				if (getMapValue().equals(annotationMap.get(getName())))
					return true;
			}
			return false;
		}

		public boolean isUserDefined() {
			return true;
		}

		/**
		 * Built from toString, which uses the same three fields that equals compares, so equal
		 * annotations hash alike.
		 */
		public int hashCode() {
			return toString().hashCode();
		}

		public boolean equals(Object obj) {
			if (obj instanceof AnalysisCustomReferenceAnnotation)
				return isEqualAnnotations(this,
						(AnalysisCustomReferenceAnnotation) obj);
			return false;
		}

		public String toString() {
			return getSourceURI() + DELIMITER + getName() + DELIMITER
					+ getMapValue();
		}

		protected static boolean isEqualAnnotations(
				AnalysisCustomReferenceAnnotation custom,
				AnalysisCustomReferenceAnnotation other) {
			if (custom == other)
				return true;

			if (!XMetaUtils.isEquals(custom.getSourceURI(), other
					.getSourceURI()))
				return false;
			if (!XMetaUtils.isEquals(custom.getName(), other.getName()))
				return false;
			if (!XMetaUtils.isEquals(custom.getMapValue(), other.getMapValue()))
				return false;
			return true;
		}

		/**
		 * StringTokenizer splits on ':' and skips empty tokens, so "a::b:c" yields three parts.
		 * "DataStage:dsDependsOn:true" gives source "DataStage", name "dsDependsOn" and value
		 * "true". A source URI containing ':' gives more than three parts and is rejected.
		 */
		protected static AnalysisCustomReferenceAnnotation create(
				final String annotationString) {
			StringTokenizer st = new StringTokenizer(annotationString,
					DELIMITER_STR);

			List strings = new ArrayList(3);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();

				if (token.length() > 0)
					strings.add(token);
			}
			// Any count other than exactly three returns null, which getByString turns into an
			// exception.
			if (strings.size() != 3)
				return null;

			String srcURI = (String) strings.get(0);
			String name = (String) strings.get(1);
			String val = (String) strings.get(2);

			return new AnalysisCustomReferenceAnnotation(srcURI, name, val);
		}
	}

	/**
	 * Constant for containment reference annotation
	 */
	public static final AnalysisReferenceAnnotation CONTAINS = new AnalysisContainmentReferenceAnnotation(true);

	/**
	 * Constant for containment 'containedIn' reference annotation
	 */
	public static final AnalysisReferenceAnnotation CONTAINED_IN = new AnalysisContainmentReferenceAnnotation(false);
	
	/**
	 * Set only for CONTAINS and CONTAINED_IN, which are each other's inverse. Custom annotations
	 * keep null.
	 */
	private AnalysisReferenceAnnotation inverse_;

	/**
	 * Constructor - not public
	 */
	protected AnalysisReferenceAnnotation() {
		inverse_ = null;
	}

	static {
		// Static initializers run in textual order, so this only works below the two constants.
		// Placed above them, it would find them still null.
		CONTAINS.inverse_ = CONTAINED_IN;
		CONTAINED_IN.inverse_ = CONTAINS;
	}
	
	public AnalysisReferenceAnnotation getInverse() {
		return inverse_;
	}
	
	/**
	 * Find out if an eRefence is annotated with this annotation.
	 * 
	 * @param ref
	 *            EReference to test for.
	 * 
	 * @return boolean indicating if annotated.
	 * 
	 */
	public abstract boolean isOnEReference(final EReference ref);

	/**
	 * 
	 * Ask annotation if it defines something outside the scope of "Contains"
	 * annotations.
	 * 
	 * @return boolean indicating if that is true or false.
	 * 
	 */
	public boolean isUserDefined() {
		return false;
	}

	/**
	 * Factory method to create an analysis object from a formatted string.
	 * 
	 * @param annotationString
	 *            String representation of analysis annotation in a String. The
	 *            string form is generally:
	 *            <p>
	 *            <tt><sourceURI>:<name>:<mapValue> </tt>
	 * 
	 * @return AnalysisReferenceAnnotation created.
	 * 
	 * @throws UnsupportedOperationException
	 *             thrown when the annotationString parameter is not of the
	 *             form <tt><sourceURI>:<name>:<mapValue> </tt>
	 * 
	 */
	public static AnalysisReferenceAnnotation getByString(
			final String annotationString) {
		// Always builds a custom annotation and never returns CONTAINS or CONTAINED_IN. Their
		// names "Contains" and "ContainedIn" have a single token and are rejected.
		AnalysisReferenceAnnotation annot = AnalysisCustomReferenceAnnotation
				.create(annotationString);

		if (annot == null) {
			String msg = "Unrecognized reference annotation: "
					+ annotationString;
			throw new UnsupportedOperationException(msg);
		}
		return annot;
	}

	public static class AnalysisContainmentReferenceAnnotation extends
			AnalysisReferenceAnnotation {

		private boolean containment_ = false;

		AnalysisContainmentReferenceAnnotation(boolean containment) {
			containment_ = containment;
		}

		public boolean isOnEReference(EReference ref) {
			// true tests the containment end of the reference, and false tests the container end,
			// which is the inverse.
			return containment_ ? ref.isContainment() : ref.isContainer();
		}

		public String toString() {
			return containment_ ? "Contains" : "ContainedIn";
		}
	}
}
