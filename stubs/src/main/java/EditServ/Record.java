// Stand-in for the exported-file model package EditServ: the class Record.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Record extends JobObject {

	default void setRecordIDName(String value) { ModelPackageImpl.set(this, "RecordIDName", value); }
	default EList getColumns() { return (EList) ModelPackageImpl.get(this, "Columns"); }
}
