// Stand-in for the repository's model package ASCLModel: the typed instance of HostSystem.
package ASCLModel.impl;

import ASCLModel.HostSystem;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class HostSystemImpl extends XMetaRepositoryObjectImpl implements HostSystem {
}
