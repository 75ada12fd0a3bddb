// Stand-in for the repository's model package ASCLModel: the class HostSystem.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface HostSystem extends XMetaRepositoryObject {
}
