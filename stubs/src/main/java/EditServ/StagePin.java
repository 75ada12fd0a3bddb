// Stand-in for the exported-file model package EditServ: the class StagePin.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StagePin extends JobObject {

	default String getPartner() { return (String) ModelPackageImpl.get(this, "Partner"); }
}
