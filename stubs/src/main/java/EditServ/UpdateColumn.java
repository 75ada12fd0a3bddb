// Stand-in for the exported-file model package EditServ: the class UpdateColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface UpdateColumn extends XMetaRepositoryObject {
}
