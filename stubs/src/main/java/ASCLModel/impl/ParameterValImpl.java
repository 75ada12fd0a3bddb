// Stand-in for the repository's model package ASCLModel: the typed instance of ParameterVal.
package ASCLModel.impl;

import ASCLModel.ParameterVal;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public abstract class ParameterValImpl extends XMetaRepositoryObjectImpl implements ParameterVal {
}
