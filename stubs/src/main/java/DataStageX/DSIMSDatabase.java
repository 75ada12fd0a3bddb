// Stand-in for the repository's model package DataStageX: the class DSIMSDatabase.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each getter is a default method that hands the feature name to ModelPackageImpl,
 * unlike the abstract generated one.
 */
public interface DSIMSDatabase extends DSIMSRootObject {

	default EList getHas_DSIMSArea() { return (EList) ModelPackageImpl.get(this, "has_DSIMSArea"); }
	default EList getHas_DSIMSDataset() { return (EList) ModelPackageImpl.get(this, "has_DSIMSDataset"); }
	default EList getHas_DSIMSSegment() { return (EList) ModelPackageImpl.get(this, "has_DSIMSSegment"); }
}
