// Stand-in for the repository's model package DataStageX: the class DSIMSSegment.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each getter is a default method that hands the feature name to ModelPackageImpl,
 * unlike the abstract generated one.
 */
public interface DSIMSSegment extends DSIMSSubObject {

	default EList getHas_DSIMSField() { return (EList) ModelPackageImpl.get(this, "has_DSIMSField"); }
	default EList getHas_DSIMSLChild() { return (EList) ModelPackageImpl.get(this, "has_DSIMSLChild"); }
	default EList getHas_DSIMSSegmentSource() { return (EList) ModelPackageImpl.get(this, "has_DSIMSSegmentSource"); }
	default EList getHas_DSIMSXDField() { return (EList) ModelPackageImpl.get(this, "has_DSIMSXDField"); }
}
