// Stand-in for the exported-file model package EditServ: the class SortColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface SortColumn extends XMetaRepositoryObject {
}
