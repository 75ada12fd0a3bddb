// Stand-in for the repository's model package DataStageX: the class DSStageRecord.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSStageRecord extends MainObject {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default String getRecordIDName() { return (String) ModelPackageImpl.get(this, "RecordIDName"); }
	default void setRecordIDName(String value) { ModelPackageImpl.set(this, "RecordIDName", value); }
	default DSStage getOf_DSStage() { return (DSStage) ModelPackageImpl.get(this, "of_DSStage"); }
	default EList getHas_DSFlowVariable() { return (EList) ModelPackageImpl.get(this, "has_DSFlowVariable"); }
}
