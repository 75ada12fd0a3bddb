// Stand-in for the exported-file model package EditServ: the class MultiFormatFFStage.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface MultiFormatFFStage extends JobStage {

	default String getRecordSet() { return (String) ModelPackageImpl.get(this, "RecordSet"); }
	default EList getHasRecords() { return (EList) ModelPackageImpl.get(this, "hasRecords"); }
}
