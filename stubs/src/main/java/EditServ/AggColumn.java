// Stand-in for the exported-file model package EditServ: the class AggColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface AggColumn extends XMetaRepositoryObject {
}
