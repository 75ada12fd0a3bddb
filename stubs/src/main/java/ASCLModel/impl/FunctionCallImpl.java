// Stand-in for the repository's model package ASCLModel: the typed instance of FunctionCall.
package ASCLModel.impl;

import ASCLModel.FunctionCall;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public abstract class FunctionCallImpl extends XMetaRepositoryObjectImpl implements FunctionCall {
}
