/*
 * Holds the binary class names of the reference-calculation classes as string keys.
 * ReferenceFixer, for one, passes ForwardReferencerManagerPath and ReferencerSwitcherPath to the
 * singleton factory's getInstance and casts each result back to that class. Each value comes from
 * Class.getName() on an imported class, so renaming or moving a class changes its key at compile
 * time rather than leaving a stale literal behind.
 */
package com.ibm.datastage.reference;

import com.ibm.datastage.reference.referencers.DSColumnDefinitionReferencer;
import com.ibm.datastage.reference.referencers.DSDataConnectionReferencer;
import com.ibm.datastage.reference.referencers.DSDataQualitySpecReferencer;
import com.ibm.datastage.reference.referencers.DSExternalDependencyReferencer;
import com.ibm.datastage.reference.referencers.DSFlowVariableReferencer;
import com.ibm.datastage.reference.referencers.DSForeignKeyDefReferencer;
import com.ibm.datastage.reference.referencers.DSFunctionCallReferencer;
import com.ibm.datastage.reference.referencers.DSIMSSegmentReferencer;
import com.ibm.datastage.reference.referencers.DSIMSSenSegReferencer;
import com.ibm.datastage.reference.referencers.DSIMSViewReferencer;
import com.ibm.datastage.reference.referencers.DSParameterDefReferencer;
import com.ibm.datastage.reference.referencers.DSStageReferencer;
import com.ibm.datastage.reference.referencers.DSStageTypeReferencer;
import com.ibm.datastage.reference.referencers.DSTableDefinitionReferencer;
import com.ibm.datastage.reference.referencers.DerivationAndConstraintReferencer;
import com.ibm.datastage.reference.referencers.ForwardReferencerManager;
import com.ibm.datastage.reference.referencers.ReferencerSwitcher;
import com.ibm.datastage.reference.referencers.cache.ReferencerCacheManager;
import com.ibm.datastage.reference.referencers.cache.StageCache;
import com.ibm.datastage.reference.referencers.cache.TableColumnCache;

/**
 * This class holds the fully qualified class names and paths of all the main
 * interfaces and classes required to calculate references
 */
public final class ReferencerFullyQualifiedClassName {

	/**
	 * Because these values call getName(), they are not compile-time constants: they are set when
	 * this class initialises and are not inlined into the classes that read them. For example,
	 * this one holds com.ibm.datastage.reference.referencers.ForwardReferencerManager.
	 */
	public static final String ForwardReferencerManagerPath = ForwardReferencerManager.class.getName();
	public static final String TableColumnCachePath = TableColumnCache.class.getName();
	public static final String StageCachePath = StageCache.class.getName();
	/**
	 * ReferenceFixer casts whatever getInstance returns for this key to ReferencerSwitcher, so the
	 * key and that cast must name the same class or the cast fails with a ClassCastException.
	 */
	public static final String ReferencerSwitcherPath = ReferencerSwitcher.class.getName();
	public static final String DSTableDefinitionReferencerPath = DSTableDefinitionReferencer.class.getName();
	public static final String DSFlowVariableReferencerPath = DSFlowVariableReferencer.class.getName();
	public static final String DSIMSSegmentReferencerPath = DSIMSSegmentReferencer.class.getName();
	public static final String DerivationAndConstraintReferencerPath = DerivationAndConstraintReferencer.class.getName();
	public static final String DSIMSViewReferencerPath = DSIMSViewReferencer.class.getName();
	public static final String DSDataConnectionReferencerPath = DSDataConnectionReferencer.class.getName();
	public static final String DSStageTypeReferencerPath = DSStageTypeReferencer.class.getName();
	public static final String DSDataQualitySpecReferencerPath = DSDataQualitySpecReferencer.class.getName();
	public static final String DSParameterDefReferencerPath = DSParameterDefReferencer.class.getName();
	public static final String DSStageReferencerPath = DSStageReferencer.class.getName();
	public static final String DSIMSSenSegReferencerPath = DSIMSSenSegReferencer.class.getName();
	public static final String DSExternalDependencyReferencerPath = DSExternalDependencyReferencer.class.getName();
	public static final String DSForeignKeyDefReferencerPath = DSForeignKeyDefReferencer.class.getName();
	public static final String DSColumnDefinitionReferencerPath = DSColumnDefinitionReferencer.class.getName();
	public static final String DSFunctionCallReferencerPath = DSFunctionCallReferencer.class.getName();
	/**
	 * The cache classes are imported from the referencers.cache package, so their keys carry that
	 * package name, for example
	 * com.ibm.datastage.reference.referencers.cache.ReferencerCacheManager.
	 */
	public static final String ReferencerCacheManagerPath = ReferencerCacheManager.class.getName();
}
