// Stand-in for the repository's model package DataStageX: the typed instance of DSFunctionCall.
package DataStageX.impl;

import ASCLModel.impl.FunctionCallImpl;
import DataStageX.DSFunctionCall;

public class DSFunctionCallImpl extends FunctionCallImpl implements DSFunctionCall {
}
