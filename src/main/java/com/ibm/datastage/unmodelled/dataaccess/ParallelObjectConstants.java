/*
 * Shared string and integer codes for reading parallel job properties: property names, separators
 * and markers, link type codes and container type codes.
 */
package com.ibm.datastage.unmodelled.dataaccess;

public class ParallelObjectConstants
{
	public static final String APT_OWNER = "APT"; //$NON-NLS-1$
	
	/**
	 * The reference and reject markers are the same character.
	 */
	public static final String APT_LINKORDER_REFERENCEMARKER = "!"; //$NON-NLS-1$
	public static final String APT_LINKORDER_REJECTMARKER = "!"; //$NON-NLS-1$
	public static final String APT_LINKORDER_SEP = "|"; //$NON-NLS-1$	
	public static final String APT_LINKORDER_TAG = "#"; //$NON-NLS-1$	

	public static final String APT_PROPNAME_EXECMODE = "Execmode"; //$NON-NLS-1$
	public static final String APT_PROPNAME_EXECMODE_SEP = "|"; //$NON-NLS-1$
	public static final String APT_PROPNAME_INPUTLINKORDER = "InputLinkOrder";  //$NON-NLS-1$
	public static final String APT_PROPNAME_MAPPINGREJECTADD = "MappingRejectAdd"; //$NON-NLS-1$
	public static final String APT_PROPNAME_OUTPUTLINKORDER = "OutputLinkOrder";  //$NON-NLS-1$
	public static final String APT_PROPNAME_PARTCOL = "Part/Col"; //$NON-NLS-1$
	public static final String APT_PROPNAME_REJECTSCHEMA = "RejectSchema"; //$NON-NLS-1$
	public static final String APT_PROPNAME_SEQSORT = "SeqSort"; //$NON-NLS-1$
	public static final String APT_PROPNAME_SORT = "Sort"; //$NON-NLS-1$
		
	public static final String APT_MAPPING_ACTION_SEP = "|"; //$NON-NLS-1$
	public static final String APT_MAPPINGADD_VALUE_SEP = ":"; //$NON-NLS-1$
	
	/**
	 * SeqSort value that ParallelInputPinHandler treats as sequential sort on, compared by exact
	 * string match.
	 */
	public static final String APT_SEQSORT_ON = "1"; //$NON-NLS-1$
	
	public static final String DSC_CLASSNAME_PX_LUFILESET = "PxLookupFileSet"; //$NON-NLS-1$
	/**
	 * The Java literal holds two backslash characters between the words.
	 */
	public static final String DSC_PROPNAME_PX_LUTYPE = "lookup\\\\type"; //$NON-NLS-1$
	
	public static final int DSC_LINK_STREAM = 1;
	public static final int DSC_LINK_REFERENCE = 2;
	public static final int DSC_LINK_REJECT = 3;
	
	/**
	 * ParallelContainerStageHandler compares the ContainerType parameter's text with these values
	 * as "0" and "1".
	 */
	public static final int DSC_CONTAINER_TYPE_SHARED = 0;
	public static final int DSC_CONTAINER_TYPE_LOCAL = 1;
}
